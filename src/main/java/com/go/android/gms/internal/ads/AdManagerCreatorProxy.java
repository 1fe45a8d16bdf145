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
        // After the interface token, the arguments are written in a fixed order and sent as
        // transaction code 2. The receiving stub must read them in exactly this order.
        Parcel obtainAndWriteInterfaceToken = obtainAndWriteInterfaceToken();
        ParcelUtils.write(obtainAndWriteInterfaceToken, iObjectWrapper);
        ParcelUtils.write(obtainAndWriteInterfaceToken, adConfigParcel);
        obtainAndWriteInterfaceToken.writeString(str);
        ParcelUtils.write(obtainAndWriteInterfaceToken, adExtrasHolder);
        obtainAndWriteInterfaceToken.writeInt(i);
        obtainAndWriteInterfaceToken.writeInt(i2);
        Parcel transactAndReadException = transactAndReadException(2, obtainAndWriteInterfaceToken);
        IBinder readStrongBinder = transactAndReadException.readStrongBinder();
        // The reply is recycled only after the returned binder has been read out of it.
        transactAndReadException.recycle();
        return readStrongBinder;
    }
}
