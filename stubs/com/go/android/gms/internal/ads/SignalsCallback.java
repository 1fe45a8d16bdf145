// Stand-in for the (renamed) ads SDK's ISignalsCallback.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface SignalsCallback extends IInterface {
}
