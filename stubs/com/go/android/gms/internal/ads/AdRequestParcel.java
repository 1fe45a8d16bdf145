// Stand-in for the (renamed) ads SDK's AdRequestParcel: an ad request sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class AdRequestParcel extends BundleParcel {
    public AdRequestParcel(Bundle extras) {
        super(extras);
    }

    public static final Creator<AdRequestParcel> CREATOR = creator(AdRequestParcel.class, AdRequestParcel::new);
}
