package com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker;

import java.io.Serializable;

/**
 * How often a filter was picked and its current weight in the random pool. The group id is kept
 * as text, the form the picker compares.
 */
public class FilterUsageRecord implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int filterId;
    private int weight;
    private final String groupId;
    private int useCount;

    public FilterUsageRecord(int filterId, int weight, int groupId, int useCount) {
        this.filterId = filterId;
        this.weight = weight;
        this.groupId = String.valueOf(groupId);
        this.useCount = useCount;
    }

    public int getFilterId() {
        return filterId;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getUseCount() {
        return useCount;
    }

    public void setUseCount(int useCount) {
        this.useCount = useCount;
    }
}
