// Stand-in for Universal Image Loader's display options, under the renamed names the app calls (com.d.a.b.c_2, and
// its builder c_2.a_2): images to show for an empty URL and on failure, cache flags and a displayer.
package com.d.a.b;

import com.d.a.b.c.b_2;

public class c_2 {
    int emptyRes, failRes;
    boolean memoryCache, diskCache;
    b_2 displayer;

    public static class a_2 {
        private final c_2 options = new c_2();

        /** Image shown for an empty URL. */
        public a_2 c(int resId) {
            options.emptyRes = resId;
            return this;
        }

        /** Image shown when loading fails. */
        public a_2 d(int resId) {
            options.failRes = resId;
            return this;
        }

        /** Keep in the memory cache. */
        public a_2 b(boolean on) {
            options.memoryCache = on;
            return this;
        }

        /** Keep in the disk cache. */
        public a_2 d(boolean on) {
            options.diskCache = on;
            return this;
        }

        /** Follow EXIF orientation: Glide always does. */
        public a_2 e(boolean on) {
            return this;
        }

        public a_2 a(b_2 displayer) {
            options.displayer = displayer;
            return this;
        }

        public c_2 d() {
            return options;
        }
    }
}
