/*
 * Sends banner load results to a remote BannerCallback: each call opens a Parcel with the
 * interface token, writes its argument, and sends it with the code that BannerCallbackStub
 * dispatches on.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public final class BannerCallbackProxy extends BinderProxy implements BannerCallback {
    BannerCallbackProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.mediation.client.rtb.IBannerCallback");
    }

    @Override
    public final void onAdLoaded(IObjectWrapper wrapper) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // Written as a strong binder so the receiver gets a callable reference; the transaction
        // goes out as code 1.
        ParcelUtils.writeStrongInterface(data, wrapper);
        sendTransaction(1, data);
    }

    @Override
    public final void onAdFailedToLoad(String errorMessage) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(errorMessage);
        sendTransaction(2, data);
    }
}
