/*
 * Exercises the editor's My Kit tab under Robolectric: each test stores a kit through the
 * MyKitManager singleton, in some cases marks My Kit as the default menu, opens the editor on a
 * 40x60 photo and taps an entry. The assertions read the row's item names, the opened fragment's
 * arguments and slider, and either the image stack or the renderer's picture. setUp resets the
 * manager before every test, and tearDown restores filter strengths through a runnable captured
 * when the test instance is built.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.settle;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.waitPastClickGuard;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MakeupMykitManageActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SkinToneFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditMenuComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMenuFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.looks.LooksFilterStripTest;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.meitu.library.opengl.MTGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The editor's My Kit tab: the saved tools, the empty state, "manage", My Kit as default, and where an entry goes: a tool
 * by its route, a filter or a look to its kit screen with the entry's bean.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyKitEditorTest {
    private File photo;
    private MakeupEditActivity activity;
    /**
     * Captured at construction, before any slider in the test changes a filter's strength, and run
     * in tearDown to put the strengths back.
     */
    private final Runnable restoreIntensities = LooksFilterStripTest.keepIntensities();

    @Before
    public void setUp() throws Exception {
        photo = photo(40, 60);
        // The manager is a singleton shared by every test, so its backup is cleared and its
        // functions reloaded before each one.
        MyKitManager.getInstance().clearBackup();
        MyKitManager.getInstance().loadFunctions();
    }

    @After
    public void tearDown() {
        restoreIntensities.run();
    }

    /** The names in the My Kit row under this view. */
    private static List<String> kitRow(View screen) {
        RecyclerView row = screen.findViewById(R.id.rv_mykit_menu);
        List<String> names = new ArrayList<>();
        // Reads the attached child views in layout order, so the result is what the row currently
        // shows.
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_mykit_item_name)).getText().toString());
        }
        return names;
    }

    private static List<String> kitRow(Activity activity) {
        // Searches under the content root, which holds the kit fragment's views.
        return kitRow(activity.findViewById(android.R.id.content));
    }

    /** The editor on the photo with this kit as its default menu; the kit's entry at index tapped. */
    private <T extends Fragment> T openEntry(List<BaseFunctionModel> kit, int index, Class<T> cls) {
        // A mutable copy is passed, since the lists built with Arrays.asList are fixed-size.
        MyKitManager.getInstance().setFunctions(new ArrayList<>(kit));
        // With this setting on, the editor opens on My Kit instead of the edit menu, as the second
        // test asserts.
        AppPreferences.saveDefaultSetting(RuntimeEnvironment.getApplication(), true);
        activity = open(photo);
        settle();
        RecyclerView row = screen(activity, MyKitMenuFragment.class).requireView().findViewById(R.id.rv_mykit_menu);
        // A click guard drops taps that come too soon after opening, so this waits past it before
        // tapping.
        waitPastClickGuard();
        row.getChildAt(index).performClick();
        settle();
        // Null when the entry opened no screen of this class.
        return screen(activity, cls);
    }

    private static List<BaseFunctionModel> toolFilterAndLook() {
        // Index 0 is a tool, index 1 the filter with id 101 named Rose, and index 2 the look with
        // id 2 named Party.
        return Arrays.asList(new SmoothFunctionModel(), new FilterFunctionModel("101", "Rose", 0, null, null),
                new MakeupFunctionModel("2", "Party", 0, null));
    }

    private static void slideTo(SeekBar slider, float fraction) {
        // The point at the given fraction of the track between the paddings; e.g. width 200 with
        // 10 px padding on each side and 0.3 gives 10 + 180 * 0.3 = 64.
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * fraction;
        long t = SystemClock.uptimeMillis();
        // Down and up at one point 20 ms apart, so the seek bar jumps there as if tapped.
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
    }

    @Test
    public void emptyKitThenManageAndOkShowsTheSavedTools() {
        MakeupEditActivity activity = open(photo);
        click(activity, R.id.btn_mykit);
        assertNotNull(screen(activity, MyKitMenuFragment.class));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_mykit_menu_empty).getVisibility());
        assertEquals(List.of(), kitRow(activity));
        // first visit: the tip points at "manage"
        PopupWindow tip = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals(activity.getString(R.string.edit_mykit_manage_tip), ((TextView) tip.getContentView()).getText().toString());

        click(activity, R.id.btn_manage);
        // Manage starts MakeupMykitManageActivity for a result.
        Intent manage = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MakeupMykitManageActivity.class.getName(), manage.getComponent().getClassName());

        // the manager saved two tools and answers OK
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel(), new SkinToneFunctionModel())));
        // Answering that intent with RESULT_OK makes the tab reload from the manager, listing both
        // names in their stored order.
        shadowOf(activity).receiveResult(manage, Activity.RESULT_OK, null);
        settle();
        assertEquals(Arrays.asList(activity.getString(R.string.edit_main_smooth),
                new SkinToneFunctionModel().getFunctionName(activity)), kitRow(activity));
        // With entries present, the empty view is set INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rv_mykit_menu_empty).getVisibility());
    }

    @Test
    public void kitEntryOpensItsToolAndTheKitCanBeTheDefaultMenu() {
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel(), new SkinToneFunctionModel())));
        AppPreferences.saveDefaultSetting(RuntimeEnvironment.getApplication(), true);
        MakeupEditActivity activity = open(photo);
        settle();
        assertNotNull(screen(activity, MyKitMenuFragment.class));
        // With My Kit as the default, the regular edit menu is never created.
        assertNull(screen(activity, EditMenuComponent.class));

        RecyclerView row = activity.findViewById(R.id.rv_mykit_menu);
        waitPastClickGuard();
        // Index 1 is the skin tone entry, which must open SkinFragment.
        row.getChildAt(1).performClick();
        settle();
        assertNotNull(screen(activity, SkinFragment.class));
    }

    @Test
    public void filterEntryOpensItsKitScreenAtItsStrengthAndOkAddsOneStep() {
        // Read before the entry opens, so the slider can be compared with the filter's stored
        // alpha.
        FilterBean rose = FilterRepository.getFilterById(101);
        MyKitFilterComponent filter = openEntry(toolFilterAndLook(), 1, MyKitFilterComponent.class);
        assertNotNull(filter);
        // The component receives the filter bean under "tag_mykit_filter_bean" and the entry's
        // position under "tag_mykit_data_position".
        assertEquals(101, ((FilterBean) filter.requireArguments().getParcelable("tag_mykit_filter_bean")).getFilterId());
        assertEquals(1, filter.requireArguments().getInt("tag_mykit_data_position"));
        View screen = filter.requireView();
        SeekBar slider = screen.findViewById(R.id.sb_mykit_effect);
        assertEquals(rose.getFilterAlpha(), slider.getProgress());
        // Inside the kit screen the row lists only this filter and manage is hidden.
        assertEquals(Arrays.asList("Rose"), kitRow(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_manage).getVisibility());

        slideTo(slider, 0.3f);
        int set = slider.getProgress();
        // The new value must be positive and not 70, and the repository's alpha for filter 101
        // must follow it at once.
        assertTrue(set > 0 && set != 70);
        assertEquals(set, FilterRepository.getFilterById(101).getFilterAlpha());

        assertEquals(1, EditTestSupport.controller(activity).getImgStack().size());
        waitPastClickGuard();
        screen.findViewById(R.id.iv_done).performClick();
        // OK's work completes after the click, so the stack size is polled until it reaches 2.
        idleUntil(() -> EditTestSupport.controller(activity).getImgStack().size() == 2, Duration.ofMillis(100));
    }

    @Test
    public void lookEntryRedrawsThePhotoForTheSliderAndTheLookPickedAndKeepsTheStrength() {
        MyKitMakeupComponent look = openEntry(toolFilterAndLook(), 2, MyKitMakeupComponent.class);
        assertNotNull(look);
        // The look's id 2 and the kit's size of 3 are passed as arguments.
        assertEquals(2, look.requireArguments().getInt(MyKitMakeupComponent.TAG_MYKIT_MAKEUP_ID));
        assertEquals(3, look.requireArguments().getInt("tag_mykit_data_count"));
        View screen = look.requireView();
        SeekBar slider = screen.findViewById(R.id.sb_mykit_effect);
        assertEquals(Arrays.asList("Party"), kitRow(screen));
        assertEquals(70, slider.getProgress());
        MTGLSurfaceView surface = activity.findViewById(R.id.edit_surface_view);
        // The renderer's picture is the drawn frame; a different bitmap object after the slide
        // shows a redraw took place.
        Bitmap drawn = surface.getMTRenderer().getPicture();
        assertNotNull("the look is drawn on the photo", drawn);
        slideTo(slider, 0.5f);
        int set = slider.getProgress();
        assertNotSame(drawn, surface.getMTRenderer().getPicture());
        Bitmap atStrength = surface.getMTRenderer().getPicture();

        // picking the look in the row redraws and keeps this face's strength
        ((RecyclerView) screen.findViewById(R.id.rv_mykit_menu)).getChildAt(0).performClick();
        // Lets the tap's redraw finish before the picture is compared.
        settle();
        assertNotSame(atStrength, surface.getMTRenderer().getPicture());
        assertEquals(View.VISIBLE, slider.getVisibility());
        // The strength set by the slide survives picking the look again.
        assertEquals(set, slider.getProgress());
    }

    @Test
    public void anEntryWhoseFilterIsGoneOpensNothing() {
        // Id 9999 matches no filter in the repository, so the tap opens no component and the kit
        // menu stays on screen.
        assertNull(openEntry(Arrays.asList(new FilterFunctionModel("9999", "Gone", 0, null, null)), 0, MyKitFilterComponent.class));
        assertNotNull(screen(activity, MyKitMenuFragment.class));
    }
}
