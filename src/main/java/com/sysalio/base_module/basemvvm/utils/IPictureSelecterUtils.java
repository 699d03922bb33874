/*
 * Opens the picture-selector library for a single image, from the camera or from the gallery, with
 * the same settings in both: Glide loading, a fixed square crop, no rotation, and compression. The
 * chosen media list goes to ImageCallBack when one is given; cancelling does nothing.
 */
package com.sysalio.base_module.basemvvm.utils;

import android.app.Activity;

import com.sysalio.base_module.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

/**
 * 获取图片工具
 */
public class IPictureSelecterUtils {
    /**
     * 调用拍照工具
     *
     * @param activity
     * @param callBack
     */
    public static void pickFromCamera(Activity activity, ImageCallBack callBack) {
        // Camera variant: it opens the camera for images and then crops the photo to a 1:1 frame
        // that can be zoomed but not rotated. The compressed file name comes from the current time
        // in milliseconds, fixed when this chain is built.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())//打开
                .theme(R.style.picture_white_style)//图片样式
                .imageEngine(GlideEngine.createGlideEngine())//图片引擎
                .selectionMode(1)// 单选
                .isSingleDirectReturn(true) //单选的时候是否直接返回
                .isCamera(true)
                .setLanguage(0)//设置语言
                .freeStyleCropEnabled(false)//是否可以自由框选尺寸
                .circleDimmedLayer(false)//是否弄成圆形
                .showCropGrid(false)//是否显示裁剪网格
                .showCropFrame(true)//是否显示裁剪边框
                .isEnableCrop(true)//是否裁剪
                .withAspectRatio(1, 1)//指定裁剪宽高比
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .cutOutQuality(50)
                .renameCompressFile(System.currentTimeMillis() + ".png")//裁剪图片文件名
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null callback is allowed, and the result is then dropped.
                        if (null != callBack) {
                            callBack.onImageResult(result);
                        }
                    }

                    // A cancel reaches neither the callback nor the caller.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 从相册获取图片
     *
     * @param activity
     * @param callBack
     */
    public static void pickFromMediaStore(Activity activity, ImageCallBack callBack) {
        // Gallery variant with the same crop and compression settings as pickFromCamera. Only the
        // opening call and isCamera differ, so a setting changed in one chain has to be changed in
        // the other to keep them alike.
        PictureSelector.create(activity).openGallery(PictureMimeType.ofImage())//打开
                .theme(R.style.picture_white_style)//图片样式
                .imageEngine(GlideEngine.createGlideEngine())//图片引擎
                .selectionMode(1)// 单选
                .isSingleDirectReturn(true) //单选的时候是否直接返回
                .isCamera(false)
                .setLanguage(0)//设置语言
                .freeStyleCropEnabled(false)//是否可以自由框选尺寸
                .circleDimmedLayer(false)//是否弄成圆形
                .showCropGrid(false)//是否显示裁剪网格
                .showCropFrame(true)//是否显示裁剪边框
                .isEnableCrop(true)//是否裁剪
                .withAspectRatio(1, 1)//指定裁剪宽高比
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .minimumCompressSize(300)// 小于300kb的图片不压缩
                .cutOutQuality(50)
                .renameCompressFile(System.currentTimeMillis() + ".png")//裁剪图片文件名
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // A null callback is allowed, and the result is then dropped.
                        if (null != callBack) {
                            callBack.onImageResult(result);
                        }
                    }

                    // A cancel reaches neither the callback nor the caller.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * 获取图片回调接口
     */
    public interface ImageCallBack {
        /**
         * Receives the media list the selector returns; both pickers set single selection.
         */
        void onImageResult(List<LocalMedia> result);
    }
}
