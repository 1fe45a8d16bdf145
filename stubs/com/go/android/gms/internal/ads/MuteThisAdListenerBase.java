// Stand-in for the (renamed) ads SDK's mute-this-ad listener base.
package com.go.android.gms.internal.ads;

public abstract class MuteThisAdListenerBase {
    public abstract void onAdMuted();
}
