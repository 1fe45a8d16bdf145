/*
 * Client proxy for the SKU listener: zza writes the reward item and then two strings, and sends
 * them as transaction code 2 without reading a reply.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzass extends zzgc implements zzast {
    zzass(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.rewarded.client.IRewardedAdSkuListener");
    }

    @Override // com.go.android.gms.internal.ads.zzast
    public final void zza(zzasf rewardItem, String str, String str2) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        zzge.zza(data, rewardItem);
        data.writeString(str);
        data.writeString(str2);
        zza(2, data);
    }
}
