// Stand-in for the (renamed) ads SDK's RemoteVideoController handle (IRemoteVideoController): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface RemoteVideoController extends IInterface {
    static RemoteVideoController asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IRemoteVideoController");
        return local instanceof RemoteVideoController ? (RemoteVideoController) local : () -> binder;
    }
}
