/*
 * Groups a support check and an on/off query with two feature queries.
 */
package com.go.android.gms.internal.measurement;

public interface ConsentFlagSet {
    boolean isSupported();

    boolean isEnabled();

    boolean isFeatureC();

    boolean isFeatureD();
}
