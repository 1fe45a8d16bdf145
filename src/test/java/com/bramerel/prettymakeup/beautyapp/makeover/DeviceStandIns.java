package com.bramerel.prettymakeup.beautyapp.makeover;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import com.android.providers.media.MediaProvider;
import com.makeup.library.http.server.LocalApiServer;
import java.io.File;
import java.io.FileOutputStream;
import org.robolectric.Robolectric;

/**
 * What the device has around the app when the host runner starts it: the app's server on loopback, the media store
 * (with one photo in the pictures folder) and the camera's picture (-Dcamera.picture, else the camera's plain frame).
 */
public final class DeviceStandIns {
    private DeviceStandIns() {}

    public static void bringUp(Application app) throws Exception {
        System.out.println("host: server " + LocalApiServer.start(0) + " " + LocalApiServer.baseUrl());
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File photo = new File(pictures, "Camera/photo.jpg");
        if (!photo.exists()) {
            photo.getParentFile().mkdirs();
            Bitmap bitmap = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(224, 172, 150));
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }
}
