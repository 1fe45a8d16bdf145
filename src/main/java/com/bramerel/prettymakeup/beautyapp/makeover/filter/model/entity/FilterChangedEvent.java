package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity;

/**
 * A filter group's lock state changed (groupId): trial is set when the unlock came from a
 * rewarded trial, unlocked when the group is now usable.
 */
public class FilterChangedEvent {
    public final int groupId;
    private final boolean trial;
    private final boolean unlocked;

    public FilterChangedEvent(int groupId, boolean trial) {
        this(groupId, trial, true);
    }

    public FilterChangedEvent(int groupId, boolean trial, boolean unlocked) {
        this.groupId = groupId;
        this.trial = trial;
        this.unlocked = unlocked;
    }

    public int getGroupId() {
        return groupId;
    }

    public boolean isTrial() {
        return trial;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    @Override
    public String toString() {
        return "FilterChangedEvent{groupId=" + groupId + ", trial=" + trial + ", unlocked=" + unlocked + '}';
    }
}
