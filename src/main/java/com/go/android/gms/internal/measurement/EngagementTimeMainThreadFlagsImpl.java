/*
 * Builds a boolean flag value with false and a long one with 0L at class load from one shared
 * builder. isEnabled reads only the boolean value, and isSupported always returns true without
 * consulting either flag.
 */
package com.go.android.gms.internal.measurement;

public final class EngagementTimeMainThreadFlagsImpl implements EngagementTimeMainThreadFlags {
    private final static FlagValue<Boolean> engagementTimeMainThreadFlag;
    private final static FlagValue<Long> engagementTimeMainThreadIdFlag;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement"));
        engagementTimeMainThreadFlag = builder.flag("measurement.engagement_time_main_thread", false);
        engagementTimeMainThreadIdFlag = builder.flag("measurement.id.engagement_time_main_thread", 0L)
                ;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return engagementTimeMainThreadFlag.get().booleanValue();
    }
}
