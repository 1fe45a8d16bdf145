// Stand-in for the Meitu asset decryption util. The encrypted assets stay encrypted here: no
// decoder is provided, so the read reports failure (null), which callers already handle.
package com.meitu.core.util;

import android.content.res.AssetManager;

public class CryptUtil {
    public static byte[] deCryptFile2BytesAssets(String assetPath, boolean encrypted, AssetManager assets) {
        return null;
    }
}
