// Stand-in for the (renamed) ads SDK's AdConfigParcel: an ad slot configuration (size) sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AdConfigParcel implements Parcelable {
    private final Bundle extras;

    public AdConfigParcel(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<AdConfigParcel> CREATOR = new Creator<AdConfigParcel>() {
        @Override
        public AdConfigParcel createFromParcel(Parcel in) {
            return new AdConfigParcel(in.readBundle(AdConfigParcel.class.getClassLoader()));
        }

        @Override
        public AdConfigParcel[] newArray(int size) {
            return new AdConfigParcel[size];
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
