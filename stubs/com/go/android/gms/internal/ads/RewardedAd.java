// Stand-in for the (renamed) ads SDK's RewardedAd handle (IRewardedAdHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface RewardedAd extends IInterface {
    static RewardedAd asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardedAdHandle");
        return local instanceof RewardedAd ? (RewardedAd) local : () -> binder;
    }
}
