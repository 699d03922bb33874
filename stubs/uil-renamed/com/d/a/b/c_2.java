// Stand-in for Universal Image Loader's display options, under the renamed names the app calls (com.d.a.b.c_2, and
// its builder c_2.a_2): images to show while loading, for an empty URL and on failure, cache flags and a displayer.
package com.d.a.b;

import com.d.a.b.c.b_2;

public class c_2 {
    final int loadingRes, emptyRes, failRes;
    final boolean memoryCache, diskCache;
    final b_2 displayer;

    private c_2(a_2 b) {
        loadingRes = b.loadingRes;
        emptyRes = b.emptyRes;
        failRes = b.failRes;
        memoryCache = b.memoryCache;
        diskCache = b.diskCache;
        displayer = b.displayer;
    }

    public static class a_2 {
        private int loadingRes, emptyRes, failRes;
        private boolean memoryCache, diskCache;
        private b_2 displayer;

        /** Image shown while loading. */
        public a_2 b(int resId) {
            loadingRes = resId;
            return this;
        }

        /** Image shown for an empty URL. */
        public a_2 c(int resId) {
            emptyRes = resId;
            return this;
        }

        /** Image shown when loading fails. */
        public a_2 d(int resId) {
            failRes = resId;
            return this;
        }

        /** Keep in the memory cache. */
        public a_2 b(boolean on) {
            memoryCache = on;
            return this;
        }

        /** Keep in the disk cache. */
        public a_2 d(boolean on) {
            diskCache = on;
            return this;
        }

        /** Follow EXIF orientation: Glide always does. */
        public a_2 e(boolean on) {
            return this;
        }

        public a_2 a(b_2 displayer) {
            this.displayer = displayer;
            return this;
        }

        public c_2 d() {
            return new c_2(this);
        }
    }
}
