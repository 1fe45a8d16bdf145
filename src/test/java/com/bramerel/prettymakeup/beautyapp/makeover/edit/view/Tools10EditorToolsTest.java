package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch.HighlighterFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte.MatteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * In the editor: Colors, Prism, Bokeh and Eraser open from the Tools grid into their slots, the My Kit
 * Highlighter entry opens the Matte brush as the highlighter; OK adds one step.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tools10EditorToolsTest {

    @Test
    public void toolsGridOpensEachToolAndColorsOkAddsOneStep() throws Exception {
        MakeupEditActivity activity = open(photo(40, 60));
        click(activity, R.id.btn_tools);
        ToolsFragment tools = screen(activity, ToolsFragment.class);
        assertNotNull(tools);
        Object[][] entries = {
                {R.id.rl_tools_prism, PrismFragment.class},
                {R.id.rl_canvas_bokeh, BokehFragment.class},
                {R.id.rl_canvas_eraser, EraserFragment.class},
        };
        for (Object[] entry : entries) {
            clickIn(tools, (Integer) entry[0]);
            @SuppressWarnings("unchecked")
            Class<? extends BaseEditFragment> cls = (Class<? extends BaseEditFragment>) entry[1];
            BaseEditFragment tool = screen(activity, cls);
            assertNotNull(cls.getSimpleName() + " opens", tool);
            clickIn(tool, R.id.iv_cancel);
            assertNull(cls.getSimpleName() + " closes", screen(activity, cls));
        }
        assertEquals(1, controller(activity).getImgStack().size());

        clickIn(tools, R.id.rl_tools_color);
        ColorsFragment colors = screen(activity, ColorsFragment.class);
        idleUntil(() -> colors.requireView().findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE, Duration.ofMillis(100));
        clickIn(colors, R.id.iv_done);
        idleUntil(() -> screen(activity, ColorsFragment.class) == null, Duration.ofMillis(100));
        assertEquals(2, controller(activity).getImgStack().size());
        Bitmap result = controller(activity).getCurrentBitmap().getImage();
        assertEquals(Color.rgb(224, 172, 150), result.getPixel(result.getWidth() - 1, result.getHeight() - 1));
    }

    @Test
    public void myKitHighlighterOpensTheMatteBrushAsHighlighterAndOkAddsOneStep() throws Exception {
        MakeupEditActivity activity = open(photo(40, 60));
        new HighlighterFunctionModel().routerTofunction();
        idleUntil(() -> screen(activity, MatteFragment.class) != null, Duration.ofMillis(100));
        MatteFragment matte = screen(activity, MatteFragment.class);
        Dialog loading = ShadowDialog.getLatestDialog();
        idleUntil(() -> !loading.isShowing(), Duration.ofMillis(100));
        assertEquals(activity.getString(R.string.edit_beauty_glow),
                ((TextView) matte.requireView().findViewById(R.id.tv_title)).getText().toString());

        View surface = activity.findViewById(R.id.edit_surface_view);
        long t = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 30, 30, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 30, 30, 0));
        clickIn(matte, R.id.iv_done);
        idleUntil(() -> screen(activity, MatteFragment.class) == null, Duration.ofMillis(100));
        assertEquals(2, controller(activity).getImgStack().size());
    }
}
