// Stand-in for the provider helpers the (renamed) measurement code uses: a fixed value, or a
// provider wrapped as it is.
package com.go.android.gms.internal.measurement;

public final class Providers {
    private Providers() {
    }

    public static <T> Provider<T> of(T value) {
        return () -> value;
    }

    public static <T> Provider<T> of(Provider<T> provider) {
        return provider::get;
    }
}
