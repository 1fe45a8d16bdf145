// Stand-in for the Meitu country-location SDK's options (obfuscated name f).
package com.meitu.countrylocation;

public class f {
    private int timeoutMs;

    /** Lookup timeout in milliseconds. */
    public void c(int timeoutMs) {
        this.timeoutMs = timeoutMs;
    }
}
