// Stand-in for the OneSignal push SDK's OSDeviceState: push token and player id of this device.
package com.onesignal;

public class OSDeviceState {
    private final String pushToken;
    private final String userId;

    OSDeviceState(String pushToken, String userId) {
        this.pushToken = pushToken;
        this.userId = userId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getUserId() {
        return userId;
    }
}
