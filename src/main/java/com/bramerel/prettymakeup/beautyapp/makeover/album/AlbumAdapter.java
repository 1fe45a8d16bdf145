/*
 * Feeds the album grid, showing each AlbumItem as a square tile with a name, an image count and a
 * thumbnail loaded through ImageLoader. A ModelItem gets a fixed label and a cover resource, and
 * it reports clicks through onModelItemClick. Other items show their own name and cover path, and
 * they report clicks with the holder and position through onAlbumItemClick. The list and the
 * listener are set from outside and read at bind time.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.makeup.library.imageloader.ImageLoader;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.album.AlbumItemListeners.AlbumItemListener;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder> {

    private Context context;

    private List<AlbumItem> items;

    /**
     * Tile side in pixels is half the screen width after a 4 dp gap. For example, a 1080 px screen
     * where 4 dp is 12 px gives (1080 - 12) / 2 = 534.
     */
    private final int itemWidth;

    private AlbumItemListener listener;

    public AlbumAdapter(Context context) {
        this.context = context;
        itemWidth = (DimensionUtil.getScreenWidth(context)
                - DimensionUtil.dpToPx(context, 4.0F))
                / 2;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing binds before setItems.
        return items != null ? items.size() : 0;
    }

    public void setListener(AlbumItemListener listener) {
        this.listener = listener;
    }

    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_album_list, parent, false);
        return new AlbumViewHolder(itemWidth, root);
    }

    /**
     * Only the reference is swapped, and RecyclerView redraws only after one of its notify methods
     * is called.
     */
    public void setItems(List<AlbumItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(final AlbumViewHolder holder, final int position) {
        if (items == null) {
            return;
        }

        final AlbumItem item = items.get(position);
        // Holders are recycled, so a null entry clears the text, click handler and image left from
        // an earlier item.
        if (item == null) {
            holder.nameView.setText("");
            holder.countView.setText("");
            holder.itemView.setOnClickListener(null);
            ImageLoader.getInstance().display(context, holder.thumbnail, "");
        } else if (item instanceof ModelItem) {
            ModelItem modelItem = (ModelItem) item;
            holder.nameView.setText(R.string.album_model_text);
            holder.countView.setText(String.valueOf(modelItem.getCount()));
            // The listener is read at click time, so a listener set after binding still receives
            // the click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onModelItemClick();
                }
            });
            ImageLoader.getInstance().display(context, holder.thumbnail, modelItem.getCoverResId());
        } else {
            holder.nameView.setText(item.getName());
            holder.countView.setText(String.valueOf(item.getCount()));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null)
                        listener.onAlbumItemClick(holder, position);
                }
            });
            ImageLoader.getInstance().display(context, holder.thumbnail, item.getCoverPath());
        }
    }

    /**
     * At creation the tile container gets itemWidth as both width and height, so every tile is a
     * square of the same size.
     */
    protected static class AlbumViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout container;
        private TextView nameView;
        private TextView countView;
        private ImageView thumbnail;
        private long itemId;

        public AlbumViewHolder(int itemWidth, View itemView) {
            super(itemView);
            thumbnail = (ImageView) itemView.findViewById(R.id.iv_album);
            nameView = (TextView) itemView.findViewById(R.id.tv_album_name);
            countView = (TextView) itemView.findViewById(R.id.tv_album_count);
            container = (RelativeLayout) itemView.findViewById(R.id.rl_bucket_item);
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            container.setLayoutParams(params);
        }
    }
}
