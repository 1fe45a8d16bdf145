// Stand-in for the (renamed) Google Mobile Ads MuteThisAdListener.
package com.go.android.gms.ads;

public interface MuteThisAdListener {
    void onAdMuted();
}
