// Stand-in for the (renamed) ads SDK's VideoController handle (IVideoControllerHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface VideoController extends IInterface {
    static VideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IVideoControllerHandle");
        return local instanceof VideoController ? (VideoController) local : () -> binder;
    }
}
