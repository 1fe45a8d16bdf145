/*
 * Exercises the look list and the per-face rules of the makeup processing tools without any
 * screen: Screen records which callbacks the tools make, and kernelWithFaces returns a kernel
 * whose face detection reports exactly the boxes given. init() detects faces and reports back
 * through the listener, after which looks, intensities and the face index are set directly on the
 * tools. The My Look test writes into the shared data manager singleton and resets it in a finally
 * block.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeupContract;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeupProcessTools;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.meitu.face.ext.MTFaceData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The look list, and the per-face look and intensity rules of the makeup tool. */
@RunWith(RobolectricTestRunner.class)
public class LooksMakeupRulesTest {

    /** Records what the process tools tell the screen. */
    static class Screen implements MakeupContract.MakeupEffectListener {
        /**
         * Only the lifecycle and face callbacks are logged, in order; the others are ignored.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The last bitmap the tools asked the screen to show.
         */
        Bitmap shown;

        @Override public void showNormalFace() { calls.add("normal"); }
        @Override public void onRefreshUI(Bitmap bitmap) { shown = bitmap; }
        @Override public void setInitMakeupFinish() { calls.add("ready"); }
        @Override public void finish() { calls.add("finish"); }
        @Override public void showMultiFaceBtn() { calls.add("faces"); }
        @Override public void showDealFaceDialog() { calls.add("noface"); }
        @Override public void onChangeEffect(MakeupBean makeupBean) { }
        @Override public void showUpdateMyLookDialog() { }
        @Override public MakeupBean getMyMakeupBean() { return null; }
        @Override public void onEditPartChange(MakeupBean mostRecentUsedMu, int showProgress) { }
        @Override public void refershListView() { }
        @Override public void showWaitDialog() { }
        @Override public void hideWaitDialog() { }
        @Override public boolean onUnlockIntercepted() { return false; }
    }

    /** A kernel that reports the given face boxes (the detector stand-in finds at most one). */
    static ArKernelComponent kernelWithFaces(Rect... faces) {
        // Only face detection is overridden; the boxes are added in the order given, so face index
        // 0 is the first Rect, and no Rects means no face.
        return new ArKernelComponent(RuntimeEnvironment.getApplication()) {
            @Override
            public MTFaceData detectFaces(Bitmap bitmap) {
                MTFaceData data = new MTFaceData();
                for (Rect face : faces) {
                    data.addFace(face);
                }
                return data;
            }
        };
    }

    @Test
    public void listStartsWithNoneThenMyLookThenTheShippedLooks() {
        List<MakeupBean> list = MakeupDataManager.getInstance().getMakeupList();
        assertEquals(MakeupBean.NONE_ID, list.get(0).getMakeupId());
        assertEquals(MakeupBean.MY_LOOK_ID, list.get(1).getMakeupId());
        // Shipped looks follow the two fixed entries, starting with look 1.
        assertEquals(1, list.get(2).getMakeupId());
        assertEquals(MakeupBean.NONE_ID, MakeupDataManager.getInstance().getDefaultBean().getMakeupId());
        assertNull(MakeupDataManager.getInstance().getMyLookBean());
        // The My Look template holds four parts, matching the four fine-tune parts.
        assertEquals(4, MakeupDataManager.getInstance().getMyLookTemplate().getParams().size());
    }

    @Test
    public void eachFaceKeepsItsOwnLookAndIntensity() {
        Screen screen = new Screen();
        MakeupProcessTools tools = new MakeupProcessTools();
        Bitmap photo = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // Two boxes side by side in a 200 × 100 bitmap, so face indexes 0 and 1 are the left and
        // right boxes.
        tools.init(kernelWithFaces(new Rect(10, 10, 60, 60), new Rect(120, 10, 170, 60)), null, photo, screen);
        // Multiple faces bring the face button before the plain face is shown.
        assertEquals(List.of("ready", "faces", "normal"), screen.calls);
        assertTrue(tools.hasMultipleFaces());
        // Nothing applied yet, so the tools report no change.
        assertTrue(tools.isUnchanged());

        MakeupBean natural = MakeupDataManager.getInstance().getMakeupById(1);
        MakeupBean party = MakeupDataManager.getInstance().getMakeupById(2);
        tools.applyMakeup(natural);
        assertEquals(natural.getAlpha(), tools.getProgress());
        tools.setFaceIndex(1);
        tools.applyMakeup(party);
        tools.setAlpha(30);
        // Applying the worn look again keeps its set intensity of 30 instead of resetting it.
        tools.applyMakeup(party);

        assertEquals(30, tools.getProgress());
        tools.setFaceIndex(0);
        assertEquals(1, tools.getCurrentMakeup().getMakeupId());
        // Returning to face 0 brings back its own look and that look's intensity.
        assertEquals(natural.getAlpha(), tools.getProgress());
        assertEquals(2, tools.getFaceMakeup(1).getMakeupId());
        // Look 2 sits at list position 3: none at 0, My Look at 1, look 1 at 2.
        assertEquals(3, tools.getFaceEffectIndex(1));
        assertFalse(tools.isUnchanged());
        // The bitmap shown has the photo's width, 200.
        assertEquals(200, screen.shown.getWidth());
    }

    @Test
    public void noFaceAsksTheScreenToShowTheNoFaceDialog() {
        Screen screen = new Screen();
        MakeupProcessTools tools = new MakeupProcessTools();
        tools.init(kernelWithFaces(), null, Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888), screen);
        // With no faces the tools report ready and then ask for the no-face dialog, without the
        // face button or the plain face.
        assertEquals(List.of("ready", "noface"), screen.calls);
    }

    @Test
    public void myLookIsSavedAsIdMinus100AndListedInsteadOfTheTemplate() {
        MakeupProcessTools tools = new MakeupProcessTools();
        // Converting look 2 gives a My Look with its own id and four parts.
        MakeupBean myLook = tools.convertToMyLook(MakeupDataManager.getInstance().getMakeupById(2));
        assertEquals(MakeupBean.MY_LOOK_ID, myLook.getMakeupId());
        assertEquals(4, myLook.getParams().size());
        MakeupDataManager.getInstance().setMyLookBean(myLook);
        try {
            assertEquals(myLook, MakeupDataManager.getInstance().getMakeupList().get(1));
            assertEquals(myLook, MakeupDataManager.getInstance().getMakeupById(MakeupBean.MY_LOOK_ID));
        } finally {
            // Cleared in finally so other tests see no saved My Look even if an assertion failed.
            MakeupDataManager.getInstance().setMyLookBean(null);
        }
    }
}
