// Stand-in for the (renamed) Google Play services measurement flag builder: declares flags of a source.
package com.go.android.gms.internal.measurement;

public final class FlagBuilder {
    private final FlagSource source;

    public FlagBuilder(FlagSource source) {
        this.source = source;
    }

    public FlagValue<Boolean> flag(String name, boolean defaultValue) {
        return new FlagValue<>(name, defaultValue);
    }

    public FlagValue<Long> flag(String name, long defaultValue) {
        return new FlagValue<>(name, defaultValue);
    }
}
