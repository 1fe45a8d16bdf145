/*
 * Forwards onAdMetadataChanged to a remote listener as transaction code 1, carrying only the
 * interface token.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

public final class AdMetadataListenerProxy extends BinderProxy implements AdMetadataListener {
    AdMetadataListenerProxy(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.client.IAdMetadataListener");
    }

    @Override
    public final void onAdMetadataChanged() throws RemoteException {
        // No arguments follow the token, so the stub's case 1 reads nothing from the request.
        sendTransaction(1, obtainAndWriteInterfaceToken());
    }
}
