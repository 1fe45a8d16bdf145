// Stand-in for the vendor HTTP library's HttpCallback: receives the parsed envelope of one request.
package com.makeup.library.http;

public interface HttpCallback<T> {

    String TAG = HttpConstants.TAG;

    void onCallbackHandle(DataModel<T> dataModel);

    void onResult(boolean success, String code, String message, DataModel<T> dataModel);
}
