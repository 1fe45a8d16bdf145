// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class SignalsCallbackProxy extends BinderProxy implements SignalsCallback {
    SignalsCallbackProxy(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.mediation.client.rtb.ISignalsCallback");
    }

}
