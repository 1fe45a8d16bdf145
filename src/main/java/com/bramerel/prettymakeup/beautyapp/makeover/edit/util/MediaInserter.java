package com.bramerel.prettymakeup.beautyapp.makeover.edit.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.meitu.library.application.BaseApplication;

import java.io.File;

/** Adds saved photos to the device's media store, so galleries show them. */
public final class MediaInserter {
    private MediaInserter() {
    }

    /** Inserts the JPEG at path with its orientation; returns its media Uri, or null. */
    public static Uri insert(String path, int orientation) {
        Context context = BaseApplication.a();
        if (context == null || path == null || !new File(path).exists()) {
            return null;
        }
        File file = new File(path);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.ORIENTATION, orientation);
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Tells the media scanner about the new file. */
    public static void notifyInserted(String path) {
        Context context = BaseApplication.a();
        if (context == null || path == null) {
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
