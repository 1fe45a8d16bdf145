/*
 * Builds two static flag values at class load from one shared builder: a boolean one with false
 * and a long one with 0L, both under related keys. isEnabled reads only the boolean value, so the
 * long value has no effect on this interface's result.
 */
package com.go.android.gms.internal.measurement;

public final class AppLaunchEventOrderingFlagImpl implements AppLaunchEventOrderingFlag {
    private final static FlagValue<Boolean> appLaunchEventOrderingFlag;
    private final static FlagValue<Long> appLaunchEventOrderingIdFlag;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement"));
        appLaunchEventOrderingFlag = builder.flag("measurement.app_launch.event_ordering_fix", false);
        appLaunchEventOrderingIdFlag = builder.flag("measurement.id.app_launch.event_ordering_fix", 0L)
                ;
    }

    @Override
    public final boolean isEnabled() {
        return appLaunchEventOrderingFlag.get().booleanValue();
    }
}
