/*
 * A task named ZendeskSDKInitTask whose loadResources does nothing, so running it performs only
 * the inherited steps.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

public class ZendeskInitTask extends UiInitTask {

    public ZendeskInitTask() {
        super( "ZendeskSDKInitTask");
    }
    @Override
    protected void loadResources(Context context) {
    }
}
