package com.sysalio.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sysalio.fusion.FusionCode;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Odd jobs the screens share: list rows, sharing to WeChat, saving and shaping bitmaps,
 * barcodes, the soft keyboard.
 */
public class CommonUtils {

    /**
     * The row view shown for an adapter position, or the adapter's view for a row off screen.
     */
    public static View getViewByPosition(int pos, ListView listView) {
        int first = listView.getFirstVisiblePosition();
        int last = first + listView.getChildCount() - 1;
        if (pos < first || pos > last) {
            return listView.getAdapter().getView(pos, null, listView);
        }
        return listView.getChildAt(pos - first);
    }

    /**
     * Shares a web page (url, title, text) to a WeChat friend. The context must be the sharing
     * screen; the progress dialog, when given, shows while the share runs and closes when it ends.
     * from tells who shares (0 pay success, 1 continue sending a gift, 2 user centre) and only
     * goes to the log.
     */
    public static void addWXPlatform(Context context, String content, String title, String url, int from,
                                     final ProgressDialog progressDialog) {
        LogX.trace("CommonUtils", "share to WeChat from " + from + ": " + url);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                        if (progressDialog != null && !progressDialog.isShowing()) {
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        close();
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        close();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        close();
                    }

                    private void close() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .withText(content)
                .withMedia(web)
                .share();
    }

    /**
     * A date as "yyyy-MM-dd".
     */
    public static String formatDateToShortString(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE).format(date);
    }

    /**
     * Writes the bitmap as a JPEG file at the path.
     */
    public static void saveBitmapFile(Bitmap bitmap, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(new File(path));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * The bitmap with rounded corners of the given radius in pixels; a negative radius crops it
     * to a circle (the middle square of the image).
     */
    public static Bitmap getNewRoundedCornerBitmap(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Bitmap source = bitmap;
        if (radius < 0) {
            int side = Math.min(w, h);
            source = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
            w = side;
            h = side;
        }
        float r = radius < 0 ? w / 2f : radius;
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(out).drawRoundRect(new RectF(0, 0, w, h), r, r, paint);
        return out;
    }

    /**
     * A barcode of the text at the app's standard barcode size, the text printed below it.
     */
    public static Bitmap createBarcode(Context context, String contents) {
        return BarcodeCreater.creatBarcode(context, contents, FusionCode.BAR_WIDTH, FusionCode.BAR_HEIGHT, true);
    }

    /**
     * Loads the image and fits the view's height to the image's proportions at the view's width.
     */
    public void loadImgAndFix2(Context context, final ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                int width = imageView.getWidth();
                if (width > 0 && resource.getIntrinsicWidth() > 0) {
                    imageView.getLayoutParams().height = width * resource.getIntrinsicHeight() / resource.getIntrinsicWidth();
                    imageView.requestLayout();
                }
                imageView.setImageDrawable(resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
            }
        });
    }
}
