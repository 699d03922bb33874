/*
 * Glide transformation that first center-crops the image to the requested size and then redraws it
 * with rounded corners. The radius is given in dp and turned into pixels using the system display
 * density.
 */
package com.sysalio.base_module.basemvvm.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * 图为圆形角
 */

public class IGlideRoundTransform extends BitmapTransformation {


    /**
     * Corner radius in pixels for this instance.
     */
    private float radius = 0f;


    /**
     * @param dp dp圆角大小
     */
    public IGlideRoundTransform(int dp) {
        // For example, 8 dp at density 2.0 gives a 16-pixel radius.
        this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }



    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        //获取需要创建的bitmap,宽和高和原来的一样
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            //创建出来
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        // The paint's shader fills with the source pixels, so drawing the rounded rectangle copies
        // the image clipped to rounded corners.
        Paint paint = new Paint();
        //设置着色器
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        //抗锯齿
        paint.setAntiAlias(true);
        // The rectangle covers the whole bitmap, so only the corners are cut away.
        RectF rect = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        //画出来的样式，如果只须要画一部分则就是弧形，如果是全部则是圆，矩形
        canvas.drawRoundRect(rect, radius, radius, paint);
        return result;
    }

}
