/*
 * Hosts the filter strip fragment in a bare activity, taps its rows by their visible text and
 * checks the selection callback, the intensity slider, the store opened from the last row, and
 * that each filter remembers its own intensity. Filter beans live in the repository for the whole
 * run, so each test instance snapshots every filter's intensity when it is constructed and puts
 * them back in tearDown. Every test must call open() first, because list(), slider() and tap() all
 * read the fragment's view.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStoreFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The filter strip as the camera and check-photo screens build it. */
@RunWith(RobolectricTestRunner.class)
public class LooksFilterStripTest {
    /**
     * Filter ids from onFilterSelected, in call order; tests compare the whole list, so a second
     * or repeated selection would fail them.
     */
    private final List<Integer> selected = new ArrayList<>();
    private FilterFragment strip;
    /**
     * JUnit builds a new instance for each test method, so this snapshot is taken fresh before
     * every test runs.
     */
    private final Runnable restoreIntensities = keepIntensities();

    /**
     * The filters are kept for the whole run, as in one process: a test that moves a filter's intensity gives each
     * filter its own back after (run the returned task), so later tests meet each at its shipped intensity.
     */
    public static Runnable keepIntensities() {
        // Keyed by the bean objects read here, so the returned task writes each saved intensity
        // back onto those same beans.
        Map<FilterBean, Integer> kept = new HashMap<>();
        for (FilterBean bean : FilterRepository.getFilters(FilterRepository.getFilterGroups())) {
            kept.put(bean, bean.getAlpha());
        }
        return () -> kept.forEach(FilterBean::setAlpha);
    }

    @After
    public void tearDown() {
        // Runs in @After so the intensities are restored even when an assertion in the test
        // failed.
        restoreIntensities.run();
    }

    private void open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Gives the activity an AppCompat theme before the fragment inflates its views into it.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        // Built over every repository group and tagged as opened from the camera.
        strip = new FilterFragment.FilterFragmentBuilder(0, FilterRepository.getFilterGroups())
                .setFromTag(FilterFragment.FILTER_FROM_CAMERA).build();
        // Only selection is recorded; seek and intensity callbacks are ignored here.
        strip.setBeautyEffectChangeListener(new FilterFragment.BeautyFilterChangeListener() {
            @Override public void onSeekStopped() { }
            @Override public void onIntensityChanged(int intensity) { }
            @Override public void onFilterSelected(FilterBean bean) { selected.add(bean.getFilterId()); }
        });
        // commitNow attaches the fragment at once, so its view and list exist when the next line
        // polls them.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, strip).commitNow();
        // Waits up to 100 ms for the list to bind its first rows.
        idleUntil(() -> list().getChildCount() > 0, Duration.ofMillis(100));
        // The strip settles its groups half a second after it opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private RecyclerView list() {
        return strip.requireView().findViewById(R.id.rv_camera_filter_container);
    }

    /** Taps the row showing this name (a group header or a filter). */
    private void tap(String name) {
        // The row is looked up again before clicking, because the one found while polling may have
        // been rebound since.
        idleUntil(() -> row(list(), name) != null, Duration.ofMillis(100));
        row(list(), name).performClick();
        idleUntil(() -> true);
    }

    /** The row of the strip showing this name (a group header or a filter), or null. */
    static View row(RecyclerView list, String name) {
        // Only rows currently attached are searched, so a name scrolled off screen gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Group headers and filter items show their names in different views; a row matches if
            // either holds exactly this text (case-sensitive).
            for (int id : new int[]{R.id.filter_group_name_tv, R.id.filter_item_name_tv}) {
                TextView text = row.findViewById(id);
                if (text != null && name.contentEquals(text.getText())) {
                    return row;
                }
            }
        }
        return null;
    }

    private SeekBar slider() {
        return strip.requireView().findViewById(R.id.sb_filter);
    }

    @Test
    public void tapSelectsAFilterAndMoreOpensTheStore() {
        open();
        // Tapping the group header opens it, which is what puts its filter rows on screen.
        tap("Natural");
        tap("Rose");
        assertEquals(List.of(101), selected);
        assertEquals(View.VISIBLE, slider().getVisibility());
        // A filter never adjusted starts at its own intensity.
        assertEquals(70, slider().getProgress());
        // Selecting a filter leaves the repository's stored intensity (70) unchanged.
        assertEquals(70, FilterRepository.getFilterById(101).getAlpha());

        // Scrolls to the last adapter item so it is attached; after that the last child is the row
        // that opens the store.
        list().scrollToPosition(list().getAdapter().getItemCount() - 1);
        idleUntil(() -> true);
        RecyclerView list = list();
        list.getChildAt(list.getChildCount() - 1).performClick();
        idleUntil(() -> true);
        boolean storeOpen = false;
        // The store counts as open if any child fragment is a FilterStoreFragment.
        for (Fragment child : strip.getChildFragmentManager().getFragments()) {
            storeOpen |= child instanceof FilterStoreFragment;
        }
        assertTrue(storeOpen);
    }

    @Test
    public void eachFilterKeepsItsOwnIntensity() {
        open();
        tap("Natural");
        tap("Mist");
        // The bar's own progress is read back, because a touch lands on whatever value its
        // position maps to, not exactly 30.
        int mist = LooksMakeUpScreenTest.drag(slider(), 30);
        assertTrue(mist > 5 && mist != 60);
        // The dragged value is saved for filter id 102 in the camera preferences.
        assertEquals(mist, CameraPrefs.getFilterAlpha(102, strip.requireContext()));

        tap("Honey");
        // Switching filters moves the slider to that filter's own intensity, 80 here, not the one
        // just set.
        assertEquals(80, slider().getProgress());
        tap("Mist");
        assertEquals(mist, slider().getProgress());
    }
}
