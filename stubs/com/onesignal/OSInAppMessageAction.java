// Stand-in for the OneSignal push SDK's OSInAppMessageAction: the URL an in-app message click carries.
package com.onesignal;

public class OSInAppMessageAction {
    private final String clickUrl;

    public OSInAppMessageAction(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }
}
