/*
 * Builds a boolean flag value with false and a long one with 0L at class load from one shared
 * builder. isEnabled returns the boolean stored under a key that names a disable switch, so a true
 * result means that disable key is set. isSupported always returns true.
 */
package com.go.android.gms.internal.measurement;

public final class InstallStateReportingFlagImpl implements InstallStateReportingFlag {
    private final static FlagValue<Boolean> installStateReportingFlag;
    private final static FlagValue<Long> installStateReportingIdFlag;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement"));
        installStateReportingFlag = builder.flag("measurement.service.disable_install_state_reporting", false);
        installStateReportingIdFlag = builder.flag("measurement.id.service.disable_install_state_reporting", 0L)
                ;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return installStateReportingFlag.get().booleanValue();
    }
}
