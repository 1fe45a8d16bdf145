/*
 * Maps code 2 to onAdLoaded and code 3 to onAdFailedToLoad on the subclass, reading the message
 * string for code 3.
 */
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterstitialCallbackStub extends BinderStub implements InterstitialCallback {
    public InterstitialCallbackStub() {
        super("com.go.android.gms.ads.internal.mediation.client.rtb.IInterstitialCallback");
    }

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 2:
                onAdLoaded();
                break;
            case 3:
                onAdFailedToLoad(data.readString());
                break;
            default:
                // Any other code, 1 included, returns false and writes no reply.
                return false;
        }
        reply.writeNoException();
        return true;
    }
}
