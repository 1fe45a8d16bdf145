// Stand-in for the (renamed) ads SDK's AdOptionsParcel: ad options sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class AdOptionsParcel extends BundleParcel {
    public AdOptionsParcel(Bundle extras) {
        super(extras);
    }

    public static final Creator<AdOptionsParcel> CREATOR = creator(AdOptionsParcel.class, AdOptionsParcel::new);
}
