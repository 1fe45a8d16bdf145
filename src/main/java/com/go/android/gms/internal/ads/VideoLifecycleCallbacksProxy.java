/*
 * Sends each video lifecycle event to a remote IVideoLifecycleCallbacks object as its own
 * transaction code: start 1, play 2, pause 3, end 4 and mute 5, the same numbering
 * VideoLifecycleCallbacksStub dispatches.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class VideoLifecycleCallbacksProxy extends BinderProxy implements VideoLifecycleCallbacksInterface {
    VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.go.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }

    @Override
    public final void onVideoStart() throws RemoteException {
        transact(1, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onVideoPlay() throws RemoteException {
        transact(2, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onVideoPause() throws RemoteException {
        transact(3, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onVideoEnd() throws RemoteException {
        transact(4, obtainAndWriteInterfaceToken());
    }

    @Override
    public final void onVideoMute(boolean z) throws RemoteException {
        Parcel parcel = obtainAndWriteInterfaceToken();
        // The mute flag is written after the interface token and read back by the stub with
        // ParcelUtils.readBoolean, so both sides must keep this order.
        ParcelUtils.writeBoolean(parcel, z);
        transact(5, parcel);
    }
}
