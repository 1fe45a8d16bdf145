package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * A filter group as a row of the expandable strip. category is the group's store type, position
 * its adapter position (kept by FilterAdapter).
 */
public class FilterExpandableGroup extends ExpandableGroup<FilterBean> {
    public final int groupId;
    private final FilterGroupBean groupBean;
    private boolean expanded;
    private int position;

    public FilterExpandableGroup(FilterGroupBean groupBean, List<FilterBean> items) {
        super(groupBean.name, items);
        this.groupBean = groupBean;
        this.groupId = groupBean.groupId;
    }

    public FilterGroupBean getGroupBean() {
        return groupBean;
    }

    public int getCategory() {
        return groupBean.type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
