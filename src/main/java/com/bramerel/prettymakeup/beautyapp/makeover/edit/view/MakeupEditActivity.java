/*
 * Hosts the photo editing screen. The presenter supplies an EditController, and the activity hands
 * it, together with the GL surface view, to the EditContainer. It then either loads the photo (on
 * API 23 and later, only once storage permission is granted) or restores a saved edit stack. Saved
 * state works in pairs: onSaveInstanceState writes the container's route and the image stack,
 * initData reads the stack back, and the presenter's onRestoreFinish callback replays the route.
 * The EventBus subscription, held from initData until onDestroy, lets other code move the
 * surface's bottom margin or close the editor.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.makeup.library.common.ui.BaseFragmentActivity;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.PermissionUtil;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.FilterState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.widget.ProgressDialog2;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ShareAction;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.EditImgStack;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BottomMarginEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.EditView;
import com.bramerel.prettymakeup.beautyapp.makeover.editing.presenter.MakeupEditPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.listener.ImageGestureListener;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.AppStartupManager;
import com.bramerel.prettymakeup.beautyapp.makeover.startup.task.CoreSdkInitTask;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MakeupEditActivity extends BaseFragmentActivity<EditContainer> implements EditView {

    public static final String EXTRA_PATH = "EXTRA_PATH";
    public static final String EXTRA_FROM_MODEL_PHOTO = "EXTRA_FROM_MODEL_PHOTO";
    public static final String EXTRA_FROM_CAMERA = "EXTRA_FROM_CAMERA";
    public static final String EXTRA_FROM_CAMERA_TO_MAKEUP = "EXTRA_FROM_CAMERA_TO_MAKEUP";

    public static final String EXTRA_FROM_GUIDE_TO_MAKEUP = "EXTRA_FROM_GUIDE_TO_MAKEUP";
    public static final String EXTRA_FROM_GUIDE = "EXTRA_FROM_GUIDE";
    public static final String EXTRA_MODEL_SELECT = "EXTRA_MODEL_SELECT";

    /**
     * Bundle keys under which onRestoreFinish looks for the container's saved route string and its
     * argument bundle.
     */
    public static final String EDIT_AROUTER_SAVE_INSTANCE_PATH = "EDIT_AROUTER_SAVE_INSTANCE_PATH";
    public static final String EDIT_AROUTER_SAVE_INSTANCE_ARGS = "EDIT_AROUTER_SAVE_INSTANCE_ARGS";

    /**
     * Links the storage permission request to its answer in onRequestPermissionsResult; results
     * with any other code go to the base class.
     */
    public static final int REQUEST_CODE_ASK_PERMISSIONS_FOR_BEAUTY = 2;

    public static final int MODEL_IMAGE_TYPE_01 = 1;

    /**
     * Key shared by onSaveInstanceState, which writes the image stack, and initData, which reads
     * it back.
     */
    private static final String SAVED_STATE_IMG_STACK = "SAVED_STATE_IMG_STACK";

    private MTGLSurfaceView mGLSurfaceView;

    /**
     * Package-private because the generated presenter binder in this package assigns it directly.
     */
    MakeupEditPresenter mPresenter;

    /**
     * 编辑Controller
     */
    private EditController mEditController = null;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_edit;
    }

    @Override
    protected void initWidgets() {

    }

    /**
     * Both branches end in loadData, either at once or later from onRequestPermissionsResult.
     * Below API 23, permissions are granted at install time, so no request is made. On API 23 and
     * later, a request is made only when the permission is not yet held.
     */
    private void requestPermissionsIfNecessary() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (PermissionUtil.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS_FOR_BEAUTY);
            } else {
                mPresenter.loadData();
            }
        } else {
            mPresenter.loadData();
        }
    }

    private void restoreData(EditImgStack instanceArgs, Bundle savedInstanceState) {
        mPresenter.restoreData(instanceArgs, savedInstanceState);
    }

    /**
     * Calls super first, then releases the controller and clears the container; onDestroy later
     * destroys the controller and clears the container again.
     */
    @Override
    public void finish() {
        super.finish();
        if (mEditController != null) {
            mEditController.release();
        }

        getContainer().clear();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with the unregister call in onDestroy, so the subscriber methods below only fire
        // while the activity exists.
        EventBus.getDefault().register(this);

        // The controller is read only after presenter.onCreate has run, and it must be in hand
        // before the container is initialised with it.
        mPresenter.onCreate(savedInstanceState);

        //获取编辑Controller
        mEditController = mPresenter.getEditController();
        mGLSurfaceView = findViewById(R.id.edit_surface_view);
        getContainer().initEdit(this, mGLSurfaceView, mEditController);
        mGLSurfaceView.setGestureListener(new ImageGestureListener(mGLSurfaceView));

        AppPreferences.setEditEntered(this, true);
        //意外结束处理
        if (savedInstanceState == null) {
            requestPermissionsIfNecessary();
        } else {
            // instanceof is false for null too, so a missing key or a value of another type falls
            // back to a fresh load.
            Serializable serializedImgStack = savedInstanceState.getSerializable(SAVED_STATE_IMG_STACK);
            if (serializedImgStack instanceof EditImgStack) {
                restoreData(((EditImgStack) serializedImgStack), savedInstanceState);
            } else {
                requestPermissionsIfNecessary();
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 1, result 16 reports false to the controller and 17 reports true; any
        // other result skips the controller. The container and ShareAction still see every result.
        if (requestCode == 1) {
            if (resultCode == 16) {
                mEditController.onEditResult(false);
            } else if (resultCode == 17) {
                mEditController.onEditResult(true);
            }
        }

        getContainer().onActivityResult(requestCode, resultCode, data);

        ShareAction.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onBackPressed() {
        // Back presses go only to the container; the base implementation is never called, so the
        // activity closes only if the container's handling closes it.
        if (getContainer().onBackPressed()) {
            LogUtil.debug(TAG, "getContainer().onBackPressed() true...");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        //不恢复系统保存的fragment状态
        if (savedInstanceState != null) {
            // Clearing the saved fragment entry stops super.onCreate from recreating fragments;
            // the container is rebuilt from the saved route in onRestoreFinish instead.
            savedInstanceState.putParcelable("android:support:fragments", null);
        }
        super.onCreate(savedInstanceState);
        // Waits on the startup manager's CoreSdkInitTask after the base onCreate has run.
        AppStartupManager.getInstance(this).waitForTask(CoreSdkInitTask.class);
        LogUtil.info(TAG, "waitTaskUntilFinish...");

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //销毁Controller
        if (mEditController != null) {
            mEditController.destroy();
        }

        getContainer().clear();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGLSurfaceLayoutEvent(final BottomMarginEvent event){
        // The cast requires the surface view's parent to be a RelativeLayout. Margins are in
        // pixels: an event carrying 150 puts the surface's bottom edge 150 px above its parent's
        // bottom.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mGLSurfaceView.getLayoutParams();
        layoutParams.bottomMargin = event.bottomMargin;
        mGLSurfaceView.setLayoutParams(layoutParams);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterState filterState){
        // Any non-null FilterState closes this screen, whatever it contains.
        if (filterState != null) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS_FOR_BEAUTY) {
            // An empty grantResults array, which occurs when the request is interrupted, is
            // treated the same as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.loadData();
            } else {
                // The dialog's dismiss listener finishes the activity, so the editor does not stay
                // open without storage access.
                ViewUtil.showAlertDialog(this, null, getString(R.string.storage_permission_tip), null, null, getString(R.string.dialog_i_konw), null, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                }, false);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onRestoreFinish(Bundle bundle) {
        getContainer().restoreEdit(bundle.getString(EDIT_AROUTER_SAVE_INSTANCE_PATH),
                bundle.getBundle(EDIT_AROUTER_SAVE_INSTANCE_ARGS));
        getContainer().restoreUI();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getContainer().onSaveEditARouterComponent(outState);
        // Depends on mEditController having been set in initData before the state is saved.
        outState.putSerializable(SAVED_STATE_IMG_STACK, mEditController.getImgStack());
    }

    @Override
    public Dialog showDialog() {
        ProgressDialog2 build = new ProgressDialog2.Builder(this).build();
        build.show();
        return build;
    }

}
