// Stand-in for the (renamed) ads SDK's AdDialogHandle handle (IAdDialogHandle): an interface passed across the binder.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;

public interface AdDialogHandle extends IInterface {
    static AdDialogHandle asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IAdDialogHandle");
        return local instanceof AdDialogHandle ? (AdDialogHandle) local : () -> binder;
    }
}
