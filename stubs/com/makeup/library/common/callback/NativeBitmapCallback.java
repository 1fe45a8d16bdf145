// Stand-in for the makeup common library's NativeBitmapCallback: receives a NativeBitmap result.
package com.makeup.library.common.callback;

import com.meitu.core.types.NativeBitmap;

public interface NativeBitmapCallback {
    void onResult(NativeBitmap bitmap);
}
