/*
 * Reads photos from the media store. It either groups them into one AlbumItem per folder (bucket)
 * or lists the ImageItems of one folder. Both queries share the same newest-first order. The
 * folder grouping relies on that order to pick each folder's cover and to order the folders. Each
 * call queries on the calling thread and closes its cursor before returning.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the photos from the media store, newest first: grouped into folders (buckets), or the
 * images of one folder.
 */
final class AlbumMediaStore {
    /**
     * Newest modified first; loadBuckets depends on this so that the first row met for a bucket is
     * its newest image.
     */
    private static final String ORDER = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

    private AlbumMediaStore() {
    }

    /** Every folder with images, the folder with the newest image first. */
    static List<AlbumItem> loadBuckets(Context context) {
        // A LinkedHashMap keeps the order buckets are first met, which under ORDER is the order of
        // each bucket's newest image.
        Map<String, AlbumItem> buckets = new LinkedHashMap<>();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        // The cursor is closed by try-with-resources; a null cursor leaves the map empty, so the
        // result is an empty list.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, ORDER)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Column indexes 0, 1 and 2 follow the projection array's order.
                    String data = cursor.getString(0);
                    String bucketId = cursor.getString(1);
                    AlbumItem bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        // The folder path comes from the first image's parent directory, or null
                        // when the path has none.
                        File parent = new File(data).getParentFile();
                        // The first row of a bucket is its newest image, so it becomes the cover
                        // and the count starts at 1; each later row of that bucket only adds one.
                        buckets.put(bucketId, new AlbumItem(bucketId, cursor.getString(2), 1, data,
                                parent == null ? null : parent.getAbsolutePath()));
                    } else {
                        bucket.addImage();
                    }
                }
            }
        }
        return new ArrayList<>(buckets.values());
    }

    /** The images of one folder, newest first. */
    static List<ImageItem> loadImages(Context context, String bucketId) {
        List<ImageItem> images = new ArrayList<>();
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
        // Only rows whose BUCKET_ID equals the given id are returned, still newest first.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{bucketId}, ORDER)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    images.add(new ImageItem(cursor.getLong(0), cursor.getString(1)));
                }
            }
        }
        return images;
    }
}
