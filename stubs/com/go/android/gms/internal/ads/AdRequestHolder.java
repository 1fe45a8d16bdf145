// Stand-in for the (renamed) ads SDK's holder of an ad request's result.
package com.go.android.gms.internal.ads;

public class AdRequestHolder<T> {
    private final T result;

    public AdRequestHolder(T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
