// Stand-in for the (renamed) ads SDK's AdRequestParcel2: the second form of an ad request sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class AdRequestParcel2 extends BundleParcel {
    public AdRequestParcel2(Bundle extras) {
        super(extras);
    }

    public static final Creator<AdRequestParcel2> CREATOR = creator(AdRequestParcel2.class, AdRequestParcel2::new);
}
