/*
 * Checks the editor's image history, first through EditImgStack directly and then through
 * EditController, using blank ARGB bitmaps whose widths label the steps, so each undo or redo can
 * be identified by width alone. The two stack tests trace a straight walk back and forth and a
 * branch made after undo. The controller test then saves the current image and reads the first two
 * bytes of the written file.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.EditImgStack;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The editor's whole-image history: push, undo, redo, branching after undo, and save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditHistoryRulesTest {

    /**
     * Only the width varies between steps, and the height is fixed at 4, so comparing widths tells
     * which pushed image came back.
     */
    private static Bitmap image(int width) {
        return Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888);
    }

    private static EditImgStack stack() {
        // Each test builds its own stack under the "stack_test" path in the app's cache directory.
        return new EditImgStack(new File(RuntimeEnvironment.getApplication().getCacheDir(), "stack_test").getPath());
    }

    @Test
    public void undoAndRedoWalkTheSteps() {
        EditImgStack stack = stack();
        stack.push(image(10));
        // With a single push there is nothing earlier to return to, so the first image acts as the
        // base rather than as an undoable step.
        assertFalse(stack.canUndo());
        stack.push(image(20));
        stack.push(image(30));
        assertEquals(20, stack.undo().getWidth());
        assertEquals(10, stack.undo().getWidth());
        // Undoing past the first push gives null rather than throwing, and the position stays on
        // the base, so the redo below resumes at width 20.
        assertNull(stack.undo());
        assertEquals(20, stack.redo().getWidth());
        assertEquals(30, stack.redo().getWidth());
        assertFalse(stack.canRedo());
        assertEquals(10, stack.original().getWidth());
    }

    @Test
    public void pushAfterUndoDropsTheUndoneSteps() {
        EditImgStack stack = stack();
        stack.push(image(10));
        stack.push(image(20));
        stack.push(image(30));
        stack.undo();
        stack.undo();
        // Pushing 40 while positioned at 10 discards 20 and 30, leaving the entries 10 and 40,
        // which gives size 2 and nothing to redo.
        stack.push(image(40));
        assertEquals(2, stack.size());
        assertFalse(stack.canRedo());
        assertEquals(10, stack.undo().getWidth());
        assertEquals(40, stack.redo().getWidth());
    }

    @Test
    public void controllerKeepsOriginalAndSavesTheCurrentImageAsJpeg() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EditController controller = new EditController(app);
        controller.init(NativeBitmap.createBitmap(image(10)), null);
        // Right after init the history holds only the original, so there are no changes yet.
        assertFalse(controller.hasChanges());

        controller.pushImage(NativeBitmap.createBitmap(image(20)));
        assertTrue(controller.hasChanges());
        assertTrue(controller.undo());
        assertEquals(10, controller.getCurrentBitmap().getWidth());
        assertTrue(controller.redo());
        assertEquals(20, controller.getCurrentBitmap().getWidth());
        assertEquals(10, controller.getOriginalBitmap().getWidth());

        String path = controller.saveImage(app, controller.getSaveConfig());
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(path)) {
            assertEquals(2, in.read(head));
        }
        // 0xFF followed by 0xD8 is the JPEG start-of-image marker, so these two bytes show the
        // saved file is a JPEG.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
    }
}
