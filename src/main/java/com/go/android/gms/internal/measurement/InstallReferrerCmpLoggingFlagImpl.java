/*
 * Answers isEnabled from one static flag value that is built once, when the class loads, from a
 * package-scoped source, its key and false.
 */
package com.go.android.gms.internal.measurement;

public final class InstallReferrerCmpLoggingFlagImpl implements InstallReferrerCmpLoggingFlag {
    private final static FlagValue<Boolean> installReferrerCmpLoggingFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.referrer.enable_logging_install_referrer_cmp_from_apk", false)
            ;

    @Override
    public final boolean isEnabled() {
        return installReferrerCmpLoggingFlag.get().booleanValue();
    }
}
