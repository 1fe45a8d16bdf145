/*
 * Holds one cache record's metadata: key, etag, server date, last-modified time, hard and soft
 * TTL, and response headers. An entry is built either from a CacheEntryData or by readFrom.
 * writeTo writes the same fields in the order readFrom reads them, starting with the magic int, so
 * a written entry can be read back.
 */
package com.go.android.gms.internal.ads;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class CacheEntry {
    /**
     * The only mutable field; neither constructor sets it, so it stays 0 until something assigns
     * it.
     */
    long dataSize;
    final String etag;
    final String key;
    final long lastModified;
    final List<HttpHeader> responseHeaders;
    final long serverDate;
    final long softTtl;
    final long ttl;

    private CacheEntry(String key, String etag, long serverDate, long lastModified, long ttl, long softTtl, List<HttpHeader> responseHeaders) {
        this.key = key;
        // An empty etag becomes null; writeTo turns null back into an empty string, so the etag is
        // still null after a round trip.
        this.etag = "".equals(etag) ? null : etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = responseHeaders;
    }

    /**
     * Prefers allResponseHeaders, a list that can carry several headers with the same name. Only
     * when it is null does it copy responseHeaders, one HttpHeader per map entry, and in that case
     * the map must be non-null.
     */
    CacheEntry(String key, CacheEntryData cacheEntryData) {
        List<HttpHeader> headers;
        String etag = cacheEntryData.etag;
        long serverDate = cacheEntryData.serverDate;
        long lastModified = cacheEntryData.lastModified;
        long ttl = cacheEntryData.ttl;
        long softTtl = cacheEntryData.softTtl;
        if (cacheEntryData.allResponseHeaders != null) {
            headers = cacheEntryData.allResponseHeaders;
        } else {
            Map<String, String> headerMap = cacheEntryData.responseHeaders;
            headers = new ArrayList<>(headerMap.size());
            for (Map.Entry<String, String> entry : headerMap.entrySet()) {
                headers.add(new HttpHeader(entry.getKey(), entry.getValue()));
            }
        }
        this.key = key;
        if ("".equals(etag)) {
            etag = null;
        }
        this.etag = etag;
        this.serverDate = serverDate;
        this.lastModified = lastModified;
        this.ttl = ttl;
        this.softTtl = softTtl;
        this.responseHeaders = headers;
    }

    /**
     * Reads in writeTo's order: magic int, key, etag, four longs, then headers. If the first int
     * isn't the magic number it throws IOException before reading anything else, so a stream not
     * positioned at an entry is rejected.
     */
    static CacheEntry readFrom(CacheInputStream cacheInputStream) throws IOException {
        // 538247942 is the magic number that starts every cache entry header
        if (CacheStreams.readInt((InputStream) cacheInputStream) == 538247942) {
            String key = CacheStreams.readString(cacheInputStream);
            String etag = CacheStreams.readString(cacheInputStream);
            long serverDate = CacheStreams.readLong(cacheInputStream);
            long lastModified = CacheStreams.readLong(cacheInputStream);
            long ttl = CacheStreams.readLong(cacheInputStream);
            long softTtl = CacheStreams.readLong(cacheInputStream);
            List<HttpHeader> headers = CacheStreams.readHeaders(cacheInputStream);
            return new CacheEntry(key, etag, serverDate, lastModified, ttl, softTtl, headers);
        }
        throw new IOException();
    }

    /**
     * Returns false instead of throwing when a write or the flush fails, after logging the
     * exception; bytes written before the failure remain in the stream.
     */
    final boolean writeTo(OutputStream outputStream) {
        try {
            CacheStreams.writeInt(outputStream, 538247942);
            CacheStreams.writeString(outputStream, this.key);
            String etagValue = this.etag;
            CacheStreams.writeString(outputStream, etagValue == null ? "" : etagValue);
            CacheStreams.writeLong(outputStream, this.serverDate);
            CacheStreams.writeLong(outputStream, this.lastModified);
            CacheStreams.writeLong(outputStream, this.ttl);
            CacheStreams.writeLong(outputStream, this.softTtl);
            List<HttpHeader> headers = this.responseHeaders;
            // A null header list is written as count 0, so the record keeps the layout that
            // readFrom expects.
            if (headers != null) {
                CacheStreams.writeInt(outputStream, headers.size());
                for (HttpHeader httpHeader : headers) {
                    CacheStreams.writeString(outputStream, httpHeader.getName());
                    CacheStreams.writeString(outputStream, httpHeader.getValue());
                }
            } else {
                CacheStreams.writeInt(outputStream, 0);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            DebugLog.d("%s", e.toString());
            return false;
        }
    }
}
