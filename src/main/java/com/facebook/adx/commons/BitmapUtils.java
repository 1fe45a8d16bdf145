/*
 * Turns Base64 text into a Bitmap. Bad Base64 throws, and bytes that are not an image give null.
 */
package com.facebook.adx.commons;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class BitmapUtils {
    public static Bitmap bitmapFromBase64(String base64) {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
