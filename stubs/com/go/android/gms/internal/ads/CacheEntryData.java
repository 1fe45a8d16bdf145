// Stand-in for the (renamed) ads SDK's HTTP cache record: validators, lifetimes and headers.
package com.go.android.gms.internal.ads;

import java.util.List;
import java.util.Map;

public class CacheEntryData {
    public String etag;
    public long serverDate;
    public long lastModified;
    public long ttl;
    public long softTtl;
    public List<HttpHeader> allResponseHeaders;
    public Map<String, String> responseHeaders;
}
