// Stand-in for the (renamed) ads SDK's zzug: an ad request (obfuscated name), its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class zzug implements Parcelable {
    private final Bundle extras;

    public zzug(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<zzug> CREATOR = new Creator<zzug>() {
        @Override
        public zzug createFromParcel(Parcel in) {
            return new zzug(in.readBundle(zzug.class.getClassLoader()));
        }

        @Override
        public zzug[] newArray(int size) {
            return new zzug[size];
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
