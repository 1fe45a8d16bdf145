/*
 * Adapts the list of looks for a RecyclerView. It keeps its own copy of the list and a selected
 * position, and caches decoded preview images by path. Binding shows the premium badge and
 * download mark from each bean's flags. An edit mark is drawn on the My Look row either when My
 * Look is being edited or when it is selected outside edit mode. Taps go to the click listener,
 * which chooses a look or, on the already-selected My Look, opens its editor.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The look list: a preview and name per look, a badge on premium looks, a download mark on looks
 * not yet downloaded. While My Look is edited its item shows the part being edited; tapping the
 * chosen My Look opens its editor.
 */
public class MakeupEffectAdapter extends RecyclerView.Adapter<MakeupEffectAdapter.EffectHolder> {

    /**
     * Implemented by the screen. getEditPartIcon is asked while binding the My Look row in edit
     * mode, and 0 means show no icon.
     */
    public interface EffectClickListener {
        void onEffectClick(MakeupBean makeupBean);

        void onMyLookEditClick();

        int getEditPartIcon();
    }

    private final Context context;
    private final List<MakeupBean> data = new ArrayList<>();
    /**
     * Decoded previews by path. A failed decode is stored as null, so it is not tried again.
     */
    private final Map<String, Bitmap> previews = new HashMap<>();
    private EffectClickListener listener;
    private int selectedPosition;
    private boolean editMyLook;

    public MakeupEffectAdapter(Context context) {
        this.context = context;
    }

    public void setOnEffectClickListener(EffectClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the adapter's own copy without notifying the view; the caller has to refresh. A
     * null list empties it.
     */
    public void setData(List<MakeupBean> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public List<MakeupBean> getData() {
        return data;
    }

    /** The "none" look (id -1), or the first item. */
    public MakeupBean getDefaultBean() {
        for (MakeupBean bean : data) {
            if (bean.getMakeupId() == MakeupBean.NONE_ID) {
                return bean;
            }
        }
        // With no "none" look, the first item is used; an empty list gives null.
        return data.isEmpty() ? null : data.get(0);
    }

    /** The position of the look with this id, or -1. */
    public int getPosition(MakeupBean makeupBean) {
        for (int i = 0; i < data.size(); i++) {
            // Looks are matched by id, not by reference, so a copy of a look finds its row.
            if (data.get(i).getMakeupId() == makeupBean.getMakeupId()) {
                return i;
            }
        }
        return -1;
    }

    /** The list position of an index of the look list (they are the same list). */
    public int toListPosition(int index) {
        // Out-of-range values fall back to 0; for example, -1 from getPosition, or 7 on a 5-item
        // list, both become 0.
        return index < 0 || index >= data.size() ? 0 : index;
    }

    public void setSelectedPosition(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        // Both the old and the new row are rebound so the selection mark moves. When the position
        // is unchanged, the same row is rebound twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setEditMyLook(boolean editMyLook) {
        this.editMyLook = editMyLook;
    }

    /**
     * After this, taps do nothing and the My Look edit-part icon is no longer asked for, since
     * both check for a null listener.
     */
    public void release() {
        previews.clear();
        listener = null;
    }

    @NonNull
    @Override
    public EffectHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EffectHolder(LayoutInflater.from(context).inflate(R.layout.item_makeup_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EffectHolder holder, int position) {
        MakeupBean bean = data.get(position);
        holder.name.setText(bean.getMakeupName());
        holder.preview.setImageBitmap(preview(bean.getPreviewPhoto()));
        holder.premium.setVisibility(bean.isSubStatus() ? View.VISIBLE : View.GONE);
        // A look not yet downloaded shows the download mark.
        holder.download.setVisibility(bean.isDownloaded() ? View.GONE : View.VISIBLE);
        boolean selected = position == selectedPosition;
        holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        boolean myLook = bean.getMakeupId() == MakeupBean.MY_LOOK_ID;
        // Only the My Look row in edit mode asks the listener; every other row gets 0.
        int editIcon = editMyLook && myLook && listener != null ? listener.getEditPartIcon() : 0;
        if (editIcon != 0) {
            holder.edit.setImageResource(editIcon);
            holder.edit.setVisibility(View.VISIBLE);
        } else if (myLook && selected && !editMyLook) {
            holder.edit.setImageResource(R.drawable.ic_my_look);
            holder.edit.setVisibility(View.VISIBLE);
        } else {
            holder.edit.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // The position is read at tap time, because rows can move after binding; a row being
            // removed gives -1 and is ignored.
            int pos = holder.getAdapterPosition();
            if (pos < 0 || pos >= data.size()) {
                return;
            }
            MakeupBean clicked = data.get(pos);
            // Same rule as the mark above: tapping the already-selected My Look outside edit mode
            // opens its editor. Every other tap, including one on My Look while it is being
            // edited, chooses the look.
            if (clicked.getMakeupId() == MakeupBean.MY_LOOK_ID && pos == selectedPosition && !editMyLook) {
                listener.onMyLookEditClick();
            } else {
                listener.onEffectClick(clicked);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    private Bitmap preview(String path) {
        // Remote previews and empty paths get no image here.
        if (TextUtils.isEmpty(path) || path.startsWith("http")) {
            return null;
        }
        if (!previews.containsKey(path)) {
            Bitmap bitmap = null;
            try (InputStream in = context.getAssets().open(path)) {
                bitmap = BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                // The path is tried as an asset first; if opening it as an asset throws, it is
                // decoded as a file path instead.
                bitmap = BitmapFactory.decodeFile(path);
            }
            previews.put(path, bitmap);
        }
        return previews.get(path);
    }

    static class EffectHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final View premium;
        final View download;
        final View selected;
        final ImageView edit;

        EffectHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.makeup_effect_preview_iv);
            name = itemView.findViewById(R.id.makeup_effect_name_tv);
            premium = itemView.findViewById(R.id.makeup_effect_premium_iv);
            download = itemView.findViewById(R.id.makeup_effect_download_iv);
            selected = itemView.findViewById(R.id.makeup_effect_selected_v);
            edit = itemView.findViewById(R.id.makeup_effect_edit_iv);
        }
    }
}
