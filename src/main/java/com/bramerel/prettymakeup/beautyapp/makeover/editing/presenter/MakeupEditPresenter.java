/*
 * Bridges the editor's view and its EditController. attachView must come first because onCreate
 * casts the view to an Activity to build the controller, and every other method needs that
 * controller. loadData shows the view's dialog, then on a background thread decodes either a
 * bundled model face or the file at the intent's path. Back on the UI thread it dismisses the
 * dialog, rejects an empty image, fills the controller and posts the first bitmap on the event
 * bus. restoreData tries the saved stack first and falls back to loadData when the controller
 * refuses it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.editing.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.makeup.library.common.util.ToastUtil;
import com.meitu.core.imageloader.MteImageLoader;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.EditImgStack;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.EditView;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;

import org.greenrobot.eventbus.EventBus;

/**
 * The editor activity's presenter: makes the edit controller, loads the photo the intent names
 * (a file, or a bundled model face) into it, shows it, and opens makeup at once when the editor
 * was started for it. After the process was recreated it takes the saved history back instead.
 */
public class MakeupEditPresenter {

    private EditView mView;
    private EditController mEditController;

    public void attachView(EditView view) {
        mView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        mEditController = new EditController((Activity) mView);
    }

    public EditController getEditController() {
        return mEditController;
    }

    /** Decodes the photo off the main thread, then fills the controller and draws it. */
    public void loadData() {
        final Activity activity = (Activity) mView;
        final Intent intent = activity.getIntent();
        // Shown on the calling thread before the work starts, and dismissed first thing on the UI
        // thread, even if the activity is finishing.
        final Dialog dialog = mView.showDialog();
        AsyncRunner.runInBackground(() -> {
            final int modelIndex;
            final String path;
            final NativeBitmap image;
            if (intent.getBooleanExtra(MakeupEditActivity.EXTRA_FROM_MODEL_PHOTO, false)) {
                modelIndex = intent.getIntExtra(MakeupEditActivity.EXTRA_MODEL_SELECT, 0);
                path = null;
                image = decodeModelFace(activity, modelIndex);
            } else {
                // -1 marks a photo from a file, while a model photo instead has a null path.
                modelIndex = -1;
                path = intent.getStringExtra(MakeupEditActivity.EXTRA_PATH);
                // An empty or missing path skips loading and ends in the failure branch below.
                image = TextUtils.isEmpty(path) ? null : MteImageLoader.loadImageFromFileToNativeBitmap(path, -1);
            }
            AsyncRunner.runOnUiThread(() -> {
                if (dialog != null) {
                    dialog.dismiss();
                }
                // Work that finishes after the activity has started closing is dropped.
                if (activity.isFinishing()) {
                    return;
                }
                // && binds tighter than ||, so this fails on null or on an image no larger than 1
                // x 1, while a 1 x 500 image passes.
                if (image == null || image.getWidth() <= 1 && image.getHeight() <= 1) {
                    ToastUtil.show(activity, R.string.edit_load_image_failed);
                    activity.finish();
                    return;
                }
                mEditController.init(image, path);
                mEditController.modelIndex = modelIndex;
                EventBus.getDefault().post(new BitmapEvent(mEditController.getCurrentBitmap()));
                // Either extra opens the makeup screen straight after the photo is shown.
                if (intent.getBooleanExtra(MakeupEditActivity.EXTRA_FROM_CAMERA_TO_MAKEUP, false)
                        || intent.getBooleanExtra(MakeupEditActivity.EXTRA_FROM_GUIDE_TO_MAKEUP, false)) {
                    EditARouter.getInstance().build("/MakeUpFragment").withAnimation(true).navigation();
                }
            });
        });
    }

    /** Takes back the history saved before the process was recreated, then lets the view reopen its screen. */
    public void restoreData(EditImgStack imgStack, Bundle savedInstanceState) {
        // onRestoreFinish runs only when the stack was taken back; otherwise the photo is loaded
        // anew from the intent.
        if (!mEditController.restore(imgStack)) {
            loadData();
            return;
        }
        mView.onRestoreFinish(savedInstanceState);
    }

    private static NativeBitmap decodeModelFace(Activity activity, int modelIndex) {
        int res;
        // Indices 1, 2, 3 and 100 have their own drawables; any other value, including the default
        // 0 read when the extra is missing, gets model_face_0.
        switch (modelIndex) {
            case 1:
                res = R.drawable.model_face_1;
                break;
            case 2:
                res = R.drawable.model_face_2;
                break;
            case 3:
                res = R.drawable.model_face_3;
                break;
            case 100:
                res = R.drawable.model_face_guide;
                break;
            default:
                res = R.drawable.model_face_0;
                break;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), res);
        // decodeResource returns null when the drawable cannot be decoded, and loadData turns that
        // null into the failure toast.
        return bitmap == null ? null : NativeBitmap.createBitmap(bitmap);
    }
}
