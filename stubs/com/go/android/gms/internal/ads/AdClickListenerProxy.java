// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.client.IAdClickListener proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class AdClickListenerProxy extends BinderProxy implements AdClickListener {
    AdClickListenerProxy(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.client.IAdClickListener");
    }

    @Override
    public void onAdClicked() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(1, data);
    }
}
