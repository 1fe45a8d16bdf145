/*
 * Adapts a filter group into the store's pack model and carries it between Android components as a
 * Parcel. The group constructor copies the group's fields, filling each aliased pair with one
 * value, and turns each FilterBean into a FilterBeanV2. The Parcel constructor and writeToParcel
 * must read and write the same fields in the same order, filters first. Loading state starts at
 * false and 0 from the group constructor and is carried only through the Parcel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter pack as a store row / card. The store list and the card name some values
 * differently: packId = packetId, payType = chargeType, groupName = name. The list keeps its
 * loading state in showLoading / loadingProgress, the card in downloading / progress.
 */
public class FilterStoreBean implements Parcelable {
    public List<FilterBeanV2> filters = new ArrayList<>();
    public int packId;
    public int packetId;
    public int payType;
    public int chargeType;
    public boolean downloading;
    public boolean showLoading;
    public int progress;
    public int loadingProgress;
    public String groupName;
    public String name;
    public String description;
    public String productId;
    public String previewUrl;
    public int color;
    public String tag;

    /**
     * Both names of each aliased pair get one value, so the list and the card see the same pack;
     * the loading flags and progress stay at false and 0.
     */
    public FilterStoreBean(FilterGroupBean group) {
        packId = packetId = group.groupId;
        payType = chargeType = group.purchaseStatus;
        groupName = name = group.name;
        description = group.description;
        productId = group.productId;
        previewUrl = group.previewUrl;
        color = group.color;
        tag = group.tag;
        // A null filter list leaves filters empty rather than failing.
        if (group.filters != null) {
            for (FilterBean bean : group.filters) {
                filters.add(toFilterBeanV2(group, bean));
            }
        }
    }

    /**
     * Builds the store form of one filter: filterId, name, alpha and the material path carry over,
     * and pack_id comes from the group, not the filter.
     */
    private static FilterBeanV2 toFilterBeanV2(FilterGroupBean group, FilterBean bean) {
        FilterBeanV2 v2 = new FilterBeanV2();
        v2.setFilterId(bean.getFilterId());
        v2.setPack_id(group.groupId);
        v2.setFilterName(bean.getFilterName());
        v2.setPreviewUrl(bean.isAssetFilter() && bean.getImagePath() != null
                ? "file:///android_asset/" + bean.getImagePath() : bean.getImagePath());
        v2.setAlpha(bean.getAlpha());
        v2.setLocalPath(bean.getMaterialPath());
        return v2;
    }

    protected FilterStoreBean(Parcel in) {
        // The filter count leads the Parcel, so exactly that many six-field records are read
        // before the pack fields; FilterBeanV2 fields outside those six keep their defaults.
        int count = in.readInt();
        for (int i = 0; i < count; i++) {
            FilterBeanV2 v2 = new FilterBeanV2();
            v2.setFilterId(in.readInt());
            v2.setPack_id(in.readInt());
            v2.setFilterName(in.readString());
            v2.setPreviewUrl(in.readString());
            v2.setAlpha(in.readInt());
            v2.setLocalPath(in.readString());
            filters.add(v2);
        }
        packId = in.readInt();
        packetId = in.readInt();
        payType = in.readInt();
        chargeType = in.readInt();
        downloading = in.readByte() != 0;
        showLoading = in.readByte() != 0;
        progress = in.readInt();
        loadingProgress = in.readInt();
        groupName = in.readString();
        name = in.readString();
        description = in.readString();
        productId = in.readString();
        previewUrl = in.readString();
        color = in.readInt();
        tag = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor; adding or moving a field on one
        // side without the other shifts every later read.
        dest.writeInt(filters.size());
        for (FilterBeanV2 v2 : filters) {
            dest.writeInt(v2.getFilterId());
            dest.writeInt(v2.getPack_id());
            dest.writeString(v2.getFilterName());
            dest.writeString(v2.getPreviewUrl());
            dest.writeInt(v2.getAlpha());
            dest.writeString(v2.getLocalPath());
        }
        dest.writeInt(packId);
        dest.writeInt(packetId);
        dest.writeInt(payType);
        dest.writeInt(chargeType);
        dest.writeByte((byte) (downloading ? 1 : 0));
        dest.writeByte((byte) (showLoading ? 1 : 0));
        dest.writeInt(progress);
        dest.writeInt(loadingProgress);
        dest.writeString(groupName);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(productId);
        dest.writeString(previewUrl);
        dest.writeInt(color);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterStoreBean> CREATOR = new Creator<FilterStoreBean>() {
        @Override
        public FilterStoreBean createFromParcel(Parcel in) {
            return new FilterStoreBean(in);
        }

        @Override
        public FilterStoreBean[] newArray(int size) {
            return new FilterStoreBean[size];
        }
    };
}
