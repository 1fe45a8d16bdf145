/*
 * Listener contract with a single call that takes a reward item and two strings.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface zzast extends IInterface {
    void zza(zzasf rewardItem, String str, String str2) throws RemoteException;
}
