/*
 * Serves IResponseInfo calls for a subclass that supplies the two adapter getters, and turns a raw
 * binder into a ResponseInfoInterface. dispatchTransaction answers code 1 with
 * getMediationAdapterClassName and code 2 with getMediationAdapterName, writing the no-exception
 * marker and then the string.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class ResponseInfoStub extends BinderStub implements ResponseInfoInterface {
    public static ResponseInfoInterface asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IResponseInfo");
        // An in-process implementation is returned as is, so calls skip parceling; otherwise
        // ResponseInfoProxy is used.
        if (queryLocalInterface instanceof ResponseInfoInterface) {
            return (ResponseInfoInterface) queryLocalInterface;
        }
        return new ResponseInfoProxy(binder);
    }

    public ResponseInfoStub() {
        super("com.go.android.gms.ads.internal.client.IResponseInfo");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        String mediationAdapterName;
        if (i != 1) {
            if (i != 2) {
                // Any other code returns false and leaves the reply untouched.
                return false;
            }
            mediationAdapterName = getMediationAdapterName();
            parcel2.writeNoException();
            parcel2.writeString(mediationAdapterName);
        } else {
            mediationAdapterName = getMediationAdapterClassName();
            parcel2.writeNoException();
            parcel2.writeString(mediationAdapterName);
        }
        return true;
    }
}
