// Stand-in for the (renamed) ads SDK's AdRequestParcel2: the second form of an ad request sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class AdRequestParcel2 implements Parcelable {
    private final Bundle extras;

    public AdRequestParcel2(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<AdRequestParcel2> CREATOR = new Creator<AdRequestParcel2>() {
        @Override
        public AdRequestParcel2 createFromParcel(Parcel in) {
            return new AdRequestParcel2(in.readBundle(AdRequestParcel2.class.getClassLoader()));
        }

        @Override
        public AdRequestParcel2[] newArray(int size) {
            return new AdRequestParcel2[size];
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
