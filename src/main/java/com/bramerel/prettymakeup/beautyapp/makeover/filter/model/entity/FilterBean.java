/*
 * A Parcelable value object for one filter: the constructors or the parcel fill its fields,
 * getters expose them under several names, and a group link can be set afterwards but does not
 * travel through a parcel. FilterProcessor2 reads its id, config path, material directory and
 * alpha to apply the filter.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One filter of a group. alpha is the intensity 0..100 (also read as filterAlpha / intensity).
 * Shipped filters live in the assets (isAssetFilter), downloaded ones under the cache dir.
 * configPath (also filterConfigPath / filterPath / plistPath) is the filter's config file and
 * materialPath (also filterAssetDir) the directory holding its material.
 */
public class FilterBean implements Parcelable {
    private int filterId;
    private String filterName;
    private int alpha;
    private int weight;
    private String imagePath;
    private boolean assetFilter = true;
    private String configPath;
    private String materialPath;
    /**
     * Both dark-corner flags are set only by their defaults or a parcel; no constructor argument
     * or setter changes them here.
     */
    private boolean darkCornerSupported = true;
    private boolean darkCornerBeforeFilter;
    /**
     * Transient and left out of writeToParcel, so a bean read back from a parcel has no group
     * until setGroupBean is called again.
     */
    private transient FilterGroupBean groupBean;

    public FilterBean() {
    }

    /**
     * Leaves the dark-corner flags at their defaults (supported, not before the filter) and the
     * group unset.
     */
    public FilterBean(int filterId, String filterName, int alpha, int weight, String imagePath,
                      boolean assetFilter, String configPath, String materialPath) {
        this.filterId = filterId;
        this.filterName = filterName;
        this.alpha = alpha;
        this.weight = weight;
        this.imagePath = imagePath;
        this.assetFilter = assetFilter;
        this.configPath = configPath;
        this.materialPath = materialPath;
    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; each boolean is one byte,
     * non-zero meaning true.
     */
    protected FilterBean(Parcel in) {
        filterId = in.readInt();
        filterName = in.readString();
        alpha = in.readInt();
        weight = in.readInt();
        imagePath = in.readString();
        assetFilter = in.readByte() != 0;
        configPath = in.readString();
        materialPath = in.readString();
        darkCornerSupported = in.readByte() != 0;
        darkCornerBeforeFilter = in.readByte() != 0;
    }

    /**
     * Any field added here needs the same position in the parcel constructor, or every later field
     * reads shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterId);
        dest.writeString(filterName);
        dest.writeInt(alpha);
        dest.writeInt(weight);
        dest.writeString(imagePath);
        dest.writeByte((byte) (assetFilter ? 1 : 0));
        dest.writeString(configPath);
        dest.writeString(materialPath);
        dest.writeByte((byte) (darkCornerSupported ? 1 : 0));
        dest.writeByte((byte) (darkCornerBeforeFilter ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild beans and arrays of them from a parcel.
     */
    public static final Creator<FilterBean> CREATOR = new Creator<FilterBean>() {
        @Override
        public FilterBean createFromParcel(Parcel in) {
            return new FilterBean(in);
        }

        @Override
        public FilterBean[] newArray(int size) {
            return new FilterBean[size];
        }
    };

    /**
     * An id of 0 makes FilterProcessor2.apply return false without rendering.
     */
    public int getFilterId() {
        return filterId;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getName() {
        return filterName;
    }

    /**
     * 0 stands for no group, as after unparceling.
     */
    public int getGroupId() {
        return groupBean == null ? 0 : groupBean.groupId;
    }

    public FilterGroupBean getGroupBean() {
        return groupBean;
    }

    public FilterGroupBean getFilterGroup() {
        return groupBean;
    }

    public void setGroupBean(FilterGroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public int getAlpha() {
        return alpha;
    }

    /**
     * Stored as given, with no clamp to 0..100; FilterProcessor2 divides it by 100f, so 50 becomes
     * an alpha of 0.5.
     */
    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getFilterAlpha() {
        return alpha;
    }

    public void setFilterAlpha(int alpha) {
        this.alpha = alpha;
    }

    public int getIntensity() {
        return alpha;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isAssetFilter() {
        return assetFilter;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getConfigPath() {
        return configPath;
    }

    public String getFilterConfigPath() {
        return configPath;
    }

    public String getFilterPath() {
        return configPath;
    }

    public String getPlistPath() {
        return configPath;
    }

    public String getMaterialPath() {
        return materialPath;
    }

    public String getFilterAssetDir() {
        return materialPath;
    }

    public boolean isDarkCornerSupported() {
        return darkCornerSupported;
    }

    public boolean isDarkCornerBeforeFilter() {
        return darkCornerBeforeFilter;
    }

    @Override
    public String toString() {
        // The group id shown is 0 when no group is linked.
        return "FilterBean{filterId=" + filterId + ", filterName='" + filterName + "', alpha=" + alpha
                + ", groupId=" + getGroupId() + '}';
    }
}
