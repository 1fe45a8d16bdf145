/*
 * Reads isEnabled from one static flag value that is built once at class load from a
 * package-scoped source, its key and true. isSupported ignores the flag and always returns true.
 */
package com.go.android.gms.internal.measurement;

public final class ImprovedMessagingServiceFlagsImpl implements ImprovedMessagingServiceFlags {
    private final static FlagValue<Boolean> improvedMessagingServiceFlag = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement")).flag("measurement.logging.improved_messaging_q4_2019_service", true)
            ;

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return improvedMessagingServiceFlag.get().booleanValue();
    }
}
