// Stand-in for the (renamed) ads SDK's cache-file input stream: counts the bytes read.
package com.go.android.gms.internal.ads;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheInputStream extends FilterInputStream {
    private final long length;
    private long bytesRead;

    public CacheInputStream(InputStream in, long length) {
        super(in);
        this.length = length;
    }

    @Override
    public int read() throws IOException {
        int result = super.read();
        if (result != -1) {
            bytesRead++;
        }
        return result;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        int result = super.read(buffer, offset, count);
        if (result != -1) {
            bytesRead += result;
        }
        return result;
    }

    public long bytesRemaining() {
        return length - bytesRead;
    }
}
