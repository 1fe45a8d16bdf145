/*
 * Checks that the texture chain, given a solid-colour picture, hands a frame of the same size and
 * colour to the face callback.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.bramerel.prettymakeup.beautyapp.makeover.preview.effects.TextureChainRenderer;
import com.meitu.core.types.NativeBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The check-photo render chain hands the captured picture through to the frame it reads back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraRenderChainTest {

    @Test
    public void chainReadsBackTheInputPicture() {
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 40));
        TextureChainRenderer chain = TextureChainRenderer.create();
        // GL resources are initialised before the input picture is set, the order the chain is
        // driven in here.
        chain.onInitGLResource();
        chain.setInputBitmap(picture, false);

        // A one-slot array lets the lambda, which can only capture effectively final locals, pass
        // the destination frame back out.
        final NativeBitmap[] out = new NativeBitmap[1];
        // With null face data, the assertions cover only the size and colour of the frame given to
        // the callback.
        chain.processFace(null, (faceData, faceBitmap, destBitmap) -> out[0] = destBitmap);

        assertNotNull(out[0]);
        assertEquals(40, out[0].getWidth());
        assertEquals(30, out[0].getHeight());
        // The centre pixel (20, 15) of the 40x30 picture must come back as the erased colour
        // rgb(200, 120, 40).
        assertEquals(Color.rgb(200, 120, 40), out[0].getImage().getPixel(20, 15));
    }
}
