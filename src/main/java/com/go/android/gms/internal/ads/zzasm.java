/*
 * Creator contract: zzd takes a wrapper, a string, a zzalc and an int, and returns a raw IBinder
 * that the caller must resolve.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface zzasm extends IInterface {
    IBinder zzd(IObjectWrapper iObjectWrapper, String str, zzalc adapterCreator, int i) throws RemoteException;
}
