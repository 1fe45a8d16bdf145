/*
 * Builds the album's first page. The list holds a ModelItem at index 0, then every folder from
 * AlbumMediaStore. That list feeds an AlbumAdapter in a two-column grid. The adapter reports taps
 * back through AlbumItemListener. This fragment forwards them to its BucketFragmentListener:
 * folder taps with the folder's id, name and path, model taps without arguments. reloadData
 * rebuilds the list from the media store each time it runs.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album's first page: the model-photo entry, then every photo folder of the media store in a
 * two-column grid. With no photos, an empty note shows under the model entry.
 */
public class BucketFragment extends BaseAlbumFragment implements AlbumItemListeners.AlbumItemListener {

    /**
     * Tells the host which folder to open or that the model photos were asked for.
     */
    public interface BucketFragmentListener {
        void onBucketClick(String bucketId, String title, String path);

        void onModelClick();
    }

    private BucketFragmentListener listener;
    private AlbumAdapter adapter;
    private TextView emptyView;
    /**
     * The list handed to the adapter; adapter positions index straight into it, with the model
     * entry always at position 0.
     */
    private final List<AlbumItem> items = new ArrayList<>();

    public void setListener(BucketFragmentListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album_bucket, container, false);
        RecyclerView list = root.findViewById(R.id.album_bucket_list);
        emptyView = root.findViewById(R.id.album_empty);
        list.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new AlbumAdapter(getContext());
        adapter.setListener(this);
        list.setAdapter(adapter);
        // Must come after the adapter and empty view are set, since reloadData uses both.
        reloadData();
        return root;
    }

    @Override
    protected void reloadData() {
        // Queries the media store synchronously on the calling thread.
        List<AlbumItem> buckets = AlbumMediaStore.loadBuckets(requireContext());
        items.clear();
        // The model entry is added even with no photos, which is why the empty note checks buckets
        // rather than items.
        items.add(new ModelItem());
        items.addAll(buckets);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(buckets.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAlbumItemClick(AlbumAdapter.AlbumViewHolder holder, int position) {
        // The position is an index into the same items list the adapter was given.
        AlbumItem item = items.get(position);
        if (listener != null) {
            listener.onBucketClick(item.getBucketId(), item.getName(), item.getPath());
        }
    }

    @Override
    public void onModelItemClick() {
        if (listener != null) {
            listener.onModelClick();
        }
    }
}
