// Stand-in for the (renamed) ads SDK's zzxa handle (IResponseInfoHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface zzxa extends IInterface {
    static zzxa asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IResponseInfoHandle");
        return local instanceof zzxa ? (zzxa) local : () -> binder;
    }
}
