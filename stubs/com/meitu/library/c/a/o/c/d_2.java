// Stand-in for the Meitu render library's preview frame data (obfuscated name d): the frame size
// and its pixels when there are any.
package com.meitu.library.c.a.o.c;

import android.graphics.Bitmap;

public class d_2 {
    public int a;
    public int b;
    public Bitmap c;

    public d_2() {
    }

    public d_2(int width, int height, Bitmap frame) {
        this.a = width;
        this.b = height;
        this.c = frame;
    }
}
