/*
 * Drives the kit-management screen under Robolectric and checks what it leaves behind. Each test
 * resets the shared MyKitManager kit and opens the activity. It then taps tiles in the store's
 * paged grids and items in the kit row. Finally it checks the row adapter's data, the store's tick
 * marks, the activity result, and what MyKitManager and AppPreferences hold. The helpers find a
 * store tab's page fragment by its "filter_store_type_tag" argument, then that page's
 * RecyclerView. Every click is followed by idleUntil so that the click's follow-up work runs
 * before anything is asserted.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.mykit;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.FunctionStoreComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.FunctionStorePagerFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MakeupMykitManageActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MyKitModelRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.MagicFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.RotateFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.CustomerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The My Kit manager: the store tabs above, the kit being edited below, OK and cancel. */
@RunWith(RobolectricTestRunner.class)
public class MyKitManageScreenTest {

    /**
     * Runs before every test so a kit set by an earlier test, such as the Smooth-only kit in
     * cancelKeepsTheOldKit, does not carry into the next one through the MyKitManager instance.
     */
    @Before
    public void setUp() throws Exception {
        // a new user's kit: whatever the (fresh) kit file holds, i.e. nothing
        MyKitManager.getInstance().clearBackup();
        MyKitManager.getInstance().loadFunctions();
    }

    /**
     * setup() takes the activity through create, start and resume. The store's pages are not ready
     * at that point, so the helper waits until tab 0's page has a view and its grid has laid out
     * at least one child; only then can tapInTab find children.
     */
    private static MakeupMykitManageActivity open() {
        MakeupMykitManageActivity activity = Robolectric.buildActivity(MakeupMykitManageActivity.class).setup().get();
        idleUntil(() -> page(activity, 0) != null && grid(activity, 0).getChildCount() > 0, Duration.ofMillis(50));
        return activity;
    }

    /**
     * Returns null instead of failing while the store component is missing or not yet added, so
     * idleUntil can keep polling it. A page matches only once its view exists and its
     * "filter_store_type_tag" argument equals the tab index; for example, tab 1 picks the tools
     * page.
     */
    private static FunctionStorePagerFragment page(MakeupMykitManageActivity activity, int tab) {
        FunctionStoreComponent store = activity.getContainer().getComponent(FunctionStoreComponent.class);
        if (store == null || !store.isAdded()) {
            return null;
        }
        for (Fragment f : store.getChildFragmentManager().getFragments()) {
            if (f instanceof FunctionStorePagerFragment && f.getView() != null
                    && f.getArguments().getInt("filter_store_type_tag") == tab) {
                return (FunctionStorePagerFragment) f;
            }
        }
        return null;
    }

    /**
     * Calls requireView on page(...) directly, so it throws if that tab's page is not showing yet;
     * callers first wait on page(...) != null, as open() and the tools-tab step do.
     */
    private static RecyclerView grid(MakeupMykitManageActivity activity, int tab) {
        return page(activity, tab).requireView().findViewById(R.id.recyclerview);
    }

    private static RecyclerView kitRow(Activity activity) {
        return activity.findViewById(R.id.mt_recycler);
    }

    /**
     * Wraps the adapter's data in a new ArrayList so later comparisons use a snapshot taken at
     * this moment.
     */
    private static List<BaseFunctionModel> shownKit(Activity activity) {
        return new ArrayList<>(((CustomerAdapter) kitRow(activity).getAdapter()).getCustomerData());
    }

    /**
     * position is a child index among the views the grid has laid out, not an adapter position.
     * The idleUntil call uses a condition that is already true, so it only gives the click's
     * follow-up work a turn on the looper before the caller asserts.
     */
    private static void tapInTab(MakeupMykitManageActivity activity, int tab, int position) {
        RecyclerView grid = grid(activity, tab);
        grid.getChildAt(position).performClick();
        idleUntil(() -> true);
    }

