package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter group as the strip and the store show it. type is the store tab it belongs to
 * (TYPE_VIP 1, TYPE_FREE 2, TYPE_DOWNLOADED 4; shipped groups are TYPE_BUILT_IN 0).
 * purchaseStatus 1 marks a premium group, unlocked by its productId / key.
 * filters and filterList are the same list.
 */
public class FilterGroupBean implements Parcelable {
    public static final int EMPTY_FILTER_ID = -1;
    public static final int ORIGINAL_FILTER_ID = 0;

    public static final int TYPE_BUILT_IN = 0;
    public static final int TYPE_VIP = 1;
    public static final int TYPE_FREE = 2;
    public static final int TYPE_DOWNLOADED = 4;

    public int groupId;
    public String key;
    public String name;
    public String description;
    public String productId;
    public int purchaseStatus;
    public int type;
    public String previewUrl;
    public int color;
    public String tag;
    public List<FilterBean> filters = new ArrayList<>();
    public List<FilterBean> filterList = filters;

    public FilterGroupBean() {
    }

    protected FilterGroupBean(Parcel in) {
        groupId = in.readInt();
        key = in.readString();
        name = in.readString();
        description = in.readString();
        productId = in.readString();
        purchaseStatus = in.readInt();
        type = in.readInt();
        previewUrl = in.readString();
        color = in.readInt();
        tag = in.readString();
        List<FilterBean> list = in.createTypedArrayList(FilterBean.CREATOR);
        setFilters(list);
    }

    /** Sets both names of the list and points every filter back at this group. */
    public void setFilters(List<FilterBean> list) {
        filters = list == null ? new ArrayList<>() : list;
        filterList = filters;
        for (FilterBean bean : filters) {
            bean.setGroupBean(this);
        }
    }

    /** Premium groups are the paid ones (purchaseStatus 1). */
    public boolean isPremium() {
        return purchaseStatus == 1;
    }

    /** A group is unlocked when it is free or its product was bought. */
    public boolean isUnlocked() {
        return !isPremium() || com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules.INSTANCE
                .isUnlockedOrFree(productId != null ? productId : key);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(groupId);
        dest.writeString(key);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(productId);
        dest.writeInt(purchaseStatus);
        dest.writeInt(type);
        dest.writeString(previewUrl);
        dest.writeInt(color);
        dest.writeString(tag);
        dest.writeTypedList(filters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterGroupBean> CREATOR = new Creator<FilterGroupBean>() {
        @Override
        public FilterGroupBean createFromParcel(Parcel in) {
            return new FilterGroupBean(in);
        }

        @Override
        public FilterGroupBean[] newArray(int size) {
            return new FilterGroupBean[size];
        }
    };

    @Override
    public String toString() {
        return "FilterGroupBean{groupId=" + groupId + ", name='" + name + "', type=" + type
                + ", filters=" + filters.size() + '}';
    }
}
