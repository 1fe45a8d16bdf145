/*
 * Describes a mute-this-ad reason reached across a binder; each getter can fail with
 * RemoteException.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface MuteThisAdReasonInterface extends IInterface{

    /**
     * @return the description String.
     */
    String getDescription() throws RemoteException;

    String getReasonText() throws RemoteException;
}
