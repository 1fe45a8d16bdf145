/*
 * Answers isEnabled from one static flag value that is built once, when the class loads, from a
 * package-scoped source, its key and true.
 */
package com.go.android.gms.internal.measurement;

public final class AudienceCacheInvalidationFlagImpl implements AudienceCacheInvalidationFlag {
    private final static FlagValue<Boolean> audienceCacheInvalidationFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.service.audience.invalidate_config_cache_after_app_unisntall", true)
            ;

    @Override
    public final boolean isEnabled() {
        return audienceCacheInvalidationFlag.get().booleanValue();
    }
}
