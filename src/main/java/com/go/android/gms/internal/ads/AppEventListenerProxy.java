/*
 * Sends an app event to a remote listener as transaction code 1, writing the two strings after the
 * interface token.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AppEventListenerProxy extends BinderProxy implements AppEventListener {
    AppEventListenerProxy(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    public final void onAppEvent(String str, String str2) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // str is written before str2, and the stub reads them back in that same order.
        data.writeString(str);
        data.writeString(str2);
        sendTransaction(1, data);
    }
}
