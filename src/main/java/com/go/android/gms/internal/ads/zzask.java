/*
 * Serves the rewarded-ad callback interface. Codes 1 and 2 call onRewardedAdOpened and
 * onRewardedAdClosed, code 3 resolves a reward-item binder and passes it to zza, and code 4 reads
 * an int for onRewardedAdFailedToShow. Every handled code ends at the shared writeNoException and
 * returns true; any other code returns false before that point.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class zzask extends zzgb implements zzasl {
    public zzask() {
        super("com.go.android.gms.ads.internal.rewarded.client.IRewardedAdCallback");
    }

    @Override // com.go.android.gms.internal.ads.zzgb
    protected final boolean zza(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        zzasf rewardItem;
        if (i == 1) {
            onRewardedAdOpened();
        } else if (i == 2) {
            onRewardedAdClosed();
        } else if (i != 3) {
            if (i != 4) {
                return false;
            }
            onRewardedAdFailedToShow(parcel.readInt());
        } else {
            IBinder readStrongBinder = parcel.readStrongBinder();
            // A null binder is passed on as a null reward item rather than being wrapped in zzash.
            if (readStrongBinder == null) {
                rewardItem = null;
            } else {
                IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.go.android.gms.ads.internal.rewarded.client.IRewardItem");
                if (queryLocalInterface instanceof zzasf) {
                    rewardItem = (zzasf) queryLocalInterface;
                } else {
                    rewardItem = new zzash(readStrongBinder);
                }
            }
            zza(rewardItem);
        }
        parcel2.writeNoException();
        return true;
    }
}
