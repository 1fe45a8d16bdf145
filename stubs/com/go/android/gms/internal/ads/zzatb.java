// Stand-in for the (renamed) ads SDK's zzatb: rewarded ad options (obfuscated name), its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class zzatb implements Parcelable {
    private final Bundle extras;

    public zzatb(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<zzatb> CREATOR = new Creator<zzatb>() {
        @Override
        public zzatb createFromParcel(Parcel in) {
            return new zzatb(in.readBundle(zzatb.class.getClassLoader()));
        }

        @Override
        public zzatb[] newArray(int size) {
            return new zzatb[size];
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
