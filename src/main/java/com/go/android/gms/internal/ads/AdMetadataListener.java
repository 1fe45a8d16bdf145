/*
 * Callback with one notification that the ad metadata has changed.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdMetadataListener extends IInterface {
    void onAdMetadataChanged() throws RemoteException;
}
