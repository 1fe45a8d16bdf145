package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Interface for listening to an ad metadata change event.
 */
public interface OnAdMetadataChangedListenerInterface extends IInterface {

/**
 * Called when the ad metadata changes.
 */
void onAdMetadataChanged() throws RemoteException;
}
