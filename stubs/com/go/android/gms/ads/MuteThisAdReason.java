// Stand-in for the (renamed) Google Mobile Ads MuteThisAdReason: a reason a user can give to mute an ad.
package com.go.android.gms.ads;

public interface MuteThisAdReason {
    String getDescription();
}
