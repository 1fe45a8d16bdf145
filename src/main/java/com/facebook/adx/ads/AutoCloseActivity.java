package com.facebook.adx.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Started over a full-screen ad that stayed open too long: its new, cleared task ends the ad, and
 * the app is opened again from its launcher screen.
 */
public class AutoCloseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
