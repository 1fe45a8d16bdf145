// Stand-in for the (renamed) Google Play services measurement flag value. With no flag service on
// the device, a flag has its default value.
package com.go.android.gms.internal.measurement;

public final class FlagValue<T> {
    private final String name;
    private final T defaultValue;

    FlagValue(String name, T defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public T get() {
        return defaultValue;
    }
}
