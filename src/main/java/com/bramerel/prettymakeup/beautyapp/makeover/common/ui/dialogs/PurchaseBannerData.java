/*
 * Carries one banner page's type, two resource ids and caption between components as a Parcelable.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a purchase banner: type 1 is a help animation (raw resource) with its cover
 * drawable, type 2 a still image; description is the caption under it.
 */
public class PurchaseBannerData implements Parcelable {
    public int type;
    public int resId;
    public int coverResId;
    public String description;

    public PurchaseBannerData(int type, int resId, int coverResId, String description) {
        this.type = type;
        this.resId = resId;
        this.coverResId = coverResId;
        this.description = description;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other scrambles the values.
     */
    protected PurchaseBannerData(Parcel in) {
        type = in.readInt();
        resId = in.readInt();
        coverResId = in.readInt();
        description = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(resId);
        dest.writeInt(coverResId);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents flag is reported.
        return 0;
    }

    /**
     * The platform uses this to rebuild single instances and arrays when unparcelling, for example
     * from a Bundle.
     */
    public static final Creator<PurchaseBannerData> CREATOR = new Creator<PurchaseBannerData>() {
        @Override
        public PurchaseBannerData createFromParcel(Parcel in) {
            return new PurchaseBannerData(in);
        }

        @Override
        public PurchaseBannerData[] newArray(int size) {
            return new PurchaseBannerData[size];
        }
    };
}
