package com.sysalio.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

/**
 * Loads remote images into views and bitmaps through Glide.
 */
public class ImageUtils {
    private static ImageUtils sInstance;

    public static synchronized ImageUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ImageUtils();
        }
        return sInstance;
    }

    /**
     * Loads the url into the view, bound to the view's lifetime. The context is the caller's
     * screen; the view's own context is used for the request.
     */
    public void display(Context context, ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /**
     * As display, showing the placeholder while loading and when the image fails or the url is
     * empty.
     */
    public void display(Context context, ImageView imageView, String url, int placeholder) {
        Glide.with(imageView).load(url)
                .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                .into(imageView);
    }

    /**
     * Decodes the url to a bitmap and hands it to the target (used to save images to disk).
     */
    public void display2Bitmap(Context context, String url, CustomTarget<Bitmap> target) {
        Glide.with(context.getApplicationContext()).asBitmap().load(url).into(target);
    }

    /**
     * Loads the url as a still bitmap into the view (a logo, never animated).
     */
    public void display2Bitmap(Context context, String url, ImageView imageView) {
        Glide.with(imageView).asBitmap().load(url).into(imageView);
    }

    /**
     * A banner image: cropped to the view and drawn with rounded corners.
     */
    public void displaybanner(Context context, ImageView imageView, String url) {
        int radius = (int) (8 * context.getResources().getDisplayMetrics().density);
        Glide.with(imageView).load(url)
                .transform(new CenterCrop(), new RoundedCorners(radius))
                .into(imageView);
    }
}
