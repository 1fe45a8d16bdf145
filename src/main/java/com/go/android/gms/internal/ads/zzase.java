/*
 * Serves the reward-item Binder interface: transaction code 1 replies with getType's string and
 * code 2 replies with getAmount's int, each written after the no-exception marker, and any other
 * code returns false. The static zzal turns a raw IBinder into a zzasf, using a same-process
 * object when there is one and otherwise wrapping the binder in the zzash proxy.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzase extends zzgb implements zzasf {
    public zzase() {
        super("com.go.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    /**
     * A null binder gives null, not a proxy, so callers must handle a null result.
     */
    public static zzasf zzal(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardItem");
        if (queryLocalInterface instanceof zzasf) {
            return (zzasf) queryLocalInterface;
        }
        return new zzash(iBinder);
    }

    @Override // com.go.android.gms.internal.ads.zzgb
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            int amount = getAmount();
            parcel2.writeNoException();
            parcel2.writeInt(amount);
            return true;
        }
        String type = getType();
        parcel2.writeNoException();
        parcel2.writeString(type);
        return true;
    }
}
