/*
 * Serves IMuteThisAdReason calls for a subclass that supplies getDescription and getReasonText,
 * and turns a raw binder into a typed reason. dispatchTransaction maps code 1 and code 2 to those
 * getters and writes the no-exception marker and then the string into the reply.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class MuteThisAdReasonStub extends BinderStub implements MuteThisAdReasonInterface {
    public static MuteThisAdReasonInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.
                queryLocalInterface("com.go.android.gms.ads.internal.client.IMuteThisAdReason");
        // A binder living in this process yields its own object directly; otherwise calls go
        // through a new proxy.
        if (queryLocalInterface instanceof MuteThisAdReasonInterface) {
            return (MuteThisAdReasonInterface) queryLocalInterface;
        }
        return new MuteThisAdReasonProxy(binder);
    }

    public MuteThisAdReasonStub() {
        super("com.go.android.gms.ads.internal.client.IMuteThisAdReason");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String description;
        if (i != 1) {
            if (i != 2) {
                // Any other code returns false with nothing written to the reply.
                return false;
            }
            description = getReasonText();
            parcel2.writeNoException();
            parcel2.writeString(description);
        } else {
            description = getDescription();
            parcel2.writeNoException();
            parcel2.writeString(description);
        }
        return true;
    }
}
