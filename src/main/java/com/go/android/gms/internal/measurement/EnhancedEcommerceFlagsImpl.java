/*
 * Creates two static boolean flag values at class load from one builder, both with false.
 * isEnabled reads only the first one, keyed for format logs, and isSupported always returns true,
 * so the second key never affects this interface.
 */
package com.go.android.gms.internal.measurement;

public final class EnhancedEcommerceFlagsImpl implements EnhancedEcommerceFlags {
    private final static FlagValue<Boolean> enhancedEcommerceFormatLogsFlag;
    private final static FlagValue<Boolean> enhancedEcommerceNestedEventsFlag;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement"));
        enhancedEcommerceFormatLogsFlag = builder.flag("measurement.gold.enhanced_ecommerce.format_logs", false);
        enhancedEcommerceNestedEventsFlag = builder.flag("measurement.gold.enhanced_ecommerce.nested_complex_events", false)
                ;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return enhancedEcommerceFormatLogsFlag.get().booleanValue();
    }
}
