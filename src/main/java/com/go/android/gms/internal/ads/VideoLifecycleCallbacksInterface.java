/*
 * Video lifecycle events reported across a binder; their transaction codes are set by the proxy
 * and stub, not by this order.
 */
package com.go.android.gms.internal.ads;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoLifecycleCallbacksInterface extends IInterface {
  void onVideoEnd() throws RemoteException;

    void onVideoMute(boolean isMuted) throws RemoteException;

    void onVideoPause() throws RemoteException;

    void onVideoPlay() throws RemoteException;

    void onVideoStart() throws RemoteException;
}
