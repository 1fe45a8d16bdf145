/*
 * Sends native load results to a remote NativeCallback: each call writes the interface token and
 * its argument into a Parcel and sends code 1 or 2, matching NativeCallbackStub.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NativeCallbackProxy extends BinderProxy implements NativeCallback {
    NativeCallbackProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.mediation.client.rtb.INativeCallback");
    }

    @Override
    public final void onAdLoaded(NativeAd2 nativeAd) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // Sent as a strong binder; the stub turns it back into a NativeAd2 with
        // NativeAdFactory.asInterface.
        ParcelUtils.writeStrongInterface(data, nativeAd);
        sendTransaction(1, data);
    }

    @Override
    public final void onAdFailedToLoad(String errorMessage) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(errorMessage);
        sendTransaction(2, data);
    }
}
