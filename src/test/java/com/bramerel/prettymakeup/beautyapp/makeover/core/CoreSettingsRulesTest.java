/*
 * Checks three settings rules against the real preferences of the Robolectric application. A
 * stored language index is read back as a Language and a code, and decides which check mark
 * LanguagePopupWindow shows. A click on a quality row stores a level and reports its label to the
 * listener. The launcher icon state follows membership through ViewUtil's component switches. All
 * three tests share app and its stored preferences, so each sets the values it then reads.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.LanguagePopupWindow;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.PictureQualityPicker;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.makeup.library.common.util.Language;
import com.makeup.library.common.util.LanguageUtil;
import com.meitu.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules the settings rest on: language index mapping, quality levels, the VIP icon gate. */
@RunWith(RobolectricTestRunner.class)
public class CoreSettingsRulesTest {

    /**
     * The application whose preferences all three tests write and read.
     */
    private final Application app = BaseApplication.getApplication();

    @Test
    public void storedLanguageIndexIsTheLanguageShownAndCheckedInThePopup() {
        // The index stored is the one Language.PT hands out, so reading it back must give PT and
        // the code pt.
        AppPreferences.setLanguageIndex(app, Language.PT.languageIndex());
        assertEquals(Language.PT, LanguageUtil.getLanguage(app));
        assertEquals("pt", LanguageUtil.getLanguageCode(app));

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The popup is built after the index is stored, so the pt row shows its mark and the en
        // row's mark is gone.
        View popup = new LanguagePopupWindow(activity).getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.pt_language_iv).getVisibility());
        assertEquals(View.GONE, popup.findViewById(R.id.en_language_iv).getVisibility());
        // the popup's rows store the same numbers Language hands out (1..6)
        AppPreferences.setLanguageIndex(app, 5);
        assertEquals(Language.ZH_HANS, LanguageUtil.getLanguage(app));
    }

    @Test
    public void pickedQualityIsStoredAndReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final String[] reported = new String[1];
        // The listener only records the reported label; the pro-quality callback is left empty
        // because this test checks only the quality change.
        PictureQualityPicker picker = new PictureQualityPicker(activity, new PictureQualityPicker.OnQualityChangeListener() {
            @Override
            public void onQualityChanged(String qualityLabel) {
                reported[0] = qualityLabel;
            }

            @Override
            public void onProQualityClicked() {
            }
        });
        ((android.view.ViewGroup) picker.getContentView()).getChildAt(2).performClick();
        // Clicking the third child, index 2, of the picker's content view stores level 2 and
        // reports the higher-quality label.
        assertEquals(2, ImageSizeHelper.getImageQuality(activity));
        assertEquals(activity.getString(R.string.setting_image_quality_higher), reported[0]);
        // reset puts the stored level back to 1.
        ImageSizeHelper.reset(activity);
        assertEquals(1, ImageSizeHelper.getImageQuality(activity));
    }

    @Test
    public void vipIconFollowsMembership() {
        // a lapsed member keeps no VIP icon
        ViewUtil.enableComponent(app, ViewUtil.LAUNCHER_VIP);
        // With the VIP component on and the regular one off, the icon reads as VIP before any
        // refresh.
        ViewUtil.disableComponent(app, ViewUtil.LAUNCHER);
        assertTrue(ViewUtil.isVipIconEnabled(app));
        // Refreshing for a user with no membership turns the VIP icon off, after which no switch
        // is required.
        ViewUtil.refreshAppIcon(app);
        assertFalse(ViewUtil.isVipIconEnabled(app));
        assertFalse(ViewUtil.isIconSwitchRequired(app));

        // a member with the regular icon is offered the VIP one
        AppPreferences.getInstance().putLong("membership_expire_date", System.currentTimeMillis() + 86_400_000L);
        assertTrue(ViewUtil.isIconSwitchRequired(app));
    }
}
