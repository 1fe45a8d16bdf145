/*
 * Answers isEnabled from one static flag value built at class load from a package-scoped source,
 * its key and true. isSupported always returns true without reading the flag.
 */
package com.go.android.gms.internal.measurement;

public final class ImprovedMessagingClientFlagsImpl implements ImprovedMessagingClientFlags {
    private final static FlagValue<Boolean> improvedMessagingClientFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.logging.improved_messaging_q4_2019_client", true)
            ;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return improvedMessagingClientFlag.get().booleanValue();
    }
}
