// Stand-in for Universal Image Loader's rounded-corner displayer, under the renamed name the app calls
// (com.d.a.b.c.b_2): the corner radius in pixels.
package com.d.a.b.c;

public class b_2 {
    public final int radius;

    public b_2(int radius) {
        this.radius = radius;
    }
}
