// Stand-in for the (renamed) ads SDK's NativeAdBuilder handle (INativeAdBuilder): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface NativeAdBuilder extends IInterface {
    static NativeAdBuilder asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.INativeAdBuilder");
        return local instanceof NativeAdBuilder ? (NativeAdBuilder) local : () -> binder;
    }
}
