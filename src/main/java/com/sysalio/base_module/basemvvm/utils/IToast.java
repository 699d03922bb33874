/*
 * Wraps a toast library. init centers toasts, and showToast shows a short toast only for non-empty
 * text while the app is in the foreground. The other helpers return the top Activity or cancel the
 * current toast.
 */
package com.sysalio.base_module.basemvvm.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * toast等工具
 */

public class IToast {

    public static void init() {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * 显示tost
     *
     * @param text
     */
    public static void showToast(String text) {
        if (!TextUtils.isEmpty(text) && AppUtils.isAppForeground())
            ToastUtils.showShort(text);
    }

    /**
     * 获取目前在最上层的Activity
     *
     * @return
     */
    public static Activity getTopActivity() {
        return ActivityUtils.getTopActivity();
    }

    /**
     * 取消
     */
    public static void cancel() {
        ToastUtils.cancel();
    }

}
