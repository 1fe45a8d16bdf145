/*
 * Answers isEnabled from one static flag value built at class load from a package-scoped source,
 * its key and false. isSupported always returns true without consulting the flag.
 */
package com.go.android.gms.internal.measurement;

public final class DelayedInstallReferrerFlagsImpl implements DelayedInstallReferrerFlags {
    private final static FlagValue<Boolean> delayedInstallReferrerFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.sdk.referrer.delayed_install_referrer_api", false)
            ;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return delayedInstallReferrerFlag.get().booleanValue();
    }
}
