/*
 * Receives IVideoController calls on the implementing side and routes each transaction code to the
 * matching abstract playback method of the subclass. Codes 1, 2, 3 and 13 are commands that share
 * the no-exception reply at the end of dispatchTransaction; the getter codes write their own reply
 * and return early. Codes 8 and 11 carry lifecycle-callback binders in and out.
 */
package com.go.android.gms.internal.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends BinderStub implements VideoControllerInterface {
    public VideoControllerStub() {
        super("com.go.android.gms.ads.internal.client.IVideoController");
    }

    public static VideoControllerInterface asInterface(IBinder binder) {
        // A null binder means no controller, so null is returned instead of a proxy.
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.go.android.gms.ads.internal.client.IVideoController");
        if (queryLocalInterface instanceof VideoControllerInterface) {
            return (VideoControllerInterface) queryLocalInterface;
        }
        return new VideoControllerProxy(binder);
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        // value is shared by the float getters (codes 6, 7 and 9) and callbacks by codes 8 and 11.
        float value;
        VideoLifecycleCallbacksInterface callbacks;
        switch (i) {
            case 1:
                play();
                break;
            case 2:
                pause();
                break;
            case 3:
                // The boolean argument must be read with the same ParcelUtils helper the sender
                // used to write it.
                mute(ParcelUtils.readBoolean(parcel));
                break;
            case 4:
                boolean muted = isMuted();
                parcel2.writeNoException();
                ParcelUtils.writeBoolean(parcel2, muted);
                return true;
            case 5:
                // Reusing i is harmless because this case returns right after writing the playback
                // state.
                i = getPlaybackState();
                parcel2.writeNoException();
                parcel2.writeInt(i);
                return true;
            case 6:
                value = getDuration();
                parcel2.writeNoException();
                parcel2.writeFloat(value);
                return true;
            case 7:
                value = getCurrentTime();
                parcel2.writeNoException();
                parcel2.writeFloat(value);
                return true;
            case 8:
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder is passed on as null callbacks.
                if (readStrongBinder == null) {
                    callbacks = null;
                } else {
                    // Same local-or-proxy choice as asInterface, applied to the
                    // IVideoLifecycleCallbacks descriptor.
                    IInterface queryLocalInterface = readStrongBinder.
                            queryLocalInterface("com.go.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    if (queryLocalInterface instanceof VideoLifecycleCallbacksInterface) {
                        callbacks = (VideoLifecycleCallbacksInterface) queryLocalInterface;
                    } else {
                        callbacks = new VideoLifecycleCallbacksProxy(readStrongBinder);
                    }
                }
                setVideoLifecycleCallbacks(callbacks);
                parcel2.writeNoException();
                return true;
            case 9:
                value = getAspectRatio();
                parcel2.writeNoException();
                parcel2.writeFloat(value);
                return true;
            case 10:
                boolean customControlsEnabled = isCustomControlsEnabled();
                parcel2.writeNoException();
                ParcelUtils.writeBoolean(parcel2, customControlsEnabled);
                return true;
            case 11:
                callbacks = getVideoLifecycleCallbacks();
                parcel2.writeNoException();
                // The callbacks go into the reply as an interface, so the caller receives a binder
                // it can wrap again.
                ParcelUtils.writeStrongInterface(parcel2, callbacks);
                return true;
            case 12:
                boolean clickToExpandEnabled = isClickToExpandEnabled();
                parcel2.writeNoException();
                ParcelUtils.writeBoolean(parcel2, clickToExpandEnabled);
                return true;
            case 13:
                stop();
                break;
            default:
                // Unknown codes return false before any reply is written.
                return false;
        }
        // Reached only by the command codes, whose reply holds nothing but the no-exception
        // marker.
        parcel2.writeNoException();
        return true;
    }
}
