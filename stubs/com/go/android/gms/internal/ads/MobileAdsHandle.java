// Stand-in for the (renamed) ads SDK's MobileAdsHandle handle (IMobileAdsSettingManager): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface MobileAdsHandle extends IInterface {
    static MobileAdsHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IMobileAdsSettingManager");
        return local instanceof MobileAdsHandle ? (MobileAdsHandle) local : () -> binder;
    }
}
