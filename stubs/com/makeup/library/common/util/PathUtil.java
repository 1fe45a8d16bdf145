// Stand-in for the makeup library's PathUtil: the app's storage locations. Directory paths end
// with a separator (callers append file names); photo paths are new, unique jpg names.
package com.makeup.library.common.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PathUtil {

    private static String dir(File file) {
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    private static File baseDir(Context context) {
        File external = context.getExternalFilesDir(null);
        return external != null ? external : context.getFilesDir();
    }

    public static String getRootPath() {
        return dir(baseDir(AppUtil.getContext()));
    }

    public static String getDirPath(String name) {
        return dir(new File(baseDir(AppUtil.getContext()), name));
    }

    private static String newPhotoName(String prefix) {
        return prefix + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg";
    }

    private static String photoDir() {
        return dir(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"));
    }

    public static String getPhotoSavePath() {
        return photoDir() + newPhotoName("IMG_");
    }

    public static String createSavePath() {
        return getPhotoSavePath();
    }

    public static String getOriginalPhotoPath() {
        return photoDir() + newPhotoName("IMG_ORI_");
    }

    public static String getImageCachePath(Context context) {
        return dir(new File(context.getCacheDir(), "image")) + "image_cache.jpg";
    }

    public static String getOrgImageTempPath(Context context) {
        return dir(new File(context.getCacheDir(), "image")) + "org_temp.jpg";
    }
}
