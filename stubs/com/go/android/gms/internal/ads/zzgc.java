// Stand-in for the (renamed) Google Play services obfuscated binder proxy base (zzgc): BinderProxy
// with its one-way send under the obfuscated name zza.
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class zzgc extends BinderProxy {
    protected zzgc(IBinder remote, String descriptor) {
        super(remote, descriptor);
    }

    protected void zza(int code, Parcel data) throws RemoteException {
        transact(code, data);
    }
}
