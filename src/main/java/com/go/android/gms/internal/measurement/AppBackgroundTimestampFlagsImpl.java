/*
 * Backs isEnabled with one static flag value created at class load from a package-scoped source,
 * its key and true, while isSupported ignores the flag and always returns true.
 */
package com.go.android.gms.internal.measurement;

public final class AppBackgroundTimestampFlagsImpl implements AppBackgroundTimestampFlags {
    private final static FlagValue<Boolean> appBackgroundTimestampFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.lifecycle.app_background_timestamp_when_backgrounded", true)
            ;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return appBackgroundTimestampFlag.get().booleanValue();
    }
}
