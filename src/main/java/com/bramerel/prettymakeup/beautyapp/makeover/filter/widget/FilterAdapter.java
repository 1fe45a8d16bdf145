/*
 * Shows filter groups as an expandable strip built on the thoughtbot expandable adapter, plus one
 * extra trailing item that opens the store. Rows are group headers and, for open groups, their
 * filters; the extra item always takes the last position, so the item count and view type checks
 * add or test that one slot. Each FilterExpandableGroup keeps its current flat position, refreshed
 * on data changes, expansion changes and binds. Taps go to a FilterAdapterListener, the selection
 * shown comes only from setSelectedFilter, and thumbnails are decoded once and cached.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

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
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterChangedEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterExpandableGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter strip: each group is a header that opens to its filters, and a last "more" item opens
 * the store (with a red dot while new packs wait). Tapping the selected filter again goes back to
 * the original (id 0).
 */
public class FilterAdapter extends ExpandableRecyclerViewAdapter<FilterAdapter.GroupHolder, FilterAdapter.FilterHolder> {
    /**
     * View type of the trailing store item; it must stay distinct from the types the base adapter
     * returns for headers and children.
     */
    private static final int MORE = 3;

    private final Context context;
    private final String imagePath;
    /**
     * Decoded previews keyed by image path; a failed decode is stored as null, so the same path is
     * not decoded again.
     */
    private final Map<String, Bitmap> thumbnails = new HashMap<>();
    /**
     * Downsampled model photo, decoded on first use and shared by all rows while imagePath is set.
     */
    private Bitmap modelThumbnail;
    private FilterAdapterListener listener;
    private FilterBean selectedFilter;

    public interface FilterAdapterListener {
        void onFilterClick(FilterBean bean);

        void onMoreClick();

        void onGroupClick(FilterExpandableGroup group);
    }

