/*
 * @DataBean response for a push token: a status code, a message and a data string.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import com.base.annotation.common.model.DataBean;

@DataBean
public class PushTokenInfos {
    int code;
    String message;
    String data;
}
