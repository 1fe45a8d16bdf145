// Stand-in for the (renamed) ads SDK's AdapterListenerFactory handle (IAdapterListenerFactory): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdapterListenerFactory extends IInterface {
    static AdapterListenerFactory asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.mediation.client.rtb.IAdapterListenerFactory");
        return local instanceof AdapterListenerFactory ? (AdapterListenerFactory) local : () -> binder;
    }
}
