package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.Tools10Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte.MatteFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehPresenterImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.PrismFocusView;
import com.bramerel.prettymakeup.beautyapp.makeover.render.effect.prism.PrismEffect;
import com.bramerel.prettymakeup.beautyapp.makeover.render.effect.prism.PrismFocusController;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.effect.tune.a_2;
import com.meitu.library.opengl.h.d_2;
import com.meitu.library.opengl.h.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** The rules the tool screens rest on: prism focus mapping, matte/highlighter and colour defaults, the bokeh blur. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Tools10ToolRulesTest {

    private static float uniform(PrismFocusController controller, String name) throws Exception {
        Field tune = d_2.class.getDeclaredField("d");
        tune.setAccessible(true);
        Field shader = PrismEffect.class.getDeclaredField("shaderEffect");
        shader.setAccessible(true);
        return ((a_2) shader.get(tune.get(controller))).a(name);
    }

    @Test
    public void prismFocusRingMapsOntoThePictureAndClampsOutsideIt() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MTGLSurfaceView surface = new MTGLSurfaceView(activity);
        surface.layout(0, 0, 400, 400);
        // a 2:1 picture fits the square surface between y 100 and 300
        new k(activity, surface).b(NativeBitmap.createBitmap(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)));
        PrismFocusView focus = new PrismFocusView(activity, null);
        focus.layout(0, 0, 400, 400);
        PrismFocusController controller = new PrismFocusController(activity, surface, new com.meitu.library.opengl.d.a_2(), focus);
        controller.setRadiusParams(1f, 100);

        focus.setFocus(200, 200, 100);
        controller.updateFocus();
        assertEquals(0.5f, uniform(controller, "centerX"), 1e-4f);
        assertEquals(0.5f, uniform(controller, "centerY"), 1e-4f);
        assertEquals(0.25f, uniform(controller, "prismR"), 1e-4f);

        // right of centre and halfway up the picture; the ring twice as large
        focus.setFocus(300, 150, 200);
        controller.updateFocus();
        assertEquals(0.75f, uniform(controller, "centerX"), 1e-4f);
        assertEquals(0.25f, uniform(controller, "centerY"), 1e-4f);
        assertEquals(0.5f, uniform(controller, "prismR"), 1e-4f);

        // above the picture's top edge: held at the edge
        focus.setFocus(200, 50, 100);
        controller.updateFocus();
        assertEquals(0f, uniform(controller, "centerY"), 0f);
    }

    private static void awaitLoaded() {
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> loading == null || !loading.isShowing());
    }

    @Test
    public void matteStartsAtFullStrengthAndHighlighterAtHalfWhenSetToFive() {
        Tools10Host host = new Tools10Host();
        View matte = host.open(new MatteFragment(), null).requireView();
        awaitLoaded();
        assertEquals(host.activity.getString(R.string.edit_beauty_matte), ((TextView) matte.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(100, ((SeekBar) matte.findViewById(R.id.seek_bar_skin)).getProgress());
        assertEquals("10", ((TextView) matte.findViewById(R.id.tv_skin_level)).getText().toString());

        AppPreferences.getInstance().putString("highlight_default", "5");
        Bundle args = new Bundle();
        args.putBoolean(MatteFragment.ARGS_HIGH_LIGHT_KEY, true);
        View glow = host.open(new MatteFragment(), args).requireView();
        awaitLoaded();
        assertEquals(50, ((SeekBar) glow.findViewById(R.id.seek_bar_skin)).getProgress());
        assertEquals("5", ((TextView) glow.findViewById(R.id.tv_skin_level)).getText().toString());
    }

    @Test
    public void colorsFirstUseTakesTheDefaultStrengthAndAStoredAlphaWins() {
        AppPreferences.getInstance().putString("color_effect", "50");
        Tools10Host host = new Tools10Host();
        View first = host.open(new ColorsFragment(), null).requireView();
        waitFor(() -> first.findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE);
        assertEquals(50, ((SeekBar) first.findViewById(R.id.sb_progress)).getProgress());
        assertEquals(0.5f, CameraPrefs.getColorAlpha("R2", host.activity), 0f);
        assertFalse(CameraPrefs.isDefaultColor(host.activity));

        CameraPrefs.setColorAlpha("R2", host.activity, 0.3f);
        View again = host.open(new ColorsFragment(), null).requireView();
        waitFor(() -> again.findViewById(R.id.btn_ori).getVisibility() == View.VISIBLE);
        assertEquals(30, ((SeekBar) again.findViewById(R.id.sb_progress)).getProgress());
    }

    @Test
    public void bokehBlursTheBackgroundAndKeepsTheSmartSubjectSharp() {
        Bitmap photo = Tools10Host.twoTonePhoto();
        int x = Tools10Host.W / 2 - 1;
        int y = Tools10Host.H / 2;
        assertTrue(BokehPresenterImpl.Companion.blur(photo, 0, 0, null).sameAs(photo));

        Bitmap blurred = BokehPresenterImpl.Companion.blur(photo, 0, 100, null);
        assertNotEquals(photo.getPixel(x, y), blurred.getPixel(x, y));
        assertNotEquals(photo.getPixel(x + 1, y), blurred.getPixel(x + 1, y));

        // the subject is the dark left half: it stays sharp, the light background still blurs
        Bitmap subject = Bitmap.createBitmap(Tools10Host.W, Tools10Host.H, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < Tools10Host.H; i++) {
            for (int j = 0; j <= x; j++) {
                subject.setPixel(j, i, Color.WHITE);
            }
        }
        Bitmap kept = BokehPresenterImpl.Companion.blur(photo, 3, 100, subject);
        assertEquals(photo.getPixel(x, y), kept.getPixel(x, y));
        assertNotEquals(photo.getPixel(x + 1, y), kept.getPixel(x + 1, y));
    }
}
