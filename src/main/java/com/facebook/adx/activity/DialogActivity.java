/*
 * Shows a single-message alert from its own activity, so any context can raise it. Both OK and
 * cancelling finish the activity, so nothing is left behind the dialog.
 */
package com.facebook.adx.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Tells a former subscriber the subscription has ended.
 */
public class DialogActivity extends Activity {

    public static void launch(Context context) {
        Intent intent = new Intent(context, DialogActivity.class);
        // NEW_TASK allows a context that is not an activity, such as the application, to start
        // this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("Your subscription has ended. Subscribe again to keep the app ad-free.")
                .setPositiveButton("OK", (dialog, which) -> finish())
                .setOnCancelListener(dialog -> finish())
                .show();
    }
}
