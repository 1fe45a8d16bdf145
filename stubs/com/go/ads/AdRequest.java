// Stand-in for the (renamed) legacy Google ads AdRequest: its error codes and genders.
package com.go.ads;

public final class AdRequest {
    private AdRequest() {
    }

    public enum ErrorCode { INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    public enum Gender { UNKNOWN, MALE, FEMALE }
}
