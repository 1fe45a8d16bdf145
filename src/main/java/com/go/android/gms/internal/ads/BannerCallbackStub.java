/*
 * Reads banner callback transactions in the order BannerCallbackProxy writes them and calls the
 * subclass's onAdLoaded or onAdFailedToLoad.
 */
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public abstract class BannerCallbackStub extends BinderStub implements BannerCallback {
    public BannerCallbackStub() {
        super("com.go.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // Rebuilds the wrapper from the binder, either as a local object or as a proxy.
                onAdLoaded(IObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                break;
            case 2:
                onAdFailedToLoad(data.readString());
                break;
            default:
                // Other codes return false without touching the reply.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
