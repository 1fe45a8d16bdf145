/*
 * Declares a single boolean query for one setting.
 */
package com.go.android.gms.internal.measurement;

public interface BundleTimestampSamplingFlag {
   boolean isEnabled();
}
