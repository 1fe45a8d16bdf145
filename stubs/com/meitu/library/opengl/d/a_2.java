// Stand-in for the Meitu GL kit's tool configuration (obfuscated name a): c = pen/step count,
// d and f = switches; i, j, k = the surface clear colour (r, g, b).
package com.meitu.library.opengl.d;

public class a_2 {
    public static float i = 0f;
    public static float j = 0f;
    public static float k = 0f;

    public int c;
    public boolean d;
    public boolean f;
}
