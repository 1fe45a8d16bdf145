// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.rewarded.client.IRewardedAd proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class zzasi extends zzgc implements zzasg {
    zzasi(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.rewarded.client.IRewardedAd");
    }

    @Override
    public void zza(zzug p0, zzaso p1) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        ParcelUtils.write(data, p1);
        transact(1, data);
    }

    @Override
    public void zza(zzasl p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(2, data);
    }

    @Override
    public boolean isLoaded() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(3, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public String getMediationAdapterClassName() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(4, data);
        String result = reply.readString();
        reply.recycle();
        return result;
    }

    @Override
    public void zzh(IObjectWrapper p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(5, data);
    }

    @Override
    public void zza(zzast p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(6, data);
    }

    @Override
    public void zza(zzatb p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(7, data);
    }

    @Override
    public void zza(zzwy p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(8, data);
    }

    @Override
    public Bundle getAdMetadata() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(9, data);
        Bundle result = ParcelUtils.readParcelable(reply, Bundle.CREATOR);
        reply.recycle();
        return result;
    }

    @Override
    public void zza(IObjectWrapper p0, boolean p1) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        ParcelUtils.writeBoolean(data, p1);
        transact(10, data);
    }

    @Override
    public zzasf zzpz() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(11, data);
        zzasf result = zzase.zzal(reply.readStrongBinder());
        reply.recycle();
        return result;
    }

    @Override
    public zzxa zzkb() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(12, data);
        zzxa result = zzxa.asInterface(reply.readStrongBinder());
        reply.recycle();
        return result;
    }
}
