// Stand-in for the (renamed) ads SDK's AdCallbackHandle handle (IAdCallbackHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdCallbackHandle extends IInterface {
    static AdCallbackHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdCallbackHandle");
        return local instanceof AdCallbackHandle ? (AdCallbackHandle) local : () -> binder;
    }
}
