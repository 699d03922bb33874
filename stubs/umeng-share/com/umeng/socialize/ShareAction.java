// Stand-in for the Umeng share SDK's ShareAction (a share service). With no platform app to hand the content to,
// a share starts and then reports itself cancelled, through the callback the app set, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        UMShareAPI.get(activity);
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public void share() {
        if (callback == null) return;
        final UMShareListener l = callback;
        final SHARE_MEDIA p = platform;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> l.onStart(p));
        main.post(() -> l.onCancel(p));
    }
}
