// Stand-in for the (renamed) ads SDK's AdExtrasHolder handle (IAdExtras): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdExtrasHolder extends IInterface {
    static AdExtrasHolder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdExtras");
        return local instanceof AdExtrasHolder ? (AdExtrasHolder) local : () -> binder;
    }
}
