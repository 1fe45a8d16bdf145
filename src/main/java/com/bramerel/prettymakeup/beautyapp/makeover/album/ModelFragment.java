/*
 * Shows the bundled model faces from ModelItem.MODEL_FACES in a three-column grid. It reuses the
 * album's image layouts and uses an inline adapter whose item count is the array length. A tap
 * reports the tapped item's index to the ModelFragmentListener. The faces are fixed resources, so
 * reloadData has nothing to do.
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

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The bundled model photos in a grid; a tap picks one by its index.
 */
public class ModelFragment extends BaseAlbumFragment {

    /**
     * The index is a position in ModelItem.MODEL_FACES, so 0 is the first face.
     */
    public interface ModelFragmentListener {
        void onModelPhotoClick(int index);
    }

    private ModelFragmentListener listener;

    public static ModelFragment newInstance() {
        return new ModelFragment();
    }

    public void setListener(ModelFragmentListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_album_image, container, false);
        RecyclerView list = root.findViewById(R.id.album_image_list);
        list.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The adapter is created inline and keeps no state; each bind reads the face straight from
        // the array by position.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_album_image, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ImageView image = holder.itemView.findViewById(R.id.iv_album_image);
                image.setImageResource(ModelItem.MODEL_FACES[position]);
                holder.itemView.setOnClickListener(v -> {
                    if (listener != null) {
                        // The position is taken when the tap happens, not captured at bind time.
                        listener.onModelPhotoClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return ModelItem.MODEL_FACES.length;
            }
        });
        return root;
    }

    @Override
    protected void reloadData() {
    }
}
