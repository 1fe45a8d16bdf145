// Stand-in for the (renamed) ads SDK's IVideoController: the video calls VideoControllerStub dispatches.
package com.go.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.go.android.gms.dynamic.IObjectWrapper;

public interface VideoControllerInterface extends IInterface {
    void play() throws RemoteException;

    void pause() throws RemoteException;

    void mute(boolean p0) throws RemoteException;

    boolean isMuted() throws RemoteException;

    int getPlaybackState() throws RemoteException;

    float getDuration() throws RemoteException;

    float getCurrentTime() throws RemoteException;

    void setVideoLifecycleCallbacks(VideoLifecycleCallbacksInterface p0) throws RemoteException;

    float getAspectRatio() throws RemoteException;

    boolean isCustomControlsEnabled() throws RemoteException;

    VideoLifecycleCallbacksInterface getVideoLifecycleCallbacks() throws RemoteException;

    boolean isClickToExpandEnabled() throws RemoteException;

    void stop() throws RemoteException;
}
