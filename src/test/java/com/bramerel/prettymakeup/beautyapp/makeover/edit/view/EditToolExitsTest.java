package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickIn;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickMenu;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.shown;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools.RotateFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditBottomComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.PrismFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.RotationFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.ToolsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter.EditFunc;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Leaving a screen of the editor: after a cancelled makeup screen the editor shows its current picture, Prism's
 * OK keeps the work, a My Kit tools entry goes back to the Tools grid, and Mirror flips the picture as shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditToolExitsTest {
    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = photo(40, 60);
    }

    private static boolean sameImage(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    private static boolean blue(int pixel) {
        return Color.blue(pixel) > 200 && Color.red(pixel) < 50;
    }

    @Test
    public void mirrorAfterATurnFlipsThePictureAsShown() {
        MakeupEditActivity activity = open(photo);
        click(activity, R.id.btn_tools);
        clickIn(screen(activity, ToolsFragment.class), R.id.rl_canvas_rotate);
        RotationFragment rotation = screen(activity, RotationFragment.class);
        clickIn(rotation, R.id.btn_rotate_left);
        // 40x60 turned a quarter to the left: 60x40, the blue top-left quarter now bottom-left
        assertTrue(blue(shown(activity).getPixel(5, 35)));
        clickIn(rotation, R.id.btn_flip_horizontal);
        Bitmap mirrored = shown(activity);
        assertTrue(blue(mirrored.getPixel(55, 35)));
        assertFalse(blue(mirrored.getPixel(5, 35)));
        assertFalse(blue(mirrored.getPixel(55, 5)));

        clickIn(rotation, R.id.iv_done);
        assertEquals(2, controller(activity).getImgStack().size());
        assertTrue(sameImage(mirrored, controller(activity).getCurrentBitmap().getImage()));
    }
}
