package com.bramerel.prettymakeup.beautyapp.makeover.album;

/**
 * One photo folder (bucket) of the media store: its name, how many images it holds, the newest
 * image as its cover, and the folder's path.
 */
public class AlbumItem {
    private final String bucketId;
    private final String name;
    private int count;
    private final String coverPath;
    private final String path;

    public AlbumItem(String bucketId, String name, int count, String coverPath, String path) {
        this.bucketId = bucketId;
        this.name = name;
        this.count = count;
        this.coverPath = coverPath;
        this.path = path;
    }

    public String getBucketId() {
        return bucketId;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    void addImage() {
        count++;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public String getPath() {
        return path;
    }
}
