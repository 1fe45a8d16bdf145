// Stand-in for the Meitu render library's render-node types (obfuscated name b).
package com.meitu.library.c.a.m;

public class b_2 {
    /** A render node: draws srcTexture into dstFbo/dstTexture and returns the texture holding the
     *  result (srcTexture when it drew nothing). */
    public interface b_3 {
        int a(int srcFbo, int dstFbo, int srcTexture, int dstTexture, int width, int height);

        boolean isEnabled();

        /** Name. */
        String a();

        /** Tag. */
        String b();
    }
}
