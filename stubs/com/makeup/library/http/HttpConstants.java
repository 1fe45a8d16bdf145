// Stand-in for the vendor HTTP library's HttpConstants: the log tag and the codes the client sets itself.
package com.makeup.library.http;

public interface HttpConstants {

    String TAG = "HttpManager";

    /**
     * code of the envelope handed to the callback when the server can't be reached or its answer can't be read
     */
    String NETWORK_ERROR_CODE = "-1";
}
