// Stand-in base for the (renamed) ads SDK's parcels sent across the binder: each keeps its fields as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Array;

public abstract class BundleParcel implements Parcelable {
    private final Bundle extras;

    protected BundleParcel(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeBundle(extras);
    }

    /** Makes a parcel of one kind from its Bundle. */
    protected interface Maker<T> {
        T make(Bundle extras);
    }

    protected static <T> Creator<T> creator(final Class<T> type, final Maker<T> maker) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel in) {
                return maker.make(in.readBundle(type.getClassLoader()));
            }

            @Override
            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
