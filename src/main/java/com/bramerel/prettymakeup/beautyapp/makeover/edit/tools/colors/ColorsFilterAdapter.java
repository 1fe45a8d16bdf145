/*
 * Shows a list of ColorsExpandableGroup entries, each headed by its group's ColorBean and holding
 * ColorBean children. Headers and children share one layout and one holder type. Binding paints
 * the swatch, marks a header row as selected while its group is open, and shows the selection mark
 * on the bean that reports isSelected. Only child rows get a click handler here, and it hands the
 * tapped bean to the listener set through setOnColorlickListener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * The Colors strip: each group is a swatch of its dark shade that opens to its lighter shades.
 * Tapping a header opens or closes it; tapping a shade reports it to the listener. The selected
 * shade (ColorBean.isSelected) is marked.
 */
public class ColorsFilterAdapter extends ExpandableRecyclerViewAdapter<ColorsFilterAdapter.ColorHolder, ColorsFilterAdapter.ColorHolder> {

    public interface OnColorClickListener {
        void onColorClick(ColorBean bean);
    }

    private final Context context;
    /**
     * Null until setOnColorlickListener is called, so child taps before then do nothing.
     */
    private OnColorClickListener listener;

    public ColorsFilterAdapter(Context context, List<ColorsExpandableGroup> groups) {
        super(groups);
        this.context = context;
    }

    public void setOnColorlickListener(OnColorClickListener listener) {
        this.listener = listener;
    }

    /** Opens or closes a group without telling the expand listener. */
    public void setGroupExpanded(int groupIndex, boolean expanded) {
        setExpandedState(groupIndex, expanded);
    }

    @Override
    public ColorHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.item_colors, parent, false));
    }

    @Override
    public ColorHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ColorHolder(LayoutInflater.from(context).inflate(R.layout.item_colors, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(ColorHolder holder, int flatPosition, ExpandableGroup group) {
        // Groups must be ColorsExpandableGroup, as passed to the constructor, or this cast fails.
        ColorBean bean = ((ColorsExpandableGroup) group).getColorBean();
        // The open flag drives the row's selected state, so a header looks selected only while its
        // group is expanded.
        holder.bind(bean, isGroupExpanded(group));
    }

    @Override
    public void onBindChildViewHolder(ColorHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Children are read back as ColorBean, so every item of a group must be one.
        final ColorBean bean = (ColorBean) group.getItems().get(childIndex);
        // Children never show the open state, only their own isSelected mark.
        holder.bind(bean, false);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time, so one set after binding still receives clicks.
            if (listener != null) {
                listener.onColorClick(bean);
            }
        });
    }

    static class ColorHolder extends RecyclerView.ViewHolder {
        final View swatch;
        final View selected;

        ColorHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.colors_item_swatch_v);
            selected = itemView.findViewById(R.id.colors_item_selected_v);
        }

        void bind(ColorBean bean, boolean open) {
            swatch.setBackgroundColor(bean.getColor());
            // Holders are reused between headers and children, so every bind sets the selected
            // state again.
            itemView.setSelected(open);
            selected.setVisibility(bean.isSelected() ? View.VISIBLE : View.GONE);
        }
    }
}
