/*
 * Reports a banner load's result over a binder: the loaded ad as an IObjectWrapper, or a failure
 * message.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface BannerCallback extends IInterface {
    void onAdFailedToLoad(String errorMessage) throws RemoteException;

    void onAdLoaded(IObjectWrapper wrapper) throws RemoteException;
}
