/*
 * Receives the metadata-changed event on the implementing side of the IOnAdMetadataChangedListener
 * binder, calling the subclass's onAdMetadataChanged for transaction code 1, and converts a raw
 * binder into a typed listener.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub for an ad metadata change listener.
 */
public abstract class OnAdMetadataChangedListenerStub extends BinderStub implements OnAdMetadataChangedListenerInterface {
    public static OnAdMetadataChangedListenerInterface asInterface(IBinder binder) {
        // A null binder gives a null listener rather than a proxy.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
        // Same-process binders return their local listener object; remote ones are wrapped in
        // OnAdMetadataChangedListenerProxy.
        if (queryLocalInterface instanceof OnAdMetadataChangedListenerInterface) {
            return (OnAdMetadataChangedListenerInterface) queryLocalInterface;
        }
        return new OnAdMetadataChangedListenerProxy(binder);
    }

    public OnAdMetadataChangedListenerStub() {
        super("com.go.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            return false;
        }
        // The listener runs before the reply is marked exception-free, so an exception it throws
        // leaves the reply unwritten.
        onAdMetadataChanged();
        parcel2.writeNoException();
        return true;
    }
}
