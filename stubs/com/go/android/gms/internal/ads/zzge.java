// Stand-in for the (renamed) Google Play services obfuscated parcel helpers (zzge): ParcelUtils
// under obfuscated names.
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzge {
    private zzge() {
    }

    public static void zza(Parcel parcel, IInterface value) {
        ParcelUtils.write(parcel, value);
    }

    public static <T> T zza(Parcel parcel, Parcelable.Creator<T> creator) {
        return ParcelUtils.readParcelable(parcel, creator);
    }

    public static boolean zza(Parcel parcel) {
        return ParcelUtils.readBoolean(parcel);
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        ParcelUtils.writeBoolean(parcel, value);
    }

    public static void zzb(Parcel parcel, Parcelable value) {
        ParcelUtils.writeReply(parcel, value);
    }
}
