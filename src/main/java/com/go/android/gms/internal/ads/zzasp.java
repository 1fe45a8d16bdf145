/*
 * Client proxy for the rewarded-ad creator. zzd writes its four arguments after the interface
 * token, sends transaction code 1 and returns the binder read from the reply.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public final class zzasp extends zzgc implements zzasm {
    zzasp(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
    }

    @Override // com.go.android.gms.internal.ads.zzasm
    public final IBinder zzd(IObjectWrapper iObjectWrapper, String str, zzalc adapterCreator, int i) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        // The write order here sets the layout the receiving side must read: wrapper, string,
        // zzalc, then int.
        zzge.zza(data, iObjectWrapper);
        data.writeString(str);
        zzge.zza(data, adapterCreator);
        data.writeInt(i);
        Parcel reply = transactAndReadException(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        reply.recycle();
        return readStrongBinder;
    }
}
