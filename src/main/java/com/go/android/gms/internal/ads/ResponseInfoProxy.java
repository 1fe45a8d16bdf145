/*
 * Queries a remote IResponseInfo object: code 1 returns the mediation adapter class name and code
 * 2 the adapter name, matching the codes in ResponseInfoStub.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResponseInfoProxy extends BinderProxy implements ResponseInfoInterface {
    ResponseInfoProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    public final String getMediationAdapterClassName() throws RemoteException {
        Parcel parcel = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String readString = parcel.readString();
        // The string is taken out before recycling, since the parcel must not be used after
        // recycle.
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getMediationAdapterName() throws RemoteException {
        Parcel parcel = transactAndReadException(2, obtainAndWriteInterfaceToken());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }
}
