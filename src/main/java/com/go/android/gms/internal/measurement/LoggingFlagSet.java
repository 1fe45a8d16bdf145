/*
 * Groups a support check and an on/off query with four more feature queries.
 */
package com.go.android.gms.internal.measurement;

public interface LoggingFlagSet {
    boolean isSupported();

    boolean isEnabled();

    boolean isFeatureC();

    boolean isFeatureD();

    boolean isFeatureE();

    boolean isFeatureF();
}
