// Stand-in for the (renamed) ads SDK's OverlayWithViews handle (IOverlayWithViews): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface OverlayWithViews extends IInterface {
    static OverlayWithViews asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IOverlayWithViews");
        return local instanceof OverlayWithViews ? (OverlayWithViews) local : () -> binder;
    }
}
