// Stand-in for the share module's ShareHelper (lib.core.module.share): sends a link with a message to
// a social app through ACTION_SEND, to the app itself when it is installed, else through the system
// chooser; the callback hears onSuccess once the share has been handed over (later, on the main
// thread), or onError when no app can take it.
package lib.core.module.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public final class ShareHelper {
    public static final String FACEBOOK = "com.facebook.katana";
    public static final String TWITTER = "com.twitter.android";
    public static final String INSTAGRAM = "com.instagram.android";
    public static final String WHATSAPP = "com.whatsapp";

    public interface ShareCallback {
        void onError(String msg);

        void onSuccess();
    }

    private ShareHelper() {
    }

    public static boolean isFacebookInstalled(Activity activity) {
        return isInstalled(activity, FACEBOOK);
    }

    public static void shareToFacebook(Activity activity, String url, String message, ShareCallback callback) {
        share(activity, FACEBOOK, url, message, callback);
    }

    public static void shareToTwitter(Activity activity, String url, String message, ShareCallback callback) {
        share(activity, TWITTER, url, message, callback);
    }

    public static void shareToInstagram(Activity activity, String url, String message, ShareCallback callback) {
        share(activity, INSTAGRAM, url, message, callback);
    }

    public static void shareToWhatsapp(Activity activity, String url, String message, ShareCallback callback) {
        share(activity, WHATSAPP, url, message, callback);
    }

    static boolean isInstalled(Activity activity, String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void share(Activity activity, String packageName, String url, String message, ShareCallback callback) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, message + " " + url);
        Intent intent;
        if (isInstalled(activity, packageName)) {
            send.setPackage(packageName);
            intent = send;
        } else {
            intent = Intent.createChooser(send, null);
        }
        Handler main = new Handler(Looper.getMainLooper());
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            main.post(() -> callback.onError(e.getMessage()));
            return;
        }
        main.post(callback::onSuccess);
    }
}
