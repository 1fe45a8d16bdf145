/*
 * Reads isEnabled from one static flag value built at class load with its key and false, while
 * isSupported returns true unconditionally.
 */
package com.go.android.gms.internal.measurement;

public final class GaAppIdFlagsImpl implements GaAppIdFlags {
    private final static FlagValue<Boolean> gaAppIdFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.ga.ga_app_id", false)
            ;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return gaAppIdFlag.get().booleanValue();
    }
}
