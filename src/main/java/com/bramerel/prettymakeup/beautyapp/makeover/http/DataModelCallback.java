/*
 * Splits each reply for subclasses: onCallbackHandle logs the DataModel and calls onResult with
 * true only when its code equals SUCCESS_CODE.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.http.DataModel;
import com.makeup.library.http.HttpCallback;

public abstract class DataModelCallback<T> implements HttpCallback<T> {

    @Override
    public void onCallbackHandle(DataModel<T> dataModel) {
        LogUtil.log(TAG, "onCallbackHandle " + dataModel.toString());
        // Calling equals on the constant sends a null code to the failure branch instead of
        // throwing.
        if (NetConstants.SUCCESS_CODE.equals(dataModel.code)) {
            onResult(true, dataModel.code, dataModel.message, dataModel);
        } else {
            onResult(false, dataModel.code, dataModel.message, dataModel);
        }
    }
}
