/*
 * Sends the metadata-changed event as transaction code 1 over an IOnAdMetadataChangedListener
 * binder, the code OnAdMetadataChangedListenerStub dispatches to onAdMetadataChanged.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Proxy for an ad metadata change listener behind a binder.
 */
public final class OnAdMetadataChangedListenerProxy extends BinderProxy implements OnAdMetadataChangedListenerInterface {
    OnAdMetadataChangedListenerProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    }

    @Override
    public final void onAdMetadataChanged() throws RemoteException {
        // No reply is read here, unlike the string-returning proxies.
        transact(1, obtainAndWriteInterfaceToken());
    }
}
