/*
 * Adapts one OkHttp call to FileDownloader's connection interface. FileDownloader shapes the
 * request through addHeader and setRequestMethod, then calls execute, then reads the code, headers
 * and body stream, and finally calls ending. requestBuilder collects the settings, while request
 * and response exist only between execute and ending. Creator gives every connection the same
 * client.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http.download;

import com.liulishuo.filedownloader.connection.FileDownloadConnection;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A FileDownloader connection made with OkHttp: one request per download (or per resumed part).
 */
public class DownloadConnection implements FileDownloadConnection {

    private final OkHttpClient client;
    private final Request.Builder requestBuilder;
    /**
     * Null before execute and again after ending; the request and response getters check for this.
     */
    private Request request;
    private Response response;

    DownloadConnection(String url, OkHttpClient client) {
        this.client = client;
        this.requestBuilder = new Request.Builder().url(url);
    }

    @Override
    public void addHeader(String name, String value) {
        requestBuilder.addHeader(name, value);
    }

    @Override
    public boolean dispatchAddResumeOffset(String etag, long offset) {
        // FileDownloader then sends the Range header itself through addHeader
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // Before execute or after ending there is no body, so the call fails with IOException
        // instead of returning null.
        ResponseBody body = response == null ? null : response.body();
        if (body == null) {
            throw new IOException("no response body");
        }
        return body.byteStream();
    }

    @Override
    public Map<String, List<String>> getRequestHeaderFields() {
        // Before execute, a request is built from the builder so the headers added so far can
        // still be listed.
        return (request != null ? request : requestBuilder.build()).headers().toMultimap();
    }

    @Override
    public Map<String, List<String>> getResponseHeaderFields() {
        return response == null ? null : response.headers().toMultimap();
    }

    @Override
    public String getResponseHeaderField(String name) {
        return response == null ? null : response.header(name);
    }

    @Override
    public boolean setRequestMethod(String method) {
        // A null body is passed, so OkHttp rejects methods that require a body, such as POST, with
        // an IllegalArgumentException.
        requestBuilder.method(method, null);
        return true;
    }

    @Override
    public void execute() throws IOException {
        request = requestBuilder.build();
        // A synchronous call that blocks the calling thread; the response stays open for
        // getInputStream until ending.
        response = client.newCall(request).execute();
    }

    @Override
    public int getResponseCode() throws IOException {
        if (response == null) {
            throw new IOException("not executed");
        }
        return response.code();
    }

    @Override
    public void ending() {
        // Closing the body gives the connection back to the client; the fields are then cleared,
        // while requestBuilder keeps its headers.
        if (response != null && response.body() != null) {
            response.body().close();
        }
        request = null;
        response = null;
    }

    /**
     * Makes the connections for FileDownloader from one shared client.
     */
    public static class Creator implements FileDownloadHelper.ConnectionCreator {

        /**
         * One client shared by every connection this creator makes, so they share its connection
         * pool and timeouts.
         */
        private final OkHttpClient client;

        public Creator(OkHttpClient client) {
            this.client = client;
        }

        @Override
        public FileDownloadConnection create(String url) {
            return new DownloadConnection(url, client);
        }
    }
}
