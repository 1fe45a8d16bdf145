// Stand-in for the (renamed) ads SDK's ConnectionHandle handle (IConnectionHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface ConnectionHandle extends IInterface {
    static ConnectionHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IConnectionHandle");
        return local instanceof ConnectionHandle ? (ConnectionHandle) local : () -> binder;
    }
}
