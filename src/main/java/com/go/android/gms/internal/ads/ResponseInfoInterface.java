/*
 * Gives the mediation adapter class name and adapter name of a response, each read through a
 * binder.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface ResponseInfoInterface extends IInterface {
  String getMediationAdapterClassName() throws RemoteException;

    String getMediationAdapterName() throws RemoteException;
}
