// Stand-in for the Meitu camera library's activity holder (obfuscated name a).
package com.meitu.library.camera;

import android.app.Activity;

public class a_2 {
    private final Activity activity;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    public Activity a() {
        return activity;
    }
}
