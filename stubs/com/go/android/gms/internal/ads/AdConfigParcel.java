// Stand-in for the (renamed) ads SDK's AdConfigParcel: an ad slot configuration (size) sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class AdConfigParcel extends BundleParcel {
    public AdConfigParcel(Bundle extras) {
        super(extras);
    }

    public static final Creator<AdConfigParcel> CREATOR = creator(AdConfigParcel.class, AdConfigParcel::new);
}
