package com.bramerel.prettymakeup.beautyapp.makeover.album;

/**
 * One image of a bucket, by its file path.
 */
public class ImageItem {
    private final long id;
    private final String path;

    public ImageItem(long id, String path) {
        this.id = id;
        this.path = path;
    }

    public long getId() {
        return id;
    }

    public String getPath() {
        return path;
    }
}
