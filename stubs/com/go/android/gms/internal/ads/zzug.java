// Stand-in for the (renamed) ads SDK's zzug: an ad request (obfuscated name), its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class zzug extends BundleParcel {
    public zzug(Bundle extras) {
        super(extras);
    }

    public static final Creator<zzug> CREATOR = creator(zzug.class, zzug::new);
}
