// Stand-in for the (renamed) ads SDK's native ad factory: turns a binder into the unified native ad it stands for.
package com.go.android.gms.internal.ads;

import android.os.IBinder;

public final class NativeAdFactory {
    private NativeAdFactory() {
    }

    public static NativeAd2 asInterface(IBinder binder) {
        return NativeAd2.asInterface(binder);
    }
}
