/*
 * Receiving side of the metadata listener: asInterface resolves a binder to a local listener or an
 * AdMetadataListenerProxy, and dispatchTransaction turns code 1 into a call to
 * onAdMetadataChanged.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AdMetadataListenerStub extends BinderStub implements AdMetadataListener {
    public static AdMetadataListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process listener registered under this descriptor is returned as is, and any
        // other non-null binder is wrapped in a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdMetadataListener");
        return queryLocalInterface instanceof AdMetadataListener ? (AdMetadataListener) queryLocalInterface : new AdMetadataListenerProxy(iBinder);
    }

    public AdMetadataListenerStub() {
        super("com.go.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1:
                onAdMetadataChanged();
                parcel2.writeNoException();
                return true;
            // Any code other than 1 returns false and writes nothing to the reply.
            default:
                return false;
        }
    }
}
