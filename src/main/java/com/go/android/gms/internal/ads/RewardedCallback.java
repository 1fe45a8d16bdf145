/*
 * Reports a rewarded ad load's result over a binder: success carries no data, failure carries a
 * message.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface RewardedCallback extends IInterface {
    void onAdFailedToLoad(String errorMessage) throws RemoteException;

    void onAdLoaded() throws RemoteException;
}
