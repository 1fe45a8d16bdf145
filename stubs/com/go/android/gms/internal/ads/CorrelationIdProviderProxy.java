// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.client.ICorrelationIdProvider proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class CorrelationIdProviderProxy extends BinderProxy implements CorrelationIdProvider {
    CorrelationIdProviderProxy(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.client.ICorrelationIdProvider");
    }

}
