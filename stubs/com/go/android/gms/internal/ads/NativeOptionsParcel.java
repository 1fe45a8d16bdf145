// Stand-in for the (renamed) ads SDK's NativeOptionsParcel: native ad options sent across the binder, its fields kept as a Bundle.
package com.go.android.gms.internal.ads;

import android.os.Bundle;

public class NativeOptionsParcel extends BundleParcel {
    public NativeOptionsParcel(Bundle extras) {
        super(extras);
    }

    public static final Creator<NativeOptionsParcel> CREATOR = creator(NativeOptionsParcel.class, NativeOptionsParcel::new);
}
