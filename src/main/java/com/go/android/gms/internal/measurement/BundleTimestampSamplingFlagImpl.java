/*
 * Reads isEnabled from one static flag value that is built once, at class load, from a
 * package-scoped source, its key and true.
 */
package com.go.android.gms.internal.measurement;

public final class BundleTimestampSamplingFlagImpl implements BundleTimestampSamplingFlag {
    private final static FlagValue<Boolean> bundleTimestampSamplingFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.sampling.calculate_bundle_timestamp_before_sampling", true)
            ;

    @Override
    public final boolean isEnabled() {
        return bundleTimestampSamplingFlag.get().booleanValue();
    }
}
