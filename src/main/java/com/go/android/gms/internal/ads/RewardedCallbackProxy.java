/*
 * Sends rewarded load results to a remote RewardedCallback as Parcels that open with the interface
 * token; codes 2 and 3 must match RewardedCallbackStub.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class RewardedCallbackProxy extends BinderProxy implements RewardedCallback {
    RewardedCallbackProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void onAdLoaded() throws RemoteException {
        // No argument follows, so the Parcel holds only the token.
        sendTransaction(2, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onAdFailedToLoad(String errorMessage) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        data.writeString(errorMessage);
        sendTransaction(3, data);
    }
}
