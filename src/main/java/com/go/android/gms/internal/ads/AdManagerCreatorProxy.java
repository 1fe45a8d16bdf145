/*
 * Client side of the ad manager creator: createAdManager packs its six arguments into a parcel,
 * sends transaction code 2 through the BinderProxy base, and returns the strong binder read from
 * the reply.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public final class AdManagerCreatorProxy extends BinderProxy implements AdManagerCreator {
    AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.client.IAdManagerCreator");
    }

    @Override
    public final IBinder createAdManager(IObjectWrapper iObjectWrapper, AdConfigParcel adConfigParcel, String str, AdExtrasHolder adExtrasHolder, int i, int i2) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, iObjectWrapper);
        ParcelUtils.write(data, adConfigParcel);
        data.writeString(str);
        ParcelUtils.write(data, adExtrasHolder);
        data.writeInt(i);
        data.writeInt(i2);
        // The parcel order (wrapper, config, string, extras, then the two ints) is the wire
        // contract, so the receiving side must read in this same order.
        Parcel reply = transactAndReadException(2, data);
        // The binder is read before recycle, because the reply parcel must not be used after it
        // goes back to the pool.
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        return binder;
    }
}