    public FilterAdapter(Context context, List<FilterExpandableGroup> groups, String imagePath) {
        super(groups);
        this.context = context;
        this.imagePath = imagePath;
        // Keeps each group's stored flat position in step with inserts, removals and full changes,
        // which shift where later groups start.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                refreshPositions();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                refreshPositions();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                refreshPositions();
            }
        });
        refreshPositions();
    }

    /**
     * Groups with a null or empty filter list are left out, and a null input gives an empty list.
     */
    public static List<FilterExpandableGroup> toExpandableGroups(List<FilterGroupBean> groups) {
        List<FilterExpandableGroup> expandableGroups = new ArrayList<>();
        if (groups != null) {
            for (FilterGroupBean group : groups) {
                if (group.filters != null && !group.filters.isEmpty()) {
                    expandableGroups.add(new FilterExpandableGroup(group, group.filters));
                }
            }
        }
        return expandableGroups;
    }

    public void setFilterAdapterListener(FilterAdapterListener listener) {
        this.listener = listener;
    }

    public void setSelectedFilter(FilterBean filter) {
        selectedFilter = filter;
    }

    public void setGroups(List<FilterExpandableGroup> groups) {
        // The base adapter's expansion state is rebuilt from each group's own expanded flag before
        // the single full redraw.
        setGroupList(groups);
        for (int i = 0; i < groups.size(); i++) {
            setExpandedState(i, groups.get(i).isExpanded());
        }
        notifyDataSetChanged();
    }

    public void setGroupExpanded(int groupIndex, boolean expanded) {
        // Both the base adapter's state and the group's own flag change, so a later setGroups
        // restores the same expansion; positions are then recomputed because opening or closing a
        // group moves every group after it.
        setExpandedState(groupIndex, expanded);
        ((FilterExpandableGroup) groups.get(groupIndex)).setExpanded(expanded);
        refreshPositions();
    }

    /** Rows the group takes: its header, plus its filters while open. */
    public int getGroupChildCount(int groupIndex) {
        return getGroupRowCount(groupIndex);
    }

    /** Redraws the group whose lock state changed. */
    public void updateFilter(FilterChangedEvent event) {
        // Every group with the event's id is redrawn, header and any open filters, starting at its
        // flat position.
        for (int i = 0; i < groups.size(); i++) {
            FilterExpandableGroup group = (FilterExpandableGroup) groups.get(i);
            if (group.groupId == event.getGroupId()) {
                notifyItemRangeChanged(getGroupFlatPosition(i), getGroupRowCount(i));
            }
        }
    }

    public void clearRedDot() {
        // After the red dot record is removed, only the last item, the store entry, is rebound so
        // it hides its dot.
        RedDotManager.INSTANCE.removeRedDot(RedDot.Filter.class.getName());
        notifyItemChanged(getItemCount() - 1);
    }

    private void refreshPositions() {
        for (int i = 0; i < groups.size(); i++) {
            ((FilterExpandableGroup) groups.get(i)).setPosition(getGroupFlatPosition(i));
        }
    }

    @Override
    public int getItemCount() {
        // One more than the base count for the store item: two groups with the first open over
        // three filters give 5 base rows and 6 items, and position 5 is the store item.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItemCount() - 1 ? MORE : super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == MORE) {
            return new MoreHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_more, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The store item is bound here and never reaches the base adapter, which has no row at
        // that extra position.
        if (holder instanceof MoreHolder) {
            MoreHolder more = (MoreHolder) holder;
            more.redDot.setVisibility(RedDotManager.INSTANCE.hasRedDot(RedDot.Filter.class) ? View.VISIBLE : View.GONE);
            more.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onMoreClick();
                }
            });
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public GroupHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_group, parent, false));
    }

    @Override
    public FilterHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new FilterHolder(LayoutInflater.from(context).inflate(R.layout.item_filter_child, parent, false));
    }

    @Override
    public void onBindGroupViewHolder(GroupHolder holder, int flatPosition, ExpandableGroup group) {
        final FilterExpandableGroup filterGroup = (FilterExpandableGroup) group;
        // The flat position is refreshed on each bind as well as from the observer.
        filterGroup.setPosition(flatPosition);
        holder.name.setText(group.c());
        List<FilterBean> filters = filterGroup.getItems();
        // The cover uses the first filter's thumbnail, or the model photo when one was given.
        holder.cover.setImageBitmap(filters.isEmpty() ? null : thumbnail(filters.get(0)));
        FilterGroupBean bean = filterGroup.getGroupBean();
        // The lock shows only for a premium group that is not yet unlocked.
        holder.lock.setVisibility(bean.isPremium() && !bean.isUnlocked() ? View.VISIBLE : View.GONE);
        holder.itemView.setSelected(isGroupExpanded(group));
        // The listener hears of the tap before the group toggles, so it sees the expansion state
        // as it was.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onGroupClick(filterGroup);
            }
            toggleGroup(filterGroup);
        });
    }

    @Override
    public void onBindChildViewHolder(FilterHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        final FilterBean filter = (FilterBean) group.getItems().get(childIndex);
        holder.name.setText(filter.getFilterName());
        holder.thumb.setImageBitmap(thumbnail(filter));
        // Selection is matched by filterId, not by object, so a different bean with the same id
        // still shows as selected.
        boolean selected = selectedFilter != null && selectedFilter.getFilterId() == filter.getFilterId();
        holder.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            // Re-checked at tap time rather than taken from bind, because selectedFilter may have
            // changed since; when the repository has no original filter, the tapped one is sent
            // even if already selected. selectedFilter changes only through setSelectedFilter.
            boolean reselected = selectedFilter != null && selectedFilter.getFilterId() == filter.getFilterId();
            FilterBean original = FilterRepository.getFilterById(FilterGroupBean.ORIGINAL_FILTER_ID);
            listener.onFilterClick(reselected && original != null ? original : filter);
        });
    }

    /** The model photo when one was given, else the filter's own preview. */
    private Bitmap thumbnail(FilterBean filter) {
        // With a model photo path set, every row shows that photo; if it cannot be decoded,
        // modelThumbnail stays null, decoding is retried on the next call, and the filter's own
        // preview is used meanwhile.
        if (!TextUtils.isEmpty(imagePath)) {
            if (modelThumbnail == null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inSampleSize 8 decodes at one eighth of each side, so a 4000 x 3000 photo
                // becomes 500 x 375, enough for a thumbnail.
                options.inSampleSize = 8;
                modelThumbnail = BitmapFactory.decodeFile(imagePath, options);
            }
            if (modelThumbnail != null) {
                return modelThumbnail;
            }
        }
        String path = filter.getImagePath();
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (!thumbnails.containsKey(path)) {
            Bitmap bitmap = null;
            // Asset filters name a path inside the app's assets, others a file path; any failure
            // opening the asset leaves the bitmap null.
            if (filter.isAssetFilter()) {
                try (InputStream in = context.getAssets().open(path)) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
            thumbnails.put(path, bitmap);
        }
        return thumbnails.get(path);
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final View lock;

        GroupHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.filter_group_cover_iv);
            name = itemView.findViewById(R.id.filter_group_name_tv);
            lock = itemView.findViewById(R.id.filter_group_lock_iv);
        }
    }

    static class FilterHolder extends RecyclerView.ViewHolder {
        final ImageView thumb;
        final TextView name;
        final View selected;

        FilterHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.filter_item_thumb_iv);
            name = itemView.findViewById(R.id.filter_item_name_tv);
            selected = itemView.findViewById(R.id.filter_item_selected_v);
        }
    }

    static class MoreHolder extends RecyclerView.ViewHolder {
        final View redDot;

        MoreHolder(View itemView) {
            super(itemView);
            redDot = itemView.findViewById(R.id.filter_more_red_dot_v);
        }
    }
}
