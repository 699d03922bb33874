// Stand-in for xUtils 2's BitmapUtils (an image loader): display hands the image URL on to Glide, which this build
// has, to load into the view.
package com.lidroid.xutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class BitmapUtils {
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(ImageView view, String uri) {
        Glide.with(context).load(uri).into(view);
    }
}
