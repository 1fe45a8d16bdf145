// Stand-in for the (renamed) Google Play services measurement callback that receives a Bundle.
package com.go.android.gms.internal.measurement;

import android.os.Bundle;

public abstract class BundleCallback {
    public abstract void onBundle(Bundle bundle);
}
