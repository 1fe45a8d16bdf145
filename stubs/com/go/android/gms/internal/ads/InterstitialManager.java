// Stand-in for the (renamed) ads SDK's InterstitialManager handle (IInterstitialManager): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface InterstitialManager extends IInterface {
    static InterstitialManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IInterstitialManager");
        return local instanceof InterstitialManager ? (InterstitialManager) local : () -> binder;
    }
}
