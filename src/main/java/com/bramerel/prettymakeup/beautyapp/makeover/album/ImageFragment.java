/*
 * Shows one folder's images in a three-column grid. The folder id comes from the fragment
 * arguments when the view is made, or from updateBucket later. reloadData replaces the shared
 * images list from AlbumMediaStore. The inner adapter reads that list directly. A tap hands the
 * image and the current image count to the ImageFragmentListener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.makeup.library.imageloader.ImageLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The images of one photo folder, newest first, in a three-column grid; a tap picks the image.
 */
public class ImageFragment extends BaseAlbumFragment {
    private static final String ARG_BUCKET_ID = "bucket_id";
    private static final String ARG_PATH = "path";

    /**
     * The second argument is the number of images in the folder at the time of the tap.
     */
    public interface ImageFragmentListener {
        void onImageClick(ImageItem item, int images);
    }

    private ImageFragmentListener listener;
    private String bucketId;
    private final List<ImageItem> images = new ArrayList<>();
    private ImageAdapter adapter;

    /**
     * The folder is passed through the arguments Bundle so the fragment can read it back in
     * onCreateView.
     */
    public static ImageFragment newInstance(String bucketId, String path) {
        ImageFragment fragment = new ImageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BUCKET_ID, bucketId);
        args.putString(ARG_PATH, path);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(ImageFragmentListener listener) {
        this.listener = listener;
    }

    /** Shows another folder in this same page. */
    public void updateBucket(String bucketId, String path) {
        // Writing into the arguments means a later onCreateView reads the new folder instead of
        // the old one.
        if (getArguments() != null) {
            getArguments().putString(ARG_BUCKET_ID, bucketId);
            getArguments().putString(ARG_PATH, path);
        }
        this.bucketId = bucketId;
        // A null adapter means no view has been created yet; onCreateView will load the folder
        // then.
        if (adapter != null) {
            reloadData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Read on every view creation, so the id follows whatever updateBucket last stored.
        if (getArguments() != null) {
            bucketId = getArguments().getString(ARG_BUCKET_ID);
        }
        View root = inflater.inflate(R.layout.fragment_album_image, container, false);
        RecyclerView list = root.findViewById(R.id.album_image_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        adapter = new ImageAdapter();
        list.setAdapter(adapter);
        // Called only after the adapter is set, since reloadData notifies it.
        reloadData();
        return root;
    }

    @Override
    protected void reloadData() {
        images.clear();
        // With no folder id the grid just stays empty.
        if (bucketId != null) {
            images.addAll(AlbumMediaStore.loadImages(requireContext(), bucketId));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Reads the outer images list directly, so each change to that list must be followed by a
     * notify call, as reloadData does.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {
        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_image, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            ImageItem item = images.get(position);
            ImageLoader.getInstance().display(getContext(), holder.image, item.getPath());
            // The item is captured at bind time; the count is read when the tap happens.
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClick(item, images.size());
                }
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            final ImageView image;

            ImageHolder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.iv_album_image);
            }
        }
    }
}
