/*
 * Pairs a support check with an on/off query for one setting.
 */
package com.go.android.gms.internal.measurement;

public interface GaAppIdFlags {
    boolean isSupported();

    boolean isEnabled();
}
