/*
 * Data binding adapters for ImageView: the "url" and "url_round" adapters load images with Glide
 * and show the same default drawable while loading, on failure and for a null URL, and the "resId"
 * adapter sets a drawable resource directly.
 */
package com.sysalio.base_module.basemvvm.bind;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.sysalio.base_module.R;
import com.sysalio.base_module.basemvvm.utils.IGlideRoundTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * 绑定ImageView
 */
public class ImageViewBindAdapter {

    /**
     * 绑定url
     */
    @BindingAdapter(value = "url", requireAll = false)
    public static void setUrl(ImageView imageView, String url) {
        // With ARGB_8888 and hardware bitmaps disallowed, the decoded bitmap is a full-colour
        // software bitmap, which can be read or drawn to a software canvas.
        Glide.with(imageView.getContext())
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.defualt_logo)
                        .error(R.drawable.defualt_logo)
                        .fallback(R.drawable.defualt_logo)
                        .format(DecodeFormat.PREFER_ARGB_8888)//设置解码格式
                        .disallowHardwareConfig()//不允许硬件配置
                        .fitCenter())
                .into(imageView);
    }

    /**
     * 绑定带圆角效果的图片url
     */
    @BindingAdapter(value = "url_round", requireAll = false)
    public static void setUrlRound(ImageView imageView, String url) {
        // DiskCacheStrategy.ALL caches both the source data and the transformed result, and
        // IGlideRoundTransform is applied with the argument 3.
        Glide.with(imageView.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.defualt_logo)
                        .error(R.drawable.defualt_logo)
                        .fallback(R.drawable.defualt_logo)
                        .format(DecodeFormat.PREFER_ARGB_8888)//设置解码格式
                        .disallowHardwareConfig()//不允许硬件配置
                        .fitCenter())
                .transform(new IGlideRoundTransform(3))
                .into(imageView);
    }

    /**
     * 绑定ResId
     */
    @BindingAdapter(value = "resId", requireAll = false)
    public static void setResId(ImageView imageView, int resId) {
        // An int attribute cannot be null; a resId of 0 is passed straight through to
        // setImageResource.
        imageView.setImageResource(resId);
    }
}
