package com.bramerel.prettymakeup.beautyapp.makeover.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request to the app's server: a path under the base URL, the type the envelope's data is read
 * into, and the parameters. The base URL is the one in NetConstants, unless the system property
 * BASE_URL_PROPERTY names another (a local server, for example).
 */
public class ApiRequest {

    /**
     * system property that points the requests at another server, e.g. "http://localhost:8080/707"
     */
    public static final String BASE_URL_PROPERTY = "makeover.server.url";

    private static volatile String baseUrl;

    /**
     * (re)reads the base URL
     */
    public static void init() {
        baseUrl = System.getProperty(BASE_URL_PROPERTY, NetConstants.PRO_BASE_URL);
    }

    public static String getBaseUrl() {
        if (baseUrl == null) {
            init();
        }
        return baseUrl;
    }

    public static class Builder<T> {

        private final String path;

        private Class<? extends T> resultType;

        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder(String path) {
            this.path = path;
        }

        public Builder<T> resultType(Class<? extends T> resultType) {
            this.resultType = resultType;
            return this;
        }

        /**
         * a null value is left out
         */
        public Builder<T> param(String key, Object value) {
            if (value != null) {
                params.put(key, String.valueOf(value));
            }
            return this;
        }

        public String getUrl() {
            return getBaseUrl() + path;
        }

        public Class<? extends T> getResultType() {
            return resultType;
        }

        public Map<String, String> getParams() {
            return params;
        }
    }
}
