// Stand-in for the (renamed) ads SDK's NativeAdViewDelegate handle (INativeAdViewDelegate): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface NativeAdViewDelegate extends IInterface {
    static NativeAdViewDelegate asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.INativeAdViewDelegate");
        return local instanceof NativeAdViewDelegate ? (NativeAdViewDelegate) local : () -> binder;
    }
}
