package com.bramerel.prettymakeup.beautyapp.makeover.album;

/**
 * What the album grid reports: a photo folder or the model-photo entry was tapped.
 */
public final class AlbumItemListeners {
    private AlbumItemListeners() {
    }

    public interface AlbumItemListener {
        void onAlbumItemClick(AlbumAdapter.AlbumViewHolder holder, int position);

        void onModelItemClick();
    }
}
