/*
 * Reads isEnabled from one static flag value built at class load with its key and false, while
 * isSupported returns true unconditionally.
 */
package com.go.android.gms.internal.measurement;

public final class AppInfoModifiedFlagsImpl implements AppInfoModifiedFlags {
    private final static FlagValue<Boolean> appInfoModifiedFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.service.use_appinfo_modified", false)
            ;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return appInfoModifiedFlag.get().booleanValue();
    }
}
