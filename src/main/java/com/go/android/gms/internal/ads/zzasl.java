/*
 * Callback contract for a rewarded ad being shown: opened, closed, failed to show with an int
 * code, and zza delivering a reward item.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzasl extends IInterface {
    void onRewardedAdClosed() throws RemoteException;

    void onRewardedAdFailedToShow(int i) throws RemoteException;

    void onRewardedAdOpened() throws RemoteException;

    void zza(zzasf rewardItem) throws RemoteException;
}
