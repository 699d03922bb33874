// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the options of one pick. Only the selection mode acts
// here (single keeps the first picked); the screen, crop and compression options have no screen or file to act on.
package com.luck.picture.lib;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.List;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private int selectionMode = 2;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    /** 1 = single, 2 = multiple. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel theme(int styleId) {
        return this;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean on) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean on) {
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean on) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean on) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean on) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean on) {
        return this;
    }

    public PictureSelectionModel isEnableCrop(boolean on) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean on) {
        return this;
    }

    public PictureSelectionModel rotateEnabled(boolean on) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel renameCompressFile(String name) {
        return this;
    }

    /** Answers on the main thread, as the picker screen would on closing. */
    public void forResult(final OnResultCallbackListener<LocalMedia> listener) {
        final List<LocalMedia> result = PictureSelector.PENDING.poll();
        selector.activity.runOnUiThread(() -> {
            if (result == null || result.isEmpty()) listener.onCancel();
            else listener.onResult(selectionMode == 1 ? result.subList(0, 1) : result);
        });
    }
}
