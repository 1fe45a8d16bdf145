/*
 * Callback that receives a pair of strings for each app event.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface AppEventListener extends IInterface {
    void onAppEvent(String str, String str2) throws RemoteException;
}
