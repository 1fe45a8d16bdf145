/*
 * Receives video lifecycle events on the implementing side and calls the subclass's matching
 * callback for each of codes 1 to 5, then marks the reply exception-free.
 */
package com.go.android.gms.internal.ads;

import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoLifecycleCallbacksStub extends BinderStub implements VideoLifecycleCallbacksInterface {
    public VideoLifecycleCallbacksStub() {
        super("com.go.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
    }

    @Override
    protected final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            // Codes outside 1 to 5 return false with no callback run and nothing
                            // written.
                            return false;
                        }
                        // Only the mute event carries data: one boolean from the request.
                        onVideoMute(ParcelUtils.readBoolean(parcel));
                    } else {
                        onVideoEnd();
                    }
                } else {
                    onVideoPause();
                }
            } else {
                onVideoPlay();
            }
        } else {
            onVideoStart();
        }
        parcel2.writeNoException();
        return true;
    }
}
