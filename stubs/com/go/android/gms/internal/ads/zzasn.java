// Stand-in for the (renamed) ads SDK's IRewardedAdCallback proxy (obfuscated zzasn): sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class zzasn extends zzgc implements zzasl {
    zzasn(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override
    public void onRewardedAdOpened() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(1, data);
    }

    @Override
    public void onRewardedAdClosed() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(2, data);
    }

    @Override
    public void onRewardedAdFailedToShow(int p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeInt(p0);
        transact(3, data);
    }

    @Override
    public void zza(zzasf p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(4, data);
    }
}
