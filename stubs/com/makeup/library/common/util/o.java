// Stand-in for the makeup library's obfuscated texture helper o: a(bitmap, recycle) loads a
// texture, the same call as TextureUtil.loadTexture.
package com.makeup.library.common.util;

import android.graphics.Bitmap;

public class o {

    public static int a(Bitmap bitmap, boolean recycle) {
        return TextureUtil.loadTexture(bitmap, recycle);
    }
}
