// Stand-in for the (renamed) ads SDK's AdVideoStateListener handle (IAdVideoStateListener): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdVideoStateListener extends IInterface {
    static AdVideoStateListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdVideoStateListener");
        return local instanceof AdVideoStateListener ? (AdVideoStateListener) local : () -> binder;
    }
}
