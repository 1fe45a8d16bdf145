/*
 * App-wide static helpers that share one application context: device facts, launcher icon
 * switching, settings fixes, store and feedback pages, view tweaks and dialogs. The context comes
 * from prepare() or init(), and context() falls back to the application when neither has run.
 * getTotalRam() asks the system for the memory size and reads /proc/meminfo when that gives
 * nothing. The icon methods switch which of two launcher components is enabled, based on
 * membership. The three dialog methods with the same parameters all build through showDialog(),
 * and showTipsDialog() does too.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Outline;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.AppStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.meitu.library.application.BaseApplication;

import java.io.BufferedReader;
import java.io.FileReader;

/**
 * App-wide helpers: device memory, launcher icon components, store/feedback pages, small view
 * tweaks and the plain dialogs.
 */
public class ViewUtil {

    private static final String TAG = "ViewUtil";
    /**
     * These names are passed to PackageManager as component class names, so they must match the
     * manifest's entries; setComponentEnabledSetting throws for a component the package does not
     * declare.
     */
    public static final String LAUNCHER = "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity";
    public static final String LAUNCHER_VIP = LAUNCHER + "$VIP";

    /**
     * Kept as the application context so that holding it in a static field keeps no Activity
     * alive.
     */
    private static Context sContext;

    public static void prepare() {
        sContext = BaseApplication.getApplication();
    }

    public static void init(Context context) {
        // getApplicationContext() means an Activity passed in is not retained.
        sContext = context.getApplicationContext();
    }

    private static Context context() {
        return sContext != null ? sContext : BaseApplication.getApplication();
    }

    // ====================== device ======================

