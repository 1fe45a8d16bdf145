/*
 * Holds one advert dialog for the whole app. The constructor registers activity lifecycle
 * callbacks once, keeping a weak reference to the latest created or resumed activity, and show
 * builds the dialog on that activity, wires its buttons to ActivityNavigator and raises the
 * advert's shown count in AdPreferences. When an activity is destroyed, a dialog it owns is
 * dismissed and the reference dropped, so neither outlives it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertBean;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AdPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.LinkValidator;
import com.makeup.library.imageloader.ImageLoader;
import com.meitu.library.application.BaseApplication;

import java.lang.ref.WeakReference;

/**
 * The advert pop-up over the screen in front. One pop-up at a time; an expired advert is not
 * shown. Each first showing of an advert adds one to its material's shown count (AdPreferences,
 * keyed by material id), which the home screen compares with the advert's display limit.
 */
public class PopupManager {

    /**
     * Created lazily under the class lock in getInstance, so the callbacks are registered only
     * once.
     */
    private static PopupManager sInstance;

    /**
     * Weak so the manager never keeps a finished activity alive; it is empty until the first
     * activity arrives.
     */
    private WeakReference<Activity> resumed = new WeakReference<>(null);
    private AlertDialog dialog;

    public static synchronized PopupManager getInstance() {
        if (sInstance == null) {
            sInstance = new PopupManager(BaseApplication.getApplication());
        }
        return sInstance;
    }

    private PopupManager(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Created and resumed both update the target, so show uses whichever activity came
                // to the front last.
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // The dialog's window is tied to this activity, so it is closed before the
                // activity goes away.
                if (dialog != null && dialog.getOwnerActivity() == activity) {
                    dismiss();
                }
                if (resumed.get() == activity) {
                    resumed = new WeakReference<>(null);
                }
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                resumed = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }
        });
    }

    public void show(final AdvertBean ad) {
        final Activity activity = resumed.get();
        // Skipped when nothing is in front, the front activity is finishing, or the advert is null
        // or expired; no count is added then.
        if (ad == null || ad.isExpired() || activity == null || activity.isFinishing()) {
            return;
        }
        // Closes any earlier pop-up so at most one is showing.
        dismiss();
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_home_popup, null);
        ImageView picture = view.findViewById(R.id.iv_popup_picture);
        TextView title = view.findViewById(R.id.tv_popup_title);
        TextView message = view.findViewById(R.id.tv_popup_message);
        Button action = view.findViewById(R.id.btn_popup_action);
        ImageLoader.getInstance().display(activity, picture, ad.getAdPicture());
        title.setText(ad.getTitle());
        message.setText(ad.getMessage());
        action.setText(TextUtils.isEmpty(ad.getButtonText()) ? activity.getString(R.string.popup_open) : ad.getButtonText());
        action.setOnClickListener(v -> {
            // Here buttonLink wins over redirectUrl, the reverse of the banner page.
            String link = !TextUtils.isEmpty(ad.getButtonLink()) ? ad.getButtonLink() : ad.getRedirectUrl();
            // The dialog closes before navigating, and closes even when both links are empty.
            dismiss();
            if (!TextUtils.isEmpty(link)) {
                if (LinkValidator.isValidLink(link)) {
                    ActivityNavigator.openLink(activity, link);
                } else {
                    ActivityNavigator.openUrl(activity, link);
                }
            }
        });
        view.findViewById(R.id.iv_popup_close).setOnClickListener(v -> dismiss());
        dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.setOwnerActivity(activity);
        dialog.show();
        // hasCounted lives on the bean, so showing the same AdvertBean again does not count twice;
        // e.g. material 42 stored at 2 becomes 3 on its first showing.
        if (!ad.isHasCounted()) {
            // The key is the material id as text, so adverts sharing a material share one count.
            String key = "" + ad.getMaterialId();
            AdPreferences prefs = AdPreferences.getInstance();
            prefs.putInt(key, prefs.getInt(key, 0) + 1);
            ad.setHasCounted(true);
        }
    }

    public void dismiss() {
        // Clearing the field even when the dialog already closed lets show and the destroy
        // callback treat it as gone.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
