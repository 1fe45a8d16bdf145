/*
 * Answers isEnabled from one static flag value, built once at class load from a package-scoped
 * source, its string key and the value true.
 */
package com.go.android.gms.internal.measurement;

public final class AdmobAppIdOmissionFlagImpl implements AdmobAppIdOmissionFlag {
    private final static FlagValue<Boolean> admobAppIdOmissionFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.module.collection.conditionally_omit_admob_app_id", true)
            ;

    @Override
    public final boolean isEnabled() {
        return admobAppIdOmissionFlag.get().booleanValue();
    }
}
