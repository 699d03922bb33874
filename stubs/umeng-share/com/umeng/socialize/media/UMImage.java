// Stand-in for the Umeng share SDK's UMImage: an image to share, from a drawable resource (nothing is kept).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, int resId) {
    }
}
