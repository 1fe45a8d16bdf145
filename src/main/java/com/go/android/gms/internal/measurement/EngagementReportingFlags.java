/*
 * Declares two separate boolean queries, each for its own setting.
 */
package com.go.android.gms.internal.measurement;

public interface EngagementReportingFlags {
    boolean isEfficientReportingEnabled();

    boolean isRedundantRemovalEnabled();
}
