/*
 * Client proxy for the load callback, using the same codes as zzasr: onRewardedAdLoaded sends code
 * 1 with only the token, and onRewardedAdFailedToLoad sends code 2 with the int.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzasq extends zzgc implements zzaso {
    zzasq(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    @Override // com.go.android.gms.internal.ads.zzaso
    public final void onRewardedAdLoaded() throws RemoteException {
        // Sent through zza instead of transactAndReadException, so no reply is read here.
        zza(1, obtainAndWriteInterfaceToken());
    }

    @Override // com.go.android.gms.internal.ads.zzaso
    public final void onRewardedAdFailedToLoad(int i) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(i);
        zza(2, data);
    }
}
