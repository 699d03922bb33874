// Stand-in for PictureSelector 2.x (com.luck.picture.lib): there is no camera or gallery here, so a pick answers with
// the next result that was queued in PENDING (by a test), or cancels when none is queued.
package com.luck.picture.lib;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class PictureSelector {
    /** What the next picks hand back, in turn; an empty queue means the user cancels. */
    public static final ConcurrentLinkedQueue<List<LocalMedia>> PENDING = new ConcurrentLinkedQueue<>();
    final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }
}
