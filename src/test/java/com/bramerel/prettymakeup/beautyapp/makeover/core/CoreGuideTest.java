/*
 * Runs the onboarding guide activity once and checks its pager, the intro-shown preference and how
 * it closes. The main looper is idled after setup and after paging so posted fragment and pager
 * work has run before views are read. The intro flag starts false and is set by the time the guide
 * is on screen, and only the last page's button, not back, finishes the activity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupFeatureGuideActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.meitu.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The onboarding guide: three pages, the intro flag the splash reads, skip closes it. */
@RunWith(RobolectricTestRunner.class)
public class CoreGuideTest {

    @Test
    public void guideShowsThreePagesMarksIntroShownAndSkipCloses() {
        // Precondition: a fresh application has no intro flag, so the true read later must have
        // been set by the guide.
        assertFalse(AppPreferences.hasShownIntro(BaseApplication.getApplication()));
        ActivityController<MakeupFeatureGuideActivity> controller =
                Robolectric.buildActivity(MakeupFeatureGuideActivity.class).setup();
        MakeupFeatureGuideActivity guide = controller.get();
        // Idle the main looper so posted pager and fragment work runs before views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = guide.findViewById(R.id.vp_feature_guide);
        assertEquals(3, pager.getAdapter().getCount());
        // the splash skips the guide on later runs through this flag
        assertTrue(AppPreferences.hasShownIntro(guide));

        // Jump straight to the last of the three pages, index 2, with smooth scrolling off.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment last = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        TextView finish = last.requireView().findViewById(R.id.tv_skip);
        // On the last page the skip view shows the finish text create_your_perfect_photo instead.
        assertEquals(guide.getString(R.string.create_your_perfect_photo), finish.getText().toString());

        // back is swallowed; the page's button closes the guide
        guide.onBackPressed();
        assertFalse(guide.isFinishing());
        finish.performClick();
        assertTrue(guide.isFinishing());
    }
}
