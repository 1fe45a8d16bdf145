/*
 * Builds a plain dialog that lists the version name and code, launch status, language, stored
 * country code, membership flag and picture quality, one per line. The values are read each time
 * the dialog is created. The OK button has no listener, so it only dismisses.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.test;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.bramerel.prettymakeup.beautyapp.makeover.BuildConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.AppStatus;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.makeup.library.common.util.LanguageUtil;

/** The debug test panel of the settings: the state the app runs with, for testers. */
public class TestFunctionFragment extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Context context = requireContext();
        AppStatus status = AppPreferences.getAppStatus(context, false);
        // When no country code is stored, the empty default leaves nothing after the label on that
        // line.
        String state = "version " + BuildConfig.VERSION_NAME + " (" + BuildConfig.VERSION_CODE + ")"
                + "\nlaunch status " + status.getStatus()
                + "\nlanguage " + LanguageUtil.getLanguageCode(context)
                + "\ncountry " + AppPreferences.getInstance(context).getString("country_code", "")
                + "\nmember " + AppPreferences.isMember(context)
                + "\npicture quality " + ImageSizeHelper.getImageQuality(context);
        // The platform AlertDialog is returned inside an AndroidX DialogFragment, which shows it
        // and dismisses it.
        return new AlertDialog.Builder(context)
                .setTitle("Test")
                .setMessage(state)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
