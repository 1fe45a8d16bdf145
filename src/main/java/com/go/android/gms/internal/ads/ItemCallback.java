package com.go.android.gms.internal.ads;

/**
 * Reports one request's outcome as an integer result code.
 */
public interface ItemCallback {

    /**
     * @param ad                   the request
     * @param result               result code
     */
    void onResult(AdRequestHolder<?> ad, int result);
}
