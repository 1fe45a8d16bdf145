/*
 * Reward item contract: a string type and an int amount, both read across Binder.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzasf extends IInterface {
    int getAmount() throws RemoteException;

    String getType() throws RemoteException;
}
