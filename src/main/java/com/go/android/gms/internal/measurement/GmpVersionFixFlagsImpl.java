/*
 * Builds a boolean flag value with false and a long one with 0L at class load from one shared
 * builder. isEnabled reads only the boolean value, and isSupported returns true regardless of
 * either flag.
 */
package com.go.android.gms.internal.measurement;

public final class GmpVersionFixFlagsImpl implements GmpVersionFixFlags {
    private final static FlagValue<Boolean> gmpVersionFixFlag;
    private final static FlagValue<Long> gmpVersionFixIdFlag;

    static {
        FlagBuilder builder = new FlagBuilder(FlagSource.forPackage("com.go.android.gms.measurement"));
        gmpVersionFixFlag = builder.flag("measurement.service.fix_gmp_version", false);
        gmpVersionFixIdFlag = builder.flag("measurement.id.service.fix_gmp_version", 0L)
                ;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final boolean isEnabled() {
        return gmpVersionFixFlag.get().booleanValue();
    }
}
