/*
 * Serves the load callback: code 1 calls onRewardedAdLoaded, and code 2 reads an int and calls
 * onRewardedAdFailedToLoad. Both then write the no-exception marker and return true; other codes
 * return false.
 */
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzasr extends zzgb implements zzaso {
    public zzasr() {
        super("com.go.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override // com.go.android.gms.internal.ads.zzgb
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i == 1) {
            onRewardedAdLoaded();
        } else if (i != 2) {
            return false;
        } else {
            onRewardedAdFailedToLoad(parcel.readInt());
        }
        parcel2.writeNoException();
        return true;
    }
}
