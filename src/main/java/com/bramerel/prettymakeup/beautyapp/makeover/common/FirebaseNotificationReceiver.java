/*
 * Routes notification broadcasts whose action equals ACTION, using an optional "link" extra. With
 * no link it brings the home activity forward. Otherwise openLink chooses between an in-app link
 * and a web URL, and isPackageOnTop checks whether this package already owns a running task. If it
 * owns one, the link opens directly. If not, the home activity starts with the link passed on in
 * its own "link" extra.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.advert.WebActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.LinkValidator;

import java.util.List;

public class FirebaseNotificationReceiver extends BroadcastReceiver {

    public static final String ACTION = "com.bramerel.prettymakeup.beautyapp.makeover.FirebaseNotificationReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (ACTION.equals(intent.getAction())) {
            String linkStr = intent.getStringExtra("link");
            if (!TextUtils.isEmpty(linkStr)) {
                openLink(context, linkStr);
            } else {
                Intent intent1 = new Intent(context, MakeupHomeActivity.class);
                // A receiver's context is not an activity, so NEW_TASK is needed to start one;
                // CLEAR_TOP with SINGLE_TOP reuses an existing home instance and clears whatever
                // is above it.
                intent1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
            }
        }
    }

    private void openLink(Context context, String value) {
        // App links go straight to ActivityNavigator only when the app's task is running;
        // otherwise the home activity receives the link.
        if (LinkValidator.isAppLink(value)) {
            final String packageName = "com.bramerel.prettymakeup.beautyapp.makeover";
            boolean isHome = isPackageOnTop(context, packageName);
            if (isHome) {
                ActivityNavigator.openAppLink(context, value);
            } else {
                Intent intent = new Intent(context, MakeupHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("link", value);
                context.startActivity(intent);
            }
        } else {
            final String packageName = "com.bramerel.prettymakeup.beautyapp.makeover";
            boolean isHome = isPackageOnTop(context, packageName);
            if (isHome) {
                // Links that are not app links open in WebActivity, passed as the "url" extra.
                Intent intent = new Intent();
                intent.setClass(context, WebActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("url", value);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, MakeupHomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("link", value);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Returns true when a running task has both its top and base activity in the given package.
     */
    public static boolean isPackageOnTop(Context context, String packName) {
        ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityMgr == null) {
            return false;
        }

        // At most 100 tasks are examined; an empty or null result counts as not on top.
        List<ActivityManager.RunningTaskInfo> tasks = activityMgr.getRunningTasks(100);
        if (tasks == null || tasks.size() == 0) {
            return false;
        }

        // The first task whose top and base activities both belong to the package gives true. A
        // task with another package's activity on top does not match.
        for (ActivityManager.RunningTaskInfo task : tasks) {
            ComponentName topActivityComponentName = task.topActivity;
            String topActivityPackageName = topActivityComponentName.getPackageName();
            ComponentName baseActivityComponentName = task.baseActivity;
            String baseActivityPackageName = baseActivityComponentName.getPackageName();
            if (topActivityPackageName.equals(packName) && baseActivityPackageName.equals(packName)) {
                return true;
            }
        }
        return false;
    }

}
