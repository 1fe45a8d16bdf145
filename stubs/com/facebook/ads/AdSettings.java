// Stand-in for the Audience Network SDK's AdSettings: keeps the debug and integration-error settings.
package com.facebook.ads;

import android.content.Context;

public final class AdSettings {
    private static boolean debugBuild;
    private static boolean testMode;
    private static IntegrationErrorMode integrationErrorMode;

    private AdSettings() {
    }

    public static boolean isTestMode(Context context) {
        return testMode;
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }

    public static void setDebugBuild(boolean debug) {
        debugBuild = debug;
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
        // Stored but never read here, unlike the real SDK, where it chooses crash or callback.
        integrationErrorMode = mode;
    }

    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE,
        INTEGRATION_ERROR_CALLBACK_MODE
    }
}
