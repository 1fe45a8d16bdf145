// Stand-in for the (renamed) ads SDK's HTTP header: a name and a value.
package com.go.android.gms.internal.ads;

public final class HttpHeader {
    private final String name;
    private final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
