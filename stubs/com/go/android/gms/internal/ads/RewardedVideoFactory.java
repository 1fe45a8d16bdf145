// Stand-in for the (renamed) ads SDK's RewardedVideoFactory handle (IRewardedVideoFactory): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface RewardedVideoFactory extends IInterface {
    static RewardedVideoFactory asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IRewardedVideoFactory");
        return local instanceof RewardedVideoFactory ? (RewardedVideoFactory) local : () -> binder;
    }
}
