// Stand-in for the (renamed) ads SDK's com.go.android.gms.ads.internal.client.IVideoController proxy: sends each call to the remote binder.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public class VideoControllerProxy extends BinderProxy implements VideoControllerInterface {
    VideoControllerProxy(IBinder remote) {
        super(remote, "com.go.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public void play() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(1, data);
    }

    @Override
    public void pause() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(2, data);
    }

    @Override
    public void mute(boolean p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.writeBoolean(data, p0);
        transact(3, data);
    }

    @Override
    public boolean isMuted() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(4, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public int getPlaybackState() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(5, data);
        int result = reply.readInt();
        reply.recycle();
        return result;
    }

    @Override
    public float getDuration() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(6, data);
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public float getCurrentTime() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(7, data);
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacksInterface p0) throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        ParcelUtils.write(data, p0);
        transact(8, data);
    }

    @Override
    public float getAspectRatio() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(9, data);
        float result = reply.readFloat();
        reply.recycle();
        return result;
    }

    @Override
    public boolean isCustomControlsEnabled() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(10, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public VideoLifecycleCallbacksInterface getVideoLifecycleCallbacks() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(11, data);
        VideoLifecycleCallbacksInterface result = (reply.readStrongBinder() == null ? null : new VideoLifecycleCallbacksProxy(reply.readStrongBinder()));
        reply.recycle();
        return result;
    }

    @Override
    public boolean isClickToExpandEnabled() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        Parcel reply = transactAndReadException(12, data);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public void stop() throws RemoteException {
        Parcel data = obtainAndWriteInterfaceToken();
        transact(13, data);
    }
}
