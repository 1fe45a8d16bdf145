/*
 * Parcelable description of one feature guide page: the raw video, button text and content text
 * resource ids plus the page's position in the guide, passed to FeatureGuideFragment through its
 * arguments.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FeatureGuideModel implements Parcelable  {
    public int videoRawResourceId;
    public int buttonTextResourceId;
    public int contentTextResourceId;
    public Timeline type;

    public FeatureGuideModel(int videoRawResourceId, int buttonTextResourceId, int contentTextResourceId, Timeline type) {
        this.videoRawResourceId = videoRawResourceId;
        this.buttonTextResourceId = buttonTextResourceId;
        this.contentTextResourceId = contentTextResourceId;
        this.type = type;
    }

    public static final Parcelable.Creator<FeatureGuideModel> CREATOR = new Parcelable.Creator<FeatureGuideModel>() {
        @Override
        public FeatureGuideModel createFromParcel(Parcel source) {
            return new FeatureGuideModel(source);
        }

        @Override
        public FeatureGuideModel[] newArray(int size) {
            return new FeatureGuideModel[size];
        }
    };

    /**
     * Decides the skip button style in FeatureGuideFragment: LAST gets the full-width button, the
     * others bottom-centred text.
     */
    public enum Timeline {
        /**
         * 第一页
         */
        FIRST,
        /**
         * 中间页
         */
        NORMAL,
        /**
         * 最后一页
         */
        LAST,
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.videoRawResourceId);
        dest.writeInt(this.buttonTextResourceId);
        dest.writeInt(this.contentTextResourceId);
        // The enum travels as its ordinal, with -1 for null; reading must follow this same field
        // order.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
    }

    protected FeatureGuideModel(Parcel in) {
        this.videoRawResourceId = in.readInt();
        this.buttonTextResourceId = in.readInt();
        this.contentTextResourceId = in.readInt();
        int tmpType = in.readInt();
        // Reverses the ordinal: LAST is written as 2 and values()[2] gives LAST again, so
        // reordering Timeline changes what stored values mean.
        this.type = tmpType == -1 ? null : Timeline.values()[tmpType];
    }
}
