// Stand-in for the Meitu secret-key native loader: there is no native library to load here.
package com.meitu.secret;

import android.content.Context;

public class MtSecret {
    public static void a(Context context) {
    }
}
