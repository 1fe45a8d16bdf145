/*
 * Starts the app's screens through explicit class-name intents built in screen(), plus implicit
 * VIEW intents for links and the browser. Several public methods only forward to one other, such
 * as the four purchase entry points and the privacy-notice ones. Extras go under plain string keys
 * the target screens read, so a key changed here must change on the receiving side too.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolData;

import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.makeup.library.common.util.LogUtil;

/**
 * Where each screen change of the app goes. Screens are named by class name, as the manifest
 * declares them.
 */
public class ActivityNavigator {

    private static final String TAG = "ActivityNavigator";
    /**
     * Prefix of every screen class name below; names resolve only when a screen starts, so a wrong
     * one fails just when that screen is opened.
     */
    private static final String PKG = "com.bramerel.prettymakeup.beautyapp.makeover";
    public static final String HOME = PKG + ".common.MakeupHomeActivity";
    public static final String GUIDE = PKG + ".common.MakeupFeatureGuideActivity";
    public static final String PROTOCOL = PKG + ".gdpr.ActivityGDPRNotify1";
    public static final String DATA_PRIVACY = PKG + ".gdpr.ActivityGDPRNotify2";
    public static final String WEB = PKG + ".advert.WebActivity";
    public static final String PAY = PKG + ".purchase.view.PayActivity";
    public static final String EDIT = PKG + ".edit.view.MakeupEditActivity";
    /** Extra key the protocol screen reads its ProtocolData from. */
    public static final String EXTRA_PROTOCOL_DATA = "gdpr_protocal_data";

    private static Intent screen(Context context, String className) {
        Intent intent = new Intent();
        // setClassName with a context uses that context's package, so these screens must belong to
        // this app.
        intent.setClassName(context, className);
        // Starting a screen from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    // ====================== start flow ======================

    public static void startGuideForResult(Activity activity, int requestCode) {
        // The guide's result comes back to the caller's onActivityResult under requestCode.
        activity.startActivityForResult(screen(activity, GUIDE), requestCode);
    }

    public static void startHome(Activity activity) {
        activity.startActivity(screen(activity, HOME));
    }

    public static void startHomeWithExtra(Activity activity, String key, String value) {
        activity.startActivity(screen(activity, HOME).putExtra(key, value));
    }

    /** After the privacy screens the flow goes home. */
    public static void startNextPage(Activity activity) {
        startHome(activity);
    }

    /** Home as the only screen of a new task (after a language change). */
    public static void navigateToMain(Context context) {
        Intent intent = screen(context, HOME);
        // NEW_TASK with CLEAR_TASK finishes every screen of the task, leaving home alone at its
        // root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** Starts the app again from its launcher entry, in a fresh task. */
    public static void restartApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher intent can be null, e.g. with no launcher entry declared; the startup
        // screen's class name is used then.
        if (intent == null) {
            intent = screen(context, PKG + ".common.MakeupStartupActivity");
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** A permission the flow waited for was granted: continue home. */
    public static void onPermissionGranted(Activity activity, boolean granted) {
        // A refused permission starts nothing, leaving the caller on its screen.
        if (granted) {
            startHome(activity);
        }
    }

    // ====================== privacy ======================

    public static void startProtocol(Activity activity, ProtocolData protocolData) {
        activity.startActivity(screen(activity, PROTOCOL).putExtra(EXTRA_PROTOCOL_DATA, protocolData));
    }

    public static void startDataPrivacyNotify(Activity activity) {
        activity.startActivity(screen(activity, DATA_PRIVACY));
    }

    public static void startConsent(Activity activity) {
        startDataPrivacyNotify(activity);
    }

    /** The privacy-data choice can be reviewed on the consent screen. */
    public static void openGdprData(Activity activity) {
        startDataPrivacyNotify(activity);
    }

    // ====================== links and pages ======================

    /** An app link ("airbrush://...") goes to whichever screen of the app declares it. */
    public static void openScheme(Activity activity, String url) {
        openAppLink(activity, url);
    }

    public static void openLink(Activity activity, String link) {
        openAppLink(activity, link);
    }

    public static void openAppLink(Context context, String link) {
        // setPackage limits matching to this app's own screens, so a link no screen declares is
        // logged and dropped instead of opening elsewhere.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.e(TAG, "no screen for " + link);
        }
    }

    /** A web page inside the app. */
    public static void openUrl(Context context, String url) {
        // The web screen reads the page address from the "url" extra.
        context.startActivity(screen(context, WEB).putExtra("url", url));
    }

    public static void openWebPage(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openWebPage(Activity activity, String url, String title) {
        // Same as openUrl with an extra "title" for the page.
        activity.startActivity(screen(activity, WEB).putExtra("url", url).putExtra("title", title));
    }

    /** A web page in the device's browser. */
    public static void openBrowser(Activity activity, String url) {
        try {
            // No package is set, so the system picks a browser; when none handles the address, the
            // in-app web page opens it.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            openUrl(activity, url);
        }
    }

    // ====================== purchase, edit ======================

    public static void openSubscription(Activity activity, PurchaseInfo.PurchaseType type) {
        // The purchase type goes in the "purchase_type" extra.
        activity.startActivity(screen(activity, PAY).putExtra("purchase_type", type));
    }

    public static void openPurchase(Activity activity, PurchaseInfo.PurchaseType type) {
        openSubscription(activity, type);
    }

    public static void startPurchase(Activity activity, PurchaseInfo.PurchaseType type) {
        openSubscription(activity, type);
    }

    public static void navigateToPurchase(Activity activity, PurchaseInfo.PurchaseType type) {
        openSubscription(activity, type);
    }

    public static void startEdit(Activity activity, String path, boolean fromCamera) {
        // The edit screen gets the image path and whether it came from the camera.
        activity.startActivity(screen(activity, EDIT).putExtra("EXTRA_PATH", path).putExtra("EXTRA_FROM_CAMERA", fromCamera));
    }
}
