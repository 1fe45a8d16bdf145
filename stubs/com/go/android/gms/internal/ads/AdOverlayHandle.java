// Stand-in for the (renamed) ads SDK's AdOverlayHandle handle (IAdOverlayHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdOverlayHandle extends IInterface {
    static AdOverlayHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdOverlayHandle");
        return local instanceof AdOverlayHandle ? (AdOverlayHandle) local : () -> binder;
    }
}
