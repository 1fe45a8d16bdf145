// Stand-in for the (renamed) ads SDK's IRewardedAd (obfuscated zzasg): the rewarded ad calls zzasj dispatches.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface zzasg extends IInterface {
    void zza(zzug p0, zzaso p1) throws RemoteException;

    void zza(zzasl p0) throws RemoteException;

    boolean isLoaded() throws RemoteException;

    String getMediationAdapterClassName() throws RemoteException;

    void zzh(IObjectWrapper p0) throws RemoteException;

    void zza(zzast p0) throws RemoteException;

    void zza(zzatb p0) throws RemoteException;

    void zza(zzwy p0) throws RemoteException;

    Bundle getAdMetadata() throws RemoteException;

    void zza(IObjectWrapper p0, boolean p1) throws RemoteException;

    zzasf zzpz() throws RemoteException;

    zzxa zzkb() throws RemoteException;
}
