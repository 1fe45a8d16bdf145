// Stand-in for the (renamed) ads SDK's IAdListener: the call the SDK makes when an ad leaves the app.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface AdListener extends IInterface {
    static AdListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdListener");
        return local instanceof AdListener ? (AdListener) local : new AdListenerProxy(binder);
    }

    void onAdLeftApplication() throws RemoteException;
}
