// Stand-in for the (renamed) ads SDK's cache-file encoding: little-endian ints and longs, strings as
// a length and UTF-8 bytes, headers as a count and name/value pairs.
package com.go.android.gms.internal.ads;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class CacheStreams {
    private CacheStreams() {
    }

    private static int read(InputStream in) throws IOException {
        int b = in.read();
        if (b == -1) {
            throw new EOFException();
        }
        return b;
    }

    public static int readInt(InputStream in) throws IOException {
        return read(in) | (read(in) << 8) | (read(in) << 16) | (read(in) << 24);
    }

    public static long readLong(CacheInputStream in) throws IOException {
        long value = 0;
        for (int i = 0; i < 8; i++) {
            value |= ((long) read(in)) << (8 * i);
        }
        return value;
    }

    public static String readString(CacheInputStream in) throws IOException {
        long length = readLong(in);
        if (length < 0 || length > in.bytesRemaining()) {
            throw new IOException("string length " + length);
        }
        byte[] bytes = new byte[(int) length];
        int off = 0;
        while (off < bytes.length) {
            int n = in.read(bytes, off, bytes.length - off);
            if (n == -1) {
                throw new EOFException();
            }
            off += n;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static List<HttpHeader> readHeaders(CacheInputStream in) throws IOException {
        int count = readInt(in);
        if (count < 0) {
            throw new IOException("header count " + count);
        }
        List<HttpHeader> headers = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            headers.add(new HttpHeader(readString(in).intern(), readString(in).intern()));
        }
        return headers;
    }

    public static void writeInt(OutputStream out, int value) throws IOException {
        for (int i = 0; i < 4; i++) {
            out.write((value >> (8 * i)) & 0xff);
        }
    }

    public static void writeLong(OutputStream out, long value) throws IOException {
        for (int i = 0; i < 8; i++) {
            out.write((int) ((value >>> (8 * i)) & 0xff));
        }
    }

    public static void writeString(OutputStream out, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeLong(out, bytes.length);
        out.write(bytes, 0, bytes.length);
    }
}
