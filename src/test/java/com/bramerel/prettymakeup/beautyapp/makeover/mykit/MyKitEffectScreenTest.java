package com.bramerel.prettymakeup.beautyapp.makeover.mykit;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.waitPastClickGuard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.SmoothFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.BaseMyKitEffectComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitFilterComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MyKitMakeupComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A filter or makeup entry of the kit opened on the editor's photo: strength slider, the kit row of its kind, OK. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyKitEffectScreenTest {

    private FragmentActivity activity;
    private EditController controller;

    private int roseAlpha;

    @Before
    public void setUp() {
        roseAlpha = FilterRepository.getFilterById(101).getFilterAlpha();
        MyKitManager.getInstance().clearBackup();
        MyKitManager.getInstance().loadFunctions();
        MyKitManager.getInstance().setFunctions(new ArrayList<>(Arrays.asList(new SmoothFunctionModel(),
                new FilterFunctionModel("101", "Rose", 0, null, null), new MakeupFunctionModel("2", "Party", 0, null))));
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(224, 172, 150));
        controller = new EditController(activity);
        controller.init(NativeBitmap.createBitmap(photo), null);
    }

    private <T extends BaseMyKitEffectComponent<?, ?>> T open(T screen, Bundle args) {
        screen.setArguments(args);
        screen.init(new MTGLSurfaceView(activity), controller);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        idleUntil(() -> true, Duration.ofMillis(100));
        return screen;
    }

    /** The names in the My Kit row under this view. */
    public static List<String> kitRow(View screen) {
        RecyclerView row = screen.findViewById(R.id.rv_mykit_menu);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            names.add(((TextView) row.getChildAt(i).findViewById(R.id.tv_mykit_item_name)).getText().toString());
        }
        return names;
    }

    @After
    public void tearDown() {
        // the filters are kept for the whole run: later tests meet Rose at its own intensity
        FilterRepository.getFilterById(101).setFilterAlpha(roseAlpha);
    }

    private static void slideTo(SeekBar slider, float fraction) {
        float x = slider.getPaddingLeft() + (slider.getWidth() - slider.getPaddingLeft() - slider.getPaddingRight()) * fraction;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, slider.getHeight() / 2f, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, slider.getHeight() / 2f, 0));
    }

    @Test
    public void filterEntryShowsItsStrengthTheFilterRowAndOkAddsOneStep() {
        FilterBean rose = FilterRepository.getFilterById(101);
        Bundle args = new Bundle();
        args.putInt("tag_mykit_id", 101);
        args.putParcelable("tag_mykit_filter_bean", rose);
        View screen = open(new MyKitFilterComponent(), args).requireView();

        SeekBar slider = screen.findViewById(R.id.sb_mykit_effect);
        assertEquals(rose.getFilterAlpha(), slider.getProgress());
        assertEquals(Arrays.asList("Rose"), kitRow(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_manage).getVisibility());

        slideTo(slider, 0.3f);
        int set = slider.getProgress();
        assertTrue(set > 0 && set != 70);
        assertEquals(set, FilterRepository.getFilterById(101).getFilterAlpha());

        assertFalse(controller.canUndo());
        waitPastClickGuard();
        screen.findViewById(R.id.iv_done).performClick();
        idleUntil(controller::canUndo, Duration.ofMillis(100));
    }

    @Test
    public void makeupEntryShowsTheMakeupRowAndPickingFromItKeepsTheSlider() {
        MakeupBean party = MakeupDataManager.getInstance().getMakeupById(2);
        Bundle args = new Bundle();
        args.putInt("tag_mykit_id", 2);
        args.putInt(MyKitMakeupComponent.TAG_MYKIT_MAKEUP_ID, 2);
        args.putSerializable("tag_mykit_makeup_bean", party);
        MyKitMakeupComponent component = open(new MyKitMakeupComponent(), args);
        View screen = component.requireView();

        SeekBar slider = screen.findViewById(R.id.sb_mykit_effect);
        assertEquals(Arrays.asList("Party"), kitRow(screen));
        assertEquals(70, slider.getProgress());
        slideTo(slider, 0.5f);
        int set = slider.getProgress();

        // picking the look in the row keeps this face's strength
        ((RecyclerView) screen.findViewById(R.id.rv_mykit_menu)).getChildAt(0).performClick();
        idleUntil(() -> true);
        assertEquals(View.VISIBLE, slider.getVisibility());
        assertEquals(set, slider.getProgress());
    }
}
