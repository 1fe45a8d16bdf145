// Stand-in for the device's media provider (authority "media"), which Robolectric does not have: it
// answers the platform's MediaStore image queries (MediaStore.Images.Media.EXTERNAL_CONTENT_URI) from
// the image files found, at query time, under the device's Pictures folder, one row per file. A
// file's bucket is its folder, as on a device (BUCKET_ID is the hash of the folder path). Selections
// of the form "column=? [AND column=?...]" and "column [ASC|DESC]" sort orders are understood. An
// insert with the DATA path of an image file elsewhere adds that file too, as the device's scan would.
// Registered by tests and the host runner: Robolectric.setupContentProvider(MediaProvider.class, "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Rows are rebuilt from the files on disk at each query, not read from a stored table, so a file
 * added or removed on disk shows up or vanishes at the next query with no insert or delete.
 */
public class MediaProvider extends ContentProvider {

    private static final String[] ALL_COLUMNS = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.SIZE,
    };

    private final java.util.Set<String> inserted = new java.util.LinkedHashSet<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The folder whose image files are the device's photos. */
    public static File picturesDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    static String mimeOf(String name) {
        String n = name.toLowerCase(Locale.US);
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".bmp")) return "image/bmp";
        return null;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                collect(f, out);
            } else if (mimeOf(f.getName()) != null) {
                out.add(f);
            }
        }
    }

    private static Map<String, Object> row(File f, long id) {
        Map<String, Object> row = new HashMap<>();
        File parent = f.getParentFile();
        long modifiedSec = f.lastModified() / 1000;
        row.put(MediaStore.Images.Media._ID, id);
        row.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        row.put(MediaStore.Images.Media.DISPLAY_NAME, f.getName());
        row.put(MediaStore.Images.Media.BUCKET_ID, String.valueOf(parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode()));
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, parent.getName());
        row.put(MediaStore.Images.Media.DATE_MODIFIED, modifiedSec);
        // DATE_ADDED repeats the file's modification time; on a device it is when the media scan
        // first recorded the file.
        row.put(MediaStore.Images.Media.DATE_ADDED, modifiedSec);
        row.put(MediaStore.Images.Media.DATE_TAKEN, f.lastModified());
        row.put(MediaStore.Images.Media.MIME_TYPE, mimeOf(f.getName()));
        row.put(MediaStore.Images.Media.SIZE, f.length());
        return row;
    }

    private static boolean matches(Map<String, Object> row, String selection, String[] args) {
        if (selection == null || selection.trim().isEmpty()) {
            return true;
        }
        int argIndex = 0;
        for (String term : selection.split("(?i)\\s+AND\\s+")) {
            String[] parts = term.split("=", 2);
            if (parts.length != 2) {
                throw new IllegalArgumentException("unsupported selection: " + selection);
            }
            String column = parts[0].trim();
            String value = parts[1].trim();
            if (value.equals("?")) {
                value = args[argIndex++];
            } else if (value.startsWith("'") && value.endsWith("'") && value.length() >= 2) {
                value = value.substring(1, value.length() - 1);
            }
            Object actual = row.get(column);
            if (actual == null || !String.valueOf(actual).equals(value)) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void sort(List<Map<String, Object>> rows, String sortOrder) {
        if (sortOrder == null || sortOrder.trim().isEmpty()) {
            return;
        }
        String[] parts = sortOrder.trim().split("\\s+");
        String column = parts[0];
        boolean desc = parts.length > 1 && parts[1].equalsIgnoreCase("DESC");
        Comparator<Map<String, Object>> c = (a, b) -> ((Comparable) a.get(column)).compareTo(b.get(column));
        rows.sort(desc ? c.reversed() : c);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<File> files = new ArrayList<>();
        collect(picturesDir(), files);
        for (String path : inserted) {
            File f = new File(path);
            if (f.isFile() && !files.contains(f)) {
                files.add(f);
            }
        }
        files.sort(Comparator.comparing(File::getAbsolutePath));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            // _ID is the file's position in path order, so ids shift as files come and go, unlike
            // a device's stable row ids; the id in insert's returned Uri is a count of inserted
            // paths instead.
            Map<String, Object> row = row(files.get(i), i + 1);
            if (matches(row, selection, selectionArgs)) {
                rows.add(row);
            }
        }
        sort(rows, sortOrder);
        String[] columns = projection == null ? ALL_COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Map<String, Object> row : rows) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/image";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String path = values == null ? null : values.getAsString(MediaStore.Images.Media.DATA);
        if (path == null || mimeOf(path) == null || !new File(path).isFile()) {
            return null;
        }
        inserted.add(new File(path).getAbsolutePath());
        return android.content.ContentUris.withAppendedId(uri, inserted.size());
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media stand-in only answers queries");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the media stand-in only answers queries");
    }
}
