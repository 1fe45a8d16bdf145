/*
 * Client proxy for the reward item, using the same codes as zzase: getType sends code 1 and reads
 * a string, and getAmount sends code 2 and reads an int.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class zzash extends zzgc implements zzasf {
    zzash(IBinder iBinder) {
        super(iBinder, "com.go.android.gms.ads.internal.rewarded.client.IRewardItem");
    }

    @Override // com.go.android.gms.internal.ads.zzasf
    public final String getType() throws RemoteException {
        Parcel reply = transactAndReadException(1, obtainAndWriteInterfaceToken());
        String readString = reply.readString();
        // The reply parcel is recycled only after its value is read, so the read has to stay above
        // this line.
        reply.recycle();
        return readString;
    }

    @Override // com.go.android.gms.internal.ads.zzasf
    public final int getAmount() throws RemoteException {
        Parcel reply = transactAndReadException(2, obtainAndWriteInterfaceToken());
        int readInt = reply.readInt();
        reply.recycle();
        return readInt;
    }
}
