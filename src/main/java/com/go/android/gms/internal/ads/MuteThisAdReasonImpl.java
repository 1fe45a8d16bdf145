package com.go.android.gms.internal.ads;

import android.os.RemoteException;

import com.go.android.gms.ads.MuteThisAdReason;

/**
 * MuteThisAdReason implementation that wraps a
 * {@link MuteThisAdReasonInterface} instance and presents it as a
 * {@link MuteThisAdReason}.
 */
public final class MuteThisAdReasonImpl implements MuteThisAdReason {
    /**
     * The wrapped reason.
     */
    private MuteThisAdReasonInterface reason;

    // The description is read once when this object is created.
    private final String description;

    /**
     * The description is fetched once here, so later calls need no binder round trip. On
     * RemoteException it is logged and stays null.
     */
    public MuteThisAdReasonImpl(MuteThisAdReasonInterface reason) {
        this.reason = reason;
        String description = null;
        try {
            description = reason.getDescription();
        } catch( RemoteException e) {
            AdLog.error("", e);
        }
        this.description = description;
    }

    @Override
    public final String getDescription() {
        return description;
    }

    public final MuteThisAdReasonInterface getReasonInterface() {
        return reason;
    }

    @Override
    public final String toString() {
        // May return null if the constructor's fetch failed.
        return description;
    }
}
