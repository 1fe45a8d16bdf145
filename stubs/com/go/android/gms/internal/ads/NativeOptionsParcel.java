// Stand-in for the (renamed) ads SDK's NativeOptionsParcel: native ad options sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class NativeOptionsParcel implements Parcelable {
    private final Bundle extras;

    public NativeOptionsParcel(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    public static final Creator<NativeOptionsParcel> CREATOR = new Creator<NativeOptionsParcel>() {
        @Override
        public NativeOptionsParcel createFromParcel(Parcel in) {
            return new NativeOptionsParcel(in.readBundle(NativeOptionsParcel.class.getClassLoader()));
        }

        @Override
        public NativeOptionsParcel[] newArray(int size) {
            return new NativeOptionsParcel[size];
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