    /** Total device RAM in MB (from /proc/meminfo when the system reports none). */
    public static long getTotalRam() {
        // Starts at 0 so that a missing ActivityManager, or one reporting no memory, falls through
        // to the /proc/meminfo read.
        long bytes = 0;
        Context context = context();
        ActivityManager am = context == null ? null : (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            bytes = info.totalMem;
        }
        if (bytes <= 0) {
            try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.startsWith("MemTotal:")) {
                        // Strips every non-digit and scales kB to bytes: "MemTotal:  3809792 kB"
                        // gives 3809792 * 1024 = 3,901,227,008 bytes, which the last line turns
                        // into 3720 MB.
                        bytes = Long.parseLong(line.replaceAll("\\D+", "")) * 1024L;
                        break;
                    }
                }
            } catch (Exception e) {
                // A missing file or unparsable line leaves bytes at 0, so the method returns 0 MB.
                LogUtil.e(TAG, e);
            }
        }
        // Integer division rounds down to whole MB.
        return bytes / (1024L * 1024L);
    }

    public static long getMemorySizeMb() {
        return getTotalRam();
    }

    /** Highlighter and matte need a device with at least 1 GB of RAM. */
    public static boolean isAdvancedFeatureEnabled() {
        // A device where both memory sources fail reports 0 MB and is treated as below the
        // threshold.
        return getTotalRam() >= 1024;
    }

    /** Facebook's ad network is used where it is not restricted. */
    public static boolean isEnabled() {
        return !LanguageUtil.isAdRestrictedLanguage();
    }

    /** True during the first run after install (until home commits the run as normal). */
    public static boolean isFirstLaunch() {
        return AppPreferences.getAppStatus(context(), false).getStatus() == AppStatus.FIRST_INSTALL;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Throws NameNotFoundException for a package the PackageManager cannot see, which is
            // mapped to false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    // ====================== launcher icon ======================

    private static boolean isComponentEnabled(Context context, String className, boolean enabledByDefault) {
        int state = context.getPackageManager().getComponentEnabledSetting(new ComponentName(context.getPackageName(), className));
        // DEFAULT means the manifest value applies, which this code cannot read, so the caller
        // supplies it; any other state except ENABLED counts as disabled.
        if (state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
            return enabledByDefault;
        }
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
    }

    private static void setComponentState(Context context, String className, int state) {
        // DONT_KILL_APP keeps the app process running while the component state changes.
        context.getPackageManager().setComponentEnabledSetting(new ComponentName(context.getPackageName(), className),
                state, PackageManager.DONT_KILL_APP);
    }

    public static void enableComponent(Context context, String className) {
        setComponentState(context, className, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
    }

    public static void disableComponent(Context context, String className) {
        setComponentState(context, className, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
    }

    /** The launcher shows the VIP alias (disabled in the manifest until switched on). */
    public static boolean isVipIconEnabled(Context context) {
        return isComponentEnabled(context, LAUNCHER_VIP, false);
    }

    /** A fresh install starts with the given launcher activity enabled. */
    public static void update(Context context, Class<?> launcherClass) {
        // Only enables the given class and disables no other launcher component.
        enableComponent(context, launcherClass.getName());
    }

    /** A member who still has the regular icon is offered the VIP one. */
    public static boolean isIconSwitchRequired(Context context) {
        return AppPreferences.isMember(context) && !isVipIconEnabled(context);
    }

    /** The VIP icon belongs to members: once membership ends the regular icon comes back. */
    public static void refreshAppIcon(Context context) {
        // Enables the regular launcher before disabling the VIP alias, so neither launcher entry
        // is off between the two calls. Nothing changes while the VIP alias is off or the user is
        // still a member.
        if (isVipIconEnabled(context) && !AppPreferences.isMember(context)) {
            enableComponent(context, LAUNCHER);
            disableComponent(context, LAUNCHER_VIP);
        }
    }

    // ====================== settings ======================

    /** Pro quality is for members on capable devices; anyone else stored at pro drops to higher. */
    public static void checkImageQuality(Context context) {
        // Quality 3 stays only when the device allows pro quality and the user is a member. For
        // example, a member on a device without pro quality, stored at 3, is set to 2. Values
        // other than 3 are untouched.
        if (ImageSizeHelper.getImageQuality(context) == 3
                && !(ImageSizeHelper.isProQualityEnabled(context) && AppPreferences.isMember(context))) {
            ImageSizeHelper.setImageQuality(context, 2);
        }
    }

    /** Feedback starts with the feedback privacy notice. */
    public static void openFeedback(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupInstabugNotifyActivity");
        intent.putExtra("is_from_feedback", true);
        // Starting an activity from a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws,
        // so the flag is added for application or service contexts.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The app's store page: the market app, else the store web page. */
    public static void openRatePage(Activity activity) {
        String pkg = activity.getPackageName();
        try {
            // The market scheme is tried first; if no app handles it, ActivityNotFoundException
            // sends the call to the web page.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
            } catch (ActivityNotFoundException ignored) {
                // When neither intent has a handler, the failure is only logged and nothing opens.
                LogUtil.e(TAG, "no store or browser");
            }
        }
    }

    // ====================== views ======================

    /** Grows the view's touch area by extra pixels on every side, through its parent. */
    public static void expandTouchArea(final View view, final int extra) {
        final View parent = (View) view.getParent();
        // A view with no parent yet gets no larger touch area, and nothing retries later.
        if (parent == null) {
            return;
        }
        // Posting waits until the parent has laid out, so getHitRect returns real bounds. With hit
        // rect (100,100,140,140) and extra 20, the inset gives (80,80,160,160).
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.inset(-extra, -extra);
            // A parent holds a single TouchDelegate, so expanding a second child of the same
            // parent replaces the first child's enlarged area.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    public static void setCornerRadius(View view, final int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Uses the view's size each time the outline is asked for, so the rounded rect
                // follows later resizes; the radius is in pixels.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline only shapes the shadow and the content keeps square
        // corners.
        view.setClipToOutline(true);
    }

    public static void setLeftMargin(View view, int leftMargin) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Views whose layout params carry no margins are left unchanged.
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = leftMargin;
            view.setLayoutParams(lp);
        }
    }

    // ====================== dialogs ======================

    /** A plain dialog; null texts leave their part out. */
    public static AlertDialog showDialog(Activity activity, String title, String message,
                                         String positiveText, DialogInterface.OnClickListener positive,
                                         String negativeText, DialogInterface.OnClickListener negative,
                                         DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        // Returns null for a missing or finishing activity, so callers must allow a null dialog.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setCancelable(cancelable);
        // TextUtils.isEmpty treats "" like null, so an empty string also leaves its part out.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        if (!TextUtils.isEmpty(message)) {
            builder.setMessage(message);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            // A null listener still shows the button; tapping it only dismisses the dialog.
            builder.setPositiveButton(positiveText, positive);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            builder.setNegativeButton(negativeText, negative);
        }
        if (onDismiss != null) {
            builder.setOnDismissListener(onDismiss);
        }
        // show() creates and shows the dialog in one step and returns it so the caller can dismiss
        // it later.
        return builder.show();
    }

    public static AlertDialog showAlertDialog(Activity activity, String title, String message,
                                              String positiveText, DialogInterface.OnClickListener positive,
                                              String negativeText, DialogInterface.OnClickListener negative,
                                              DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        return showDialog(activity, title, message, positiveText, positive, negativeText, negative, onDismiss, cancelable);
    }

    public static AlertDialog showConfirmDialog(Activity activity, String title, String message,
                                                String positiveText, DialogInterface.OnClickListener positive,
                                                String negativeText, DialogInterface.OnClickListener negative,
                                                DialogInterface.OnDismissListener onDismiss, boolean cancelable) {
        return showDialog(activity, title, message, positiveText, positive, negativeText, negative, onDismiss, cancelable);
    }

    /** The one-time tip after the first save/share. */
    public static AlertDialog showTipsDialog(Activity activity) {
        // Only a message and one button with no listener, so the button just dismisses; back or an
        // outside tap also cancels it.
        return showDialog(activity, null, activity.getString(R.string.save_share_tips), activity.getString(R.string.dialog_i_konw),
                null, null, null, null, true);
    }
}
