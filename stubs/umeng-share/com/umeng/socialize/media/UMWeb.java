// Stand-in for the Umeng share SDK's UMWeb: a web page to share (no share reaches a platform, so nothing is kept).
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
