package com.facebook.adx.commons;

public class Constant {
    /** The library's server domain, hidden as the ad log's domain is (LogAdsEvent). */
    public static final String API_DOMAIN = ToolUtils.decode("46a35ed5b1aad948fe33136bb1ab35d4");
}
