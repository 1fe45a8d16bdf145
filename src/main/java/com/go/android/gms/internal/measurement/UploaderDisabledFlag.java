/*
 * Exposes one boolean query for reading a single setting.
 */
package com.go.android.gms.internal.measurement;

public interface UploaderDisabledFlag {
   boolean isEnabled();
}
