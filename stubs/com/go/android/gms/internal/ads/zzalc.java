// Stand-in for the (renamed) ads SDK's zzalc handle (IAdapterCreator): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface zzalc extends IInterface {
    static zzalc asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdapterCreator");
        return local instanceof zzalc ? (zzalc) local : () -> binder;
    }
}
