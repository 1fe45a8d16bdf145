/*
 * Reports a native ad load's result over a binder: the NativeAd2 on success, a message on failure.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface NativeCallback extends IInterface {
    void onAdLoaded(NativeAd2 nativeAd) throws RemoteException;

    void onAdFailedToLoad(String errorMessage) throws RemoteException;
}
