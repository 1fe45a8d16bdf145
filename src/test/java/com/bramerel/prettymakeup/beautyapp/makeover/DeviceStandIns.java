package com.bramerel.prettymakeup.beautyapp.makeover;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import com.android.providers.media.MediaProvider;
import com.makeup.library.http.server.LocalApiServer;
import androidx.core.content.FileProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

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
        joinExternalStorage();
    }

    /**
     * As on a device, the public folders (Pictures, DCIM) lie in the external storage that FileProvider's
     * external-path names. FileProvider keeps the roots it read first, from an earlier test's device: dropped.
     */
    public static void joinExternalStorage() throws ReflectiveOperationException {
        File publicRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getParentFile();
        ShadowEnvironment.setExternalStorageDirectory(publicRoot.toPath());
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
