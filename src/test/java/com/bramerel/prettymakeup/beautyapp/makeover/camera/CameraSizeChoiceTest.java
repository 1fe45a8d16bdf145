/*
 * Tests how CameraSizeUtil picks picture and preview sizes by aspect ratio from the sizes a camera
 * offers. Most cases build the camera through camera(), which always offers PIC_16_9 then PIC_4_3
 * and varies only the ratio and the preview list, then check the chosen widths. The last case runs
 * the selection on a daemon thread with a timeout, so a search that never ends fails the test
 * instead of hanging it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bramerel.prettymakeup.beautyapp.makeover.brightness.CameraSizeUtil;
import com.meitu.library.camera.MTCamera;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Picture and preview size choice by aspect ratio. */
@RunWith(RobolectricTestRunner.class)
public class CameraSizeChoiceTest {
    private static final MTCamera.o PIC_4_3 = new MTCamera.o(4000, 3000);
    private static final MTCamera.o PIC_16_9 = new MTCamera.o(1920, 1080);
    private static final MTCamera.q PRE_4_3 = new MTCamera.q(1440, 1080);
    private static final MTCamera.q PRE_16_9 = new MTCamera.q(1920, 1080);

    /**
     * The picture list is fixed, so which picture wins depends only on the ratio passed and on
     * which previews are offered.
     */
    private static MTCamera.h camera(MTCamera.c_2 ratio, MTCamera.q... previews) {
        return new MTCamera.h("BACK_FACING", Arrays.asList(previews), Arrays.asList(PIC_16_9, PIC_4_3), ratio);
    }

    @Test
    public void ratio4to3TakesLargest4to3PictureAndMatchingPreview() {
        MTCamera.h info = camera(MTCamera.d_2.e, PRE_16_9, PRE_4_3);
        MTCamera.o picture = CameraSizeUtil.resolvePictureSize(info);
        assertEquals(4000, picture.a);
        assertEquals(3000, picture.b);
        // The preview is resolved against the chosen 4000x3000 picture, so 1440x1080 (4:3) is
        // picked over 1920x1080 (16:9).
        MTCamera.q preview = CameraSizeUtil.resolvePreviewSize(info, picture);
        assertEquals(1440, preview.a);
    }

    @Test
    public void fullScreenTakes16to9OnlyWhenAPreviewHasIt() {
        assertEquals(1920, CameraSizeUtil.resolvePictureSize(camera(MTCamera.d_2.a, PRE_16_9, PRE_4_3)).a);
        // Without a 16:9 preview the choice falls back to 4:3.
        assertEquals(4000, CameraSizeUtil.resolvePictureSize(camera(MTCamera.d_2.a, PRE_4_3)).a);
    }

    @Test
    public void noPictureOfTheRatioGives640x480() {
        // The only picture offered is 1000x1000, square, so none has the requested ratio and the
        // result is the fixed 640x480.
        MTCamera.h info = new MTCamera.h("FRONT_FACING", Collections.singletonList(PRE_4_3),
                Collections.singletonList(new MTCamera.o(1000, 1000)), MTCamera.d_2.e);
        MTCamera.o picture = CameraSizeUtil.resolvePictureSize(info);
        assertEquals(640, picture.a);
        assertEquals(480, picture.b);
    }

    /** When no preview size has a picture size's ratio, the choice gives up instead of widening forever. */
    @Test
    public void pictureChoiceEndsWhenNoPreviewMatches() throws Exception {
        // One 4:3 picture against a single square 720x720 preview: no preview shares the picture's
        // ratio, and null is the expected answer.
        FutureTask<MTCamera.o> choice = new FutureTask<>(() -> CameraSizeUtil.selectPictureSize(
                new ArrayList<>(Collections.singletonList(PIC_4_3)), new ArrayList<>(Collections.singletonList(new MTCamera.q(720, 720))),
                4f / 3f, 4f / 3f, CameraSizeUtil.MODE_NORMAL));
        Thread worker = new Thread(choice);
        // Daemon, so that a choice that never ends does not keep the test JVM alive after the
        // timeout.
        worker.setDaemon(true);
        worker.start();
        // The 10-second limit makes get throw TimeoutException if the search keeps looping,
        // failing the test instead of blocking it.
        assertNull(choice.get(10, TimeUnit.SECONDS));
    }
}
