// Stand-in for the makeup library's FileUtil: existence checks, delete, and Java serialization of
// objects to and from files.
package com.makeup.library.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class FileUtil {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).isFile();
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static Object readObject(String path) {
        if (!isFileExist(path)) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            LogUtil.e("FileUtil", e);
            return null;
        }
    }

    public static boolean writeObject(String path, Object object) {
        if (path == null || !(object instanceof Serializable)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            LogUtil.e("FileUtil", e);
            return false;
        }
    }

    public static boolean saveObject(String path, Object object) {
        return writeObject(path, object);
    }
}
