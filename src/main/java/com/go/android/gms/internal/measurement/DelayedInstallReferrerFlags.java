/*
 * Pairs a support check with a boolean query for one setting.
 */
package com.go.android.gms.internal.measurement;

public interface DelayedInstallReferrerFlags {
    boolean isSupported();

    boolean isEnabled();
}
