package com.bramerel.prettymakeup.beautyapp.makeover.edit2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance.EnhanceFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.application.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Tools > Enhance hosted on the editor's controller: the slider changes the photo, OK adds one step. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Edit2EnhanceToolTest {

    @Test
    public void sliderEnhancesAndOkAddsOneHistoryStep() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(200, 120, 60));
        EditController controller = new EditController(activity);
        controller.init(NativeBitmap.createBitmap(photo), null);

        EnhanceFragment fragment = new EnhanceFragment();
        fragment.init(null, controller);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertFalse(controller.canUndo());

        ((SeekBar) fragment.requireView().findViewById(R.id.sb_tool_strength)).setProgress(100);
        fragment.ok();

        assertTrue(controller.canUndo());
        int after = controller.getCurrentBitmap().getImage().getPixel(4, 4);
        assertNotEquals(photo.getPixel(4, 4), after);
    }
}
