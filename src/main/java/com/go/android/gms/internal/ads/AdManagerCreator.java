/*
 * Declares the remote call that builds an ad manager from six arguments and returns it as a raw
 * binder handle.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface AdManagerCreator extends IInterface {
    IBinder createAdManager(IObjectWrapper iObjectWrapper, AdConfigParcel adConfigParcel, String str, AdExtrasHolder adExtrasHolder, int i, int i2) throws RemoteException;
}
