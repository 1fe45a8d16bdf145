// Stand-in for the protobuf ByteString the (renamed) measurement code names: immutable bytes.
package com.go.android.gms.internal.measurement;

public final class ByteString {
    private final byte[] bytes;

    public ByteString(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public byte[] toByteArray() {
        return bytes.clone();
    }

    public int size() {
        return bytes.length;
    }
}
