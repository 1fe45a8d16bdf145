// Stand-in for the (renamed) ads SDK's VideoOptionsParcel: video options sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoOptionsParcel implements Parcelable {
    private final Bundle extras;

    public VideoOptionsParcel(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<VideoOptionsParcel> CREATOR = new Creator<VideoOptionsParcel>() {
        @Override
        public VideoOptionsParcel createFromParcel(Parcel in) {
            return new VideoOptionsParcel(in.readBundle(VideoOptionsParcel.class.getClassLoader()));
        }

        @Override
        public VideoOptionsParcel[] newArray(int size) {
            return new VideoOptionsParcel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(extras);
    }
}
