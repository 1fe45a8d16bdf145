/*
 * Pairs a support check with one boolean query.
 */
package com.go.android.gms.internal.measurement;

public interface ServiceFlagPair {
    boolean isSupported();

    boolean isEnabled();
}
