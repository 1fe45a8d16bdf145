// Stand-in for the (renamed) ads SDK's AdOptionsParcel: ad options sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AdOptionsParcel implements Parcelable {
    private final Bundle extras;

    public AdOptionsParcel(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<AdOptionsParcel> CREATOR = new Creator<AdOptionsParcel>() {
        @Override
        public AdOptionsParcel createFromParcel(Parcel in) {
            return new AdOptionsParcel(in.readBundle(AdOptionsParcel.class.getClassLoader()));
        }

        @Override
        public AdOptionsParcel[] newArray(int size) {
            return new AdOptionsParcel[size];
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
