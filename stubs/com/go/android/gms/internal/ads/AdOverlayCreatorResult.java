// Stand-in for the (renamed) ads SDK's AdOverlayCreatorResult handle (IAdOverlay): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdOverlayCreatorResult extends IInterface {
    static AdOverlayCreatorResult asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdOverlay");
        return local instanceof AdOverlayCreatorResult ? (AdOverlayCreatorResult) local : () -> binder;
    }
}
