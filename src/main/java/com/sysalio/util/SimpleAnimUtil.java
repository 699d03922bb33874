package com.sysalio.util;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Small ready-made animations for popups.
 */
public class SimpleAnimUtil {

    /**
     * A vertical slide from fromY to toY pixels over duration ms.
     */
    public static Animation getTranslateAnimation(int duration, int fromY, int toY) {
        TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
        animation.setDuration(duration);
        return animation;
    }
}
