/*
 * Checks three pieces of tool logic outside any editor screen. The first is where the prism focus
 * ring lands in picture coordinates. The second is how the bokeh blur treats a two-tone picture
 * with and without a subject mask. The third is the shape of the Colors palette. The prism test
 * lays out a 400x400 surface and focus view and reads shader uniforms by reflection after each
 * updateFocus; the other two tests call static code directly on bitmaps and beans.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.BokehPresenterImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorGroupFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors.ColorsExpandableGroup;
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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.List;

/** The rules the tool screens rest on: the prism focus mapping, the bokeh blur and the Colors palette. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolEffectRulesTest {
    /**
     * Width and height, in pixels, of the bokeh test picture.
     */
    private static final int SIDE = 40;

    /**
     * Reads a named uniform back from the controller through two private fields looked up by name.
     * If either field is renamed, this helper fails with NoSuchFieldException.
     */
    private static float uniform(PrismFocusController controller, String name) throws Exception {
        Field tune = d_2.class.getDeclaredField("d");
        tune.setAccessible(true);
        Field shader = PrismEffect.class.getDeclaredField("shaderEffect");
        shader.setAccessible(true);
        return ((a_2) shader.get(tune.get(controller))).a(name);
    }

    @Test
    public void prismFocusRingMapsOntoThePictureAndClampsOutsideIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        MTGLSurfaceView surface = new MTGLSurfaceView(context);
        surface.layout(0, 0, 400, 400);
        // a 2:1 picture fits the square surface between y 100 and 300
        new k(context, surface).b(NativeBitmap.createBitmap(Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)));
        PrismFocusView focus = new PrismFocusView(context, null);
        focus.layout(0, 0, 400, 400);
        PrismFocusController controller = new PrismFocusController(context, surface, new com.meitu.library.opengl.d.a_2(), focus);
        controller.setRadiusParams(1f, 100);

        // A focus at the surface centre (200,200) maps to (0.5, 0.5). A radius of 100 over the
        // picture's 400-pixel width gives prismR 100 / 400 = 0.25.
        focus.setFocus(200, 200, 100);
        controller.updateFocus();
        assertEquals(0.5f, uniform(controller, "centerX"), 1e-4f);
        assertEquals(0.5f, uniform(controller, "centerY"), 1e-4f);
        assertEquals(0.25f, uniform(controller, "prismR"), 1e-4f);

        // right of centre and halfway up the picture; the ring twice as large
        focus.setFocus(300, 150, 200);
        controller.updateFocus();
        // x = 300 over a width of 400 gives 0.75. y = 150 lies 50 pixels into the picture's
        // 200-pixel height (it starts at 100), giving 0.25. The radius 200 / 400 gives 0.5.
        assertEquals(0.75f, uniform(controller, "centerX"), 1e-4f);
        assertEquals(0.25f, uniform(controller, "centerY"), 1e-4f);
        assertEquals(0.5f, uniform(controller, "prismR"), 1e-4f);

        // above the picture's top edge: held at the edge
        focus.setFocus(200, 50, 100);
        controller.updateFocus();
        // y = 50 would map to (50 - 100) / 200 = -0.25, so the expected value is the clamp to 0,
        // checked with no tolerance.
        assertEquals(0f, uniform(controller, "centerY"), 0f);
    }

    @Test
    public void bokehBlursTheBackgroundAndKeepsTheSmartSubjectSharp() {
        // the left half dark, the right half light, so a blur shows at the edge
        Bitmap photo = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 220, 210));
        Paint dark = new Paint();
        dark.setColor(Color.rgb(30, 40, 50));
        new Canvas(photo).drawRect(0, 0, SIDE / 2, SIDE, dark);
        // x is the last dark column (19) and x + 1 is the first light one (20). The pair straddles
        // the edge, where any blur mixes the two colours.
        int x = SIDE / 2 - 1;
        int y = SIDE / 2;
        // With 0 in both number arguments and no mask, blur must return a picture equal to the
        // input pixel for pixel.
        assertTrue(BokehPresenterImpl.Companion.blur(photo, 0, 0, null).sameAs(photo));

        // With 100 in the third argument, the pixels on both sides of the edge must change.
        Bitmap blurred = BokehPresenterImpl.Companion.blur(photo, 0, 100, null);
        assertNotEquals(photo.getPixel(x, y), blurred.getPixel(x, y));
        assertNotEquals(photo.getPixel(x + 1, y), blurred.getPixel(x + 1, y));

        // the subject is the dark left half: it stays sharp, the light background still blurs
        Bitmap subject = Bitmap.createBitmap(SIDE, SIDE, Bitmap.Config.ARGB_8888);
        // The mask is white over columns 0 to x in every row and transparent elsewhere, so it
        // covers exactly the dark half.
        for (int i = 0; i < SIDE; i++) {
            for (int j = 0; j <= x; j++) {
                subject.setPixel(j, i, Color.WHITE);
            }
        }
        // With the mask and 3 in the second argument, the dark edge pixel under the mask stays as
        // it was, while the light pixel beside it still changes.
        Bitmap kept = BokehPresenterImpl.Companion.blur(photo, 3, 100, subject);
        assertEquals(photo.getPixel(x, y), kept.getPixel(x, y));
        assertNotEquals(photo.getPixel(x + 1, y), kept.getPixel(x + 1, y));
    }

    /** ColorGroupFactory.createColorGroups, the Colors tool's palette. */
    @Test
    public void nineGroupsOfThreeShadesSharingOneTintWithLightPreselected() {
        List<ColorsExpandableGroup> groups = ColorGroupFactory.createColorGroups();
        assertEquals(9, groups.size());
        // Group id prefixes, in the order the factory returns the groups. Each group's three ids
        // are its prefix followed by 1, 2 or 3.
        String[] prefixes = {"R", "C", "B", "Pu", "F", "Pi", "O", "Y", "G"};
        for (int i = 0; i < groups.size(); i++) {
            ColorsExpandableGroup group = groups.get(i);
            List<ColorBean> items = group.getItems();
            // children: middle then light; the dark shade is the group's own colour
            assertEquals(2, items.size());
            assertEquals(prefixes[i] + "2", items.get(0).getId());
            assertEquals(prefixes[i] + "1", items.get(1).getId());
            assertEquals(prefixes[i] + "3", group.getColorBean().getId());
            // Only the light child starts selected in each group; the middle child and the group's
            // own colour do not.
            assertFalse(items.get(0).isSelected());
            assertTrue(items.get(1).isSelected());
            assertFalse(group.getColorBean().isSelected());
            // all three shades tint with the same base RGB
            for (ColorBean bean : new ColorBean[]{items.get(1), group.getColorBean()}) {
                // Each shade is compared with the middle child's tint, with no tolerance, so any
                // difference in R, G or B fails.
                assertEquals(items.get(0).getR(), bean.getR(), 0f);
                assertEquals(items.get(0).getG(), bean.getG(), 0f);
                assertEquals(items.get(0).getB(), bean.getB(), 0f);
            }
        }
        // red tints with pure red; its light shade shows #B44646, its dark shade #FF0000
        ColorsExpandableGroup red = groups.get(0);
        // Red tints with R 255 and G 0, while its shown colours differ by shade. The shown colour
        // and the tint RGB are therefore read from separate fields.
        assertEquals(255f, red.getItems().get(0).getR(), 0f);
        assertEquals(0f, red.getItems().get(0).getG(), 0f);
        assertEquals(Color.parseColor("#B44646"), red.getItems().get(1).getColor());
        assertEquals(Color.parseColor("#FF0000"), red.getColorBean().getColor());
    }
}
