/*
 * Forwards reason queries over an IMuteThisAdReason binder, sending code 1 for the description and
 * code 2 for the reason text, the codes MuteThisAdReasonStub dispatches.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MuteThisAdReasonProxy extends BinderProxy implements MuteThisAdReasonInterface {
    MuteThisAdReasonProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    public final String getDescription() throws RemoteException {
        Parcel parcel = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String readString = parcel.readString();
        // The string is read before the reply is recycled; a null written by the stub comes back
        // as null.
        parcel.recycle();
        return readString;
    }

    @Override
    public final String getReasonText() throws RemoteException {
        Parcel parcel = transactAndReadException(2, obtainAndWriteInterfaceToken());
        String readString = parcel.readString();
        parcel.recycle();
        return readString;
    }
}