    /**
     * Expects the four tab titles in a fixed order. It adds Magic and Smooth from the retouch tab
     * (tab 0, children 0 and 1) and Rotate from the tools tab (tab 1, child 1). It then reorders,
     * deletes one item and confirms with OK.
     */
    @Test
    public void addFromTwoTabsReorderRemoveThenOkSavesTheKitAndReturns() throws Exception {
        MakeupMykitManageActivity activity = open();
        ViewGroupTitles titles = new ViewGroupTitles(activity.findViewById(R.id.function_store_indicator));
        assertEquals(Arrays.asList(activity.getString(R.string.edit_title), activity.getString(R.string.edit_tools),
                activity.getString(R.string.make_up_title), activity.getString(R.string.edit_main_filter)), titles.texts);

        // retouch tab: Magic, Smooth
        tapInTab(activity, 0, 0);
        tapInTab(activity, 0, 1);
        // tools tab: Rotate
        titles.views.get(1).performClick();
        // The tools page only appears after its title is clicked, so the test waits for page 1 to
        // show at least two grid children before tapping child 1.
        idleUntil(() -> page(activity, 1) != null && grid(activity, 1).getChildCount() > 1, Duration.ofMillis(50));
        tapInTab(activity, 1, 1);
        assertEquals(Arrays.asList(new MagicFunctionModel(), new SmoothFunctionModel(), new RotateFunctionModel()), shownKit(activity));
        // Smooth is retouch child 1; its selectTag shows while Smooth is in the kit, and the
        // assert after the delete checks that it is hidden again.
        assertEquals(View.VISIBLE, grid(activity, 0).getChildAt(1).findViewById(R.id.selectTag).getVisibility());

        // drag Rotate to the front, then remove Smooth with its button
        CustomerAdapter kit = (CustomerAdapter) kitRow(activity).getAdapter();
        // onItemMove(2, 0) moves Rotate from the end to the front, turning Magic, Smooth, Rotate
        // into Rotate, Magic, Smooth. Smooth is therefore row child 2, which is why the delete
        // button is taken from child 2; the result is Rotate, Magic.
        kit.onItemMove(2, 0);
        idleUntil(() -> true);
        kitRow(activity).getChildAt(2).findViewById(R.id.del_btn).performClick();
        idleUntil(() -> true);
        assertEquals(Arrays.asList(new RotateFunctionModel(), new MagicFunctionModel()), shownKit(activity));
        // the store unticks what left the kit
        assertNotEquals(View.VISIBLE, grid(activity, 0).getChildAt(1).findViewById(R.id.selectTag).getVisibility());

        // OK must set RESULT_OK, finish the activity and leave MyKitManager's in-memory list in
        // the order the row showed.
        activity.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        List<BaseFunctionModel> expected = Arrays.asList(new RotateFunctionModel(), new MagicFunctionModel());
        assertEquals(expected, MyKitManager.getInstance().getFunctions());
        // the kit file holds the same, in order
        long end = System.currentTimeMillis() + 5000;
        // Reloads the kit file every 20 ms until the loaded list equals the expected one or 5
        // seconds pass, so a save that completes after the click still passes. The assert after
        // the loop fails if the list never matched.
        do {
            Thread.sleep(20);
            MyKitManager.getInstance().loadFunctions();
        } while (!expected.equals(MyKitManager.getInstance().getFunctions()) && System.currentTimeMillis() < end);
        assertEquals(expected, MyKitManager.getInstance().getFunctions());
    }

    /**
     * Starts from a Smooth-only kit. Tapping Magic adds it, and tapping Smooth, already in the
     * kit, takes it out, leaving Magic alone. Cancel must finish the activity without RESULT_OK
     * and keep the Smooth kit in MyKitManager.
     */
    @Test
    public void cancelKeepsTheOldKit() {
        // The kit is set before open() so that the screen's row starts from it.
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel())));
        MakeupMykitManageActivity activity = open();
        assertEquals(Arrays.asList(new SmoothFunctionModel()), shownKit(activity));
        tapInTab(activity, 0, 0);
        tapInTab(activity, 0, 1); // Smooth again: taken out
        assertEquals(Arrays.asList(new MagicFunctionModel()), shownKit(activity));

        activity.findViewById(R.id.btn_cancel).performClick();
        idleUntil(() -> true);
        assertTrue(activity.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList(new SmoothFunctionModel()), MyKitManager.getInstance().getFunctions());
    }

    /**
     * For a new user the default switch starts unchecked. With Smooth in the kit and the switch
     * on, OK stores the kit as the default. A second open must show the switch checked, and
     * emptying the kit there must clear the default again.
     */
    @Test
    public void setAsDefaultIsKeptOnlyWhileTheKitHasTools() {
        MakeupMykitManageActivity activity = open();
        SwitchCompat setDefault = activity.findViewById(R.id.sw_set_default);
        assertFalse(setDefault.isChecked());
        tapInTab(activity, 0, 1);
        assertEquals(Arrays.asList(new SmoothFunctionModel()), shownKit(activity));
        // Sets the pending-confirmation preference to false before the switch is checked.
        AppPreferences.setDefaultConfirmPending(activity, false);
        setDefault.setChecked(true);
        activity.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> true);
        // Each of the two default checks expects the opposite of the boolean it passes in (false
        // here, true in the second check), so neither can pass simply by echoing that argument.
        assertTrue(AppPreferences.isMyKitDefault(activity, false));

        // an empty kit can't be the editor's default menu
        MakeupMykitManageActivity again = open();
        assertTrue(((SwitchCompat) again.findViewById(R.id.sw_set_default)).isChecked());
        // Smooth is the only item in the reopened kit, so removing child 0 empties it before OK.
        kitRow(again).getChildAt(0).findViewById(R.id.del_btn).performClick();
        idleUntil(() -> true);
        again.findViewById(R.id.btn_ok).performClick();
        idleUntil(() -> true);
        assertFalse(AppPreferences.isMyKitDefault(again, true));
        assertTrue(MyKitManager.getInstance().getFunctions().isEmpty());
    }

    /**
     * getFilterModels(true) must return as many models as the first call, so asking again on a
     * reload does not list any filter twice.
     */
    @Test
    public void aFilterReloadListsEachFilterOnce() {
        MyKitModelRepository models = MyKitModelRepository.getInstance();
        int filters = models.getFilterModels(false).size();
        assertTrue(filters > 0);
        // the filter tab asks again this way when filters reload (a pack downloaded or removed)
        assertEquals(filters, models.getFilterModels(true).size());
    }

    /** The indicator's tab titles. */
    private static final class ViewGroupTitles {
        /**
         * views and texts are filled together, so index 1 of each is the same tab title; the main
         * test clicks views.get(1) to reach the tools tab.
         */
        final List<TextView> views = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        /**
         * Casts every child of the indicator to TextView, so an indicator holding any other kind
         * of view makes this constructor throw ClassCastException.
         */
        ViewGroupTitles(android.view.ViewGroup indicator) {
            for (int i = 0; i < indicator.getChildCount(); i++) {
                TextView title = (TextView) indicator.getChildAt(i);
                views.add(title);
                texts.add(title.getText().toString());
            }
        }
    }
}
