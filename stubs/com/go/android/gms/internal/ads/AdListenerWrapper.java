// Stand-in for the (renamed) ads SDK's holder of the app's remote ad listener.
package com.go.android.gms.internal.ads;

public class AdListenerWrapper {
    public final AdListener adListener;

    public AdListenerWrapper(AdListener adListener) {
        this.adListener = adListener;
    }
}
