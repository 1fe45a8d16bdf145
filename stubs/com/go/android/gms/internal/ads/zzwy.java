// Stand-in for the (renamed) ads SDK's zzwy handle (IOnPaidEventListener): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface zzwy extends IInterface {
    static zzwy zzh(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IOnPaidEventListener");
        return local instanceof zzwy ? (zzwy) local : () -> binder;
    }
}
