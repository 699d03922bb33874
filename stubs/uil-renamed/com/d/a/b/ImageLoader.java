// Stand-in for Universal Image Loader's loader, beside the renamed options the app calls (com.d.a.b): a(url, view,
// options) loads the image into the view through the real Glide, with the options' fallback images, caches and corners.
package com.d.a.b;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();

    public static ImageLoader getInstance() {
        return instance;
    }

    public void a(String url, ImageView view, c_2 options) {
        if (options == null) options = new c_2(); // as UIL: no options, the defaults
        RequestOptions ro = new RequestOptions().skipMemoryCache(!options.memoryCache)
                .diskCacheStrategy(options.diskCache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .fallback(options.emptyRes).error(options.failRes);
        if (options.displayer != null) ro = ro.transform(new RoundedCorners(options.displayer.radius));
        Glide.with(view).load(url == null || url.isEmpty() ? null : url).apply(ro).into(view);
    }
}
