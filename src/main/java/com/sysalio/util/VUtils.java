package com.sysalio.util;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Enables and disables controls the way view.adapter.MenuAdapter does for its cells: a disabled
 * view is dimmed to alpha 64 of 255 on one layer (its background, else an ImageView's drawable or
 * a TextView's text colour), and enabling restores full opacity on that layer.
 */
public class VUtils {

    public static void disableView(View v) {
        disableView(v, true);
    }

    public static void disableView(View v, boolean dim) {
        if (v == null) {
            return;
        }
        v.setEnabled(false);
        if (dim) {
            setAlpha(v, 64);
        }
    }

    public static void enableView(View v) {
        if (v == null) {
            return;
        }
        v.setEnabled(true);
        setAlpha(v, 255);
    }

    /**
     * Disables the group and every view inside it, dimmed.
     */
    public static void disableViewGroup(ViewGroup group) {
        disableView(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                disableViewGroup((ViewGroup) child);
            } else {
                disableView(child);
            }
        }
    }

    public static void enableViewGroup(ViewGroup group) {
        enableView(group);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewGroup) {
                enableViewGroup((ViewGroup) child);
            } else {
                enableView(child);
            }
        }
    }

    private static void setAlpha(View v, int alpha) {
        if (v.getBackground() != null) {
            v.getBackground().mutate().setAlpha(alpha);
        } else if (v instanceof ImageView) {
            ImageView iv = (ImageView) v;
            if (iv.getDrawable() != null) {
                iv.getDrawable().mutate().setAlpha(alpha);
            }
        } else if (v instanceof TextView) {
            TextView tv = (TextView) v;
            tv.setTextColor(Color.argb(alpha, Color.red(tv.getCurrentTextColor()),
                    Color.green(tv.getCurrentTextColor()), Color.blue(tv.getCurrentTextColor())));
        }
    }
}
