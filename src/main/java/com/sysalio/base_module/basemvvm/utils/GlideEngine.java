/*
 * Lazily creates a single image engine for the picture selector. The first createGlideEngine call
 * builds it, and later calls return the same object.
 */
package com.sysalio.base_module.basemvvm.utils;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * 图片选择器的图片加载引擎(单例)
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }
}
