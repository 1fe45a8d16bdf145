// Stand-in for the makeup library's PermissionUtil.
package com.makeup.library.common.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class PermissionUtil {

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
