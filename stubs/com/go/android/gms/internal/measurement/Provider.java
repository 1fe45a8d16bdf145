// Stand-in for the provider interface the (renamed) measurement code uses.
package com.go.android.gms.internal.measurement;

public interface Provider<T> {
    T get();
}
