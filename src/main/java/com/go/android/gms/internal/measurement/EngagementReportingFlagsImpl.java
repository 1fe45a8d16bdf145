/*
 * Creates two static boolean flag values at class load from one shared package-scoped builder,
 * each with its own key and false. Each interface method reads only its matching flag, so the two
 * results change independently of each other.
 */
package com.go.android.gms.internal.measurement;

public final class EngagementReportingFlagsImpl implements EngagementReportingFlags {
    private final static FlagValue<Boolean> efficientEngagementReportingFlag;
    private final static FlagValue<Boolean> redundantEngagementRemovalFlag;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement"));
        efficientEngagementReportingFlag = builder.flag("measurement.collection.efficient_engagement_reporting_enabled", false);
        redundantEngagementRemovalFlag = builder.flag("measurement.collection.redundant_engagement_removal_enabled", false)
                ;
    }

    @Override
    public final boolean isEfficientReportingEnabled() {
        return efficientEngagementReportingFlag.get().booleanValue();
    }

    @Override
    public final boolean isRedundantRemovalEnabled() {
        return redundantEngagementRemovalFlag.get().booleanValue();
    }
}
