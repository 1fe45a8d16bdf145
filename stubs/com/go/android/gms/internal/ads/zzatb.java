// Stand-in for the (renamed) ads SDK's zzatb: rewarded ad options (obfuscated name), its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class zzatb extends BundleParcel {
    public zzatb(Bundle extras) {
        super(extras);
    }

    public static final Creator<zzatb> CREATOR = creator(zzatb.class, zzatb::new);
}
