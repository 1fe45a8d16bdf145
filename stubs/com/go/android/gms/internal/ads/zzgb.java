// Stand-in for the (renamed) Google Play services obfuscated binder base (zzgb): BinderStub under
// its obfuscated name, dispatching to zza.
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzgb extends BinderStub {
    protected zzgb(String descriptor) {
        super(descriptor);
    }

    protected abstract boolean zza(int code, Parcel data, Parcel reply, int flags) throws RemoteException;

    @Override
    protected final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        return zza(code, data, reply, flags);
    }
}
