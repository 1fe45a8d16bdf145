package com.bramerel.prettymakeup.beautyapp.makeover.retouch.tool.controller;

import android.graphics.Bitmap;

import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditToolBase;

/**
 * The wrinkle ("firm") tool: each brush stroke smooths the skin under its mask, one step of the
 * tool each; applyResult() adds the result to the editor's history.
 */
public class WrinkleEditTool extends EditToolBase {

    private static final int RADIUS = 3;

    public WrinkleEditTool(EditController controller) {
        super(controller);
    }

    public void removeWrinkle(Bitmap mask) {
        smoothUnderMask(mask, RADIUS);
    }
}
