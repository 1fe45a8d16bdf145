/*
 * Receiving side of the app event listener: asInterface resolves a binder to a local listener or
 * an AppEventListenerProxy, and dispatchTransaction unpacks code 1 into a call to onAppEvent.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AppEventListenerStub extends BinderStub implements AppEventListener {
    public static AppEventListener asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A same-process listener under this descriptor is used directly, and any other binder is
        // wrapped in a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAppEventListener");
        return queryLocalInterface instanceof AppEventListener ? (AppEventListener) queryLocalInterface : new AppEventListenerProxy(iBinder);
    }

    public AppEventListenerStub() {
        super("com.go.android.gms.ads.internal.client.IAppEventListener");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (i) {
            case 1:
                // Java evaluates arguments left to right, so the first readString gets str and the
                // second gets str2, matching the proxy's write order.
                onAppEvent(parcel.readString(), parcel.readString());
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
