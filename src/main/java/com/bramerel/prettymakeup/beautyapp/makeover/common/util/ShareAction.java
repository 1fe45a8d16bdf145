package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

import android.content.Intent;

import com.makeup.library.common.util.LogUtil;

/**
 * Results coming back from share targets started for a result. Nothing in the app waits on them,
 * so they are only logged.
 */
public class ShareAction {

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("ShareAction", "share result request=" + requestCode + " result=" + resultCode);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }
}
