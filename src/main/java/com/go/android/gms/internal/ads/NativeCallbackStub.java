/*
 * Reads native callback transactions and calls onAdLoaded for code 1 or onAdFailedToLoad for code
 * 2 on the subclass; other codes return false.
 */
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class NativeCallbackStub extends BinderStub implements NativeCallback {
    public NativeCallbackStub() {
        super("com.go.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                // A NativeAd2 is rebuilt from the binder the proxy wrote.
                onAdLoaded(NativeAdFactory.asInterface(data.readStrongBinder()));
                break;
            case 2:
                onAdFailedToLoad(data.readString());
                break;
            default:
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
