/*
 * When run, calls onAdLeftApplication on the adListener held by the given AdListenerWrapper.
 */
package com.go.android.gms.internal.ads;

import android.os.RemoteException;

final class LeftApplicationNotifier implements Runnable {
    private final AdListenerWrapper listenerWrapper;

    LeftApplicationNotifier(AdListenerWrapper listenerWrapper) {
        this.listenerWrapper = listenerWrapper;
    }

    @Override
    public final void run() {
        try {
            this.listenerWrapper.adListener.onAdLeftApplication();
        } catch (RemoteException e) {
            AdLog.error("#007 Could not call remote method.", e);
        }
    }
}
