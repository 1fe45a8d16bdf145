/*
 * Exposes one boolean query for reading a single on/off setting.
 */
package com.go.android.gms.internal.measurement;

public interface AdmobAppIdOmissionFlag {
   boolean isEnabled();
}
