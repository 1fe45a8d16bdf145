/*
 * Declares a single boolean query for one on/off setting.
 */
package com.go.android.gms.internal.measurement;

public interface ParamNamesAlphabeticalFlag {
    boolean isEnabled();
}
