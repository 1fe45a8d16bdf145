// Stand-in for the expandable-recyclerview library's ExpandableRecyclerViewAdapter (not served): a
// RecyclerView adapter over groups, each shown as a header row followed by its items while expanded.
// Tapping a header toggles it. a(b_2) is the obfuscated setter its callers use for the listener.
package com.thoughtbot.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.thoughtbot.expandablerecyclerview.e.b_2;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one expanded flag per group and maps flat rows to groups by adding up each group's row
 * count: with groups of 3 and 2 items and only the second open, row 0 is the first header, row 1
 * the second header, and rows 2 to 3 its items. Unlike the library, it keeps no saved instance
 * state across configuration changes.
 */
public abstract class ExpandableRecyclerViewAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int CHILD = 1;
    public static final int GROUP = 2;

    protected List<? extends ExpandableGroup> groups;
    private final List<Boolean> expanded = new ArrayList<>();
    private GroupExpandCollapseListener expandCollapseListener;
    private b_2 listener;

    public ExpandableRecyclerViewAdapter(List<? extends ExpandableGroup> groups) {
        setGroupList(groups);
    }

    protected void setGroupList(List<? extends ExpandableGroup> groups) {
        this.groups = groups == null ? new ArrayList<ExpandableGroup>() : groups;
        expanded.clear();
        for (int i = 0; i < this.groups.size(); i++) {
            expanded.add(false);
        }
    }

    public List<? extends ExpandableGroup> getGroups() {
        return groups;
    }

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group, int childIndex);

    /** Rows of a group: its header, plus its items while expanded. */
    public int getGroupRowCount(int groupIndex) {
        return 1 + (expanded.get(groupIndex) ? groups.get(groupIndex).getItemCount() : 0);
    }

    /** Flat position of a group's header. */
    public int getGroupFlatPosition(int groupIndex) {
        int position = 0;
        for (int i = 0; i < groupIndex; i++) {
            position += getGroupRowCount(i);
        }
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            count += getGroupRowCount(i);
        }
        return count;
    }

    /** {group index, child index or -1 for the header} of a flat position, or null past the groups. */
    protected int[] unflatten(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            int rows = getGroupRowCount(i);
            if (position < rows) {
                return new int[]{i, position - 1};
            }
            position -= rows;
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        int[] index = unflatten(position);
        return index != null && index[1] >= 0 ? CHILD : GROUP;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == GROUP) {
            final GVH holder = onCreateGroupViewHolder(parent, viewType);
            holder.itemView.setOnClickListener(v -> {
                int[] index = unflatten(holder.getAdapterPosition());
                if (index != null && index[1] < 0) {
                    toggleGroup(groups.get(index[0]));
                }
            });
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] index = unflatten(position);
        if (index == null) {
            return;
        }
        ExpandableGroup group = groups.get(index[0]);
        if (index[1] < 0) {
            onBindGroupViewHolder((GVH) holder, position, group);
        } else {
            onBindChildViewHolder((CVH) holder, position, group, index[1]);
        }
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = groups.indexOf(group);
        return index >= 0 && expanded.get(index);
    }

    public boolean isGroupExpanded(int flatPosition) {
        int[] index = unflatten(flatPosition);
        return index != null && expanded.get(index[0]);
    }

    /** Opens or closes a group without telling the listeners. */
    protected void setExpandedState(int groupIndex, boolean isExpanded) {
        expanded.set(groupIndex, isExpanded);
    }

    /** Opens a closed group or closes an open one, then tells the listeners. Returns the new state. */
    public boolean toggleGroup(ExpandableGroup group) {
        int index = groups.indexOf(group);
        if (index < 0) {
            return false;
        }
        boolean open = !expanded.get(index);
        // Unlike the library, a toggle does not mark the header row as changed, and it calls the
        // listeners even when the group has no items, where the library sends no range update and
        // no listener call.
        int header = getGroupFlatPosition(index);
        expanded.set(index, open);
        int count = group.getItemCount();
        if (open) {
            notifyItemRangeInserted(header + 1, count);
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupExpanded(group);
            }
            if (listener != null) {
                listener.b(group);
            }
        } else {
            notifyItemRangeRemoved(header + 1, count);
            if (expandCollapseListener != null) {
                expandCollapseListener.onGroupCollapsed(group);
            }
            if (listener != null) {
                listener.a(group);
            }
        }
        return open;
    }

    public boolean toggleGroup(int flatPosition) {
        int[] index = unflatten(flatPosition);
        return index != null && toggleGroup(groups.get(index[0]));
    }

    public void setOnGroupExpandCollapseListener(GroupExpandCollapseListener listener) {
        this.expandCollapseListener = listener;
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }
}
