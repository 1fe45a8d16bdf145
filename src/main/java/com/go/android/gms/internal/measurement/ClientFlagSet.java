/*
 * Groups a support check and an on/off query with three more feature queries.
 */
package com.go.android.gms.internal.measurement;

public interface ClientFlagSet {
    boolean isSupported();

    boolean isEnabled();

    boolean isFeatureC();

    boolean isFeatureD();

    boolean isFeatureE();
}
