/*
 * Routes the editor bottom bar's actions. Undo and redo go to the EditController, and only when it
 * reports a step was taken is its current bitmap posted as a BitmapEvent and the buttons
 * refreshed. The makeup and filter buttons navigate through EditARouter with an animation.
 * bindView and setController must come before undo or redo for anything to happen.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.mvp.presenter;

import android.os.Bundle;
import android.view.View;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.EditBottomView;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;

import org.greenrobot.eventbus.EventBus;

/**
 * The editor bottom bar's presenter: whole-image undo/redo, and opening the makeup and filter
 * screens.
 */
public class EditBottomPresenter {

    private EditBottomView mView;
    private EditController mController;
    private View mMenuContainer;

    public void bindView(EditBottomView view) {
        mView = view;
    }

    /** The view the menu components (beauty row, My Kit) are shown in. */
    public void setMenuContainer(View menuContainer) {
        mMenuContainer = menuContainer;
    }

    public void setController(EditController controller) {
        mController = controller;
    }

    public void onUndoClick() {
        // undo returns false when there is nothing to undo, and then nothing is posted.
        if (mController != null && mController.undo()) {
            showCurrent();
        }
    }

    public void onRedoClick() {
        if (mController != null && mController.redo()) {
            showCurrent();
        }
    }

    /**
     * Expects a bound view, since mView is used without a null check.
     */
    private void showCurrent() {
        EventBus.getDefault().post(new BitmapEvent(mController.getCurrentBitmap()));
        mView.updateButtonStatus();
    }

    public void onMakeupClick() {
        // Opens the makeup screen by its route path, without arguments.
        EditARouter.getInstance().build("/MakeUpFragment").withAnimation(true).navigation();
    }

    /** Opens the filter screen on the image at path. */
    public void setImagePath(String path) {
        // The image path is passed to the filter route under the key "path".
        Bundle args = new Bundle();
        args.putString("path", path);
        EditARouter.getInstance().build("/EditFilterFragment").withBundle(args).withAnimation(true).navigation();
    }
}
