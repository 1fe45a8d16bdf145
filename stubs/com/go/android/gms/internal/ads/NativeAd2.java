// Stand-in for the (renamed) ads SDK's NativeAd2 handle (IUnifiedNativeAd): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface NativeAd2 extends IInterface {
    static NativeAd2 asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.IUnifiedNativeAd");
        return local instanceof NativeAd2 ? (NativeAd2) local : () -> binder;
    }
}
