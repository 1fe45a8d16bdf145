/*
 * Hosts the photo editor's child components in a component container and wires each to the shared
 * GL surface view, the edit controller and one common sub-function listener. Router requests
 * arrive through onFetcherFragment: function fragments go through showFunctionFragment, where a
 * FragmentAnimTask posts the bottom-bar animation and then adds the component, and other fragments
 * are added directly. Added components are tracked by router URL in insertion order, so the last
 * one can be written to saved state and later replayed through restoreEdit. initEdit must run
 * before anything uses the image GL tool. EventBus and EditARouter registration follow onCreate
 * and onDestroy.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.component.mvp.fragment.ComponentBehavior;
import com.android.component.mvp.fragment.MTComponent;
import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.makeup.library.common.util.LogUtil;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.h.k;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BitmapEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.event.BlankEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BackAndSaveBehavior;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BottomComponentCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.EditFragmentContract;
import com.bramerel.prettymakeup.beautyapp.makeover.listener.ImageGestureListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EditContainer extends AbstractComponentContainer<EditContainerConfig>
        implements EditARouter.EditARouterListener {

    private static final String TAG = "EditContainer";

    /**
     * Guards every check-then-post on mHandler against clear() setting it to null. Posters test
     * outside the lock first, then test again inside it.
     */
    private final Object lock = new Object();
    protected MTGLSurfaceView mGLSurfaceView;
    protected EditController mEditController;
    /**
     * Bound to the looper of the thread that builds the container. It becomes null after clear(),
     * after which every posting path does nothing.
     */
    private Handler mHandler = new Handler();
    private boolean restoreUI;
    /**
     * Pending restore state set by restoreEdit. The flag is cleared once the navigation is posted,
     * so one request navigates only once.
     */
    private boolean requestRestoreEdit;
    private String restoreEditPath;
    private Bundle restoreEditBundle;
    /**
     * Maps each added component's router URL to its arguments. Iteration follows insertion order,
     * which onSaveEditARouterComponent relies on. A repeated URL replaces the arguments but keeps
     * its original position.
     */
    private LinkedHashMap<String, Bundle> addComponentARouterUrls = new LinkedHashMap();

    private k mImageGLTool;

    /**
     * Shared by every wired child component. Both onApply and onCancel install a fresh
     * ImageGestureListener between the same two tool calls. Apply then redraws from the
     * controller's current bitmap, while cancel ends with a different tool call.
     */
    private BaseEditFragment.SubFunctionEventListener mOnSubFunctionEventListener = new BaseEditFragment.SubFunctionEventListener() {

                @Override
                public void onFragmentDismissAnimEnd(Class<? extends BaseEditFragment> clazz) {
                    // Removal waits for the fragment's exit animation to finish, so the view is
                    // not torn down mid-animation.
                    removeFuncFragment(clazz);
                }

                @Override
                public void onApply() {
                    mImageGLTool.x();
                    mGLSurfaceView.setGestureListener(new ImageGestureListener(mGLSurfaceView));
                    mImageGLTool.t();
                    // Reads mEditController.getCurrentBitmap(). A null bitmap draws nothing.
                    refreshUI();
                }

                @Override
                public void onCancel() {
                    mImageGLTool.x();
                    mGLSurfaceView.setGestureListener(new ImageGestureListener(mGLSurfaceView));
                    mImageGLTool.t();
                    mImageGLTool.w();
                }

                @Override
                public void onMakeUpNoFaceCancel(Class<? extends BaseEditFragment> clazz) {
                    EditContainer.this.removeFuncFragment(clazz);
                }
            };

    @Override
    protected void initView(View viewRoot) {
    }

    /**
     * The passed fragment is only a template: addComponent builds the instance that is attached
     * from the same class and arguments, then its router level and URL are copied onto it. If a
     * component of that class is already added, nothing changes.
     */
    private void addEditFragment(BaseEditFragment fragment) {

        BaseEditFragment editFragment = getComponent(fragment.getClass());
        if (editFragment != null && editFragment.isAdded()) {
            LogUtil.d(TAG, editFragment.toString() + " isAdded");
            return;
        }
        BaseEditFragment c = addComponent(fragment.getClass(), fragment.getArguments());

        if (c != null) {
            c.aRouterLevel = fragment.aRouterLevel;
            c.editARouterUrl = fragment.editARouterUrl;
            // The URL is recorded before init, so the component is tracked even if init fails.
            addComponentARouterUrls.put(c.editARouterUrl,c.getArguments());
            c.init(mGLSurfaceView, mEditController);
            c.setOnSubFunctionEventListener(mOnSubFunctionEventListener);
        }
    }

    private void dismissFragment() {
        findBehavior(BottomComponentCallback.class).updateFuncStatus();
        findBehavior(BottomComponentCallback.class).resetBottomView();
    }

    /**
     * Every removed component loses its URL entry. Only a level-1 route also restores the bottom
     * bar and back/save views. Deeper levels, or a class that was not present, stop after removal.
     */
    private void removeFuncFragment(Class<? extends BaseEditFragment> clazz) {
        BaseEditFragment component = removeComponent(clazz);

        if(component != null)
            addComponentARouterUrls.remove(component.editARouterUrl);

        if (component == null || EditARouter.ARouterLevel.ARouter_L1 != component.aRouterLevel)
            return;

        findBehavior(BottomComponentCallback.class).updateButtonStatus();
        findBehavior(BackAndSaveBehavior.class).playFragmentOutAnim2BackAndSave();
        findBehavior(BottomComponentCallback.class).playFragmentOutAnim(R.anim.edit_bottom_bar_in);

        dismissFragment();
    }

    @Override
    protected void onContainerViewInitSuccess() {
        super.onContainerViewInitSuccess();
        // Wires components already present when the container's views are ready. Components added
        // later are wired in addEditFragment instead.
        for (Class<? extends ComponentBehavior> clazz : mChilds.keySet()) {
            MTComponent component = mChilds.get(clazz).getContent();
            if (component instanceof EditFragmentContract) {
                EditFragmentContract fragmentBase = (EditFragmentContract) component;
                fragmentBase.init(mGLSurfaceView, mEditController);
                fragmentBase.setOnSubFunctionEventListener(mOnSubFunctionEventListener);
            }

        }

        // Posted: the components' own views are made after this init callback.
        if (restoreUI) {
            synchronized (lock) {
                if (mHandler != null) {
                    mHandler.post(() -> findBehavior(BottomComponentCallback.class).updateButtonStatus());
                }
            }
        }

        // The restore runs 100 ms after view init, and clearing requestRestoreEdit keeps later
        // inits from navigating again.
        if (requestRestoreEdit && mHandler != null) {
            synchronized (lock) {
                if (mHandler != null) {
                    mHandler.postDelayed(() -> EditARouter.getInstance().navigate(restoreEditPath, restoreEditBundle), 100);
                    requestRestoreEdit = false;
                }
            }
        }
    }

    @Override
    protected int ofLayoutId() {
        return R.layout.fragment_edit_component_layout;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        EditARouter.getInstance().register(this);
    }

    @Override
    public boolean onBackPressed() {

        // Walks from the last child to the first, so the most recently added component sees the
        // back press first. The first one that consumes it stops the walk.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment != null && fragment instanceof MTComponent) {
                MTComponent component = (MTComponent) fragment;
                if (component.isAdded()) {
                    if (component.onBackPressed()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        EditARouter.getInstance().unregister(this);
    }

    /**
     * Drops every pending runnable and nulls the handler. Pending restores, button updates and
     * FragmentAnimTask posts queued or run after this do nothing.
     */
    public void clear() {
        if (mHandler != null) {
            synchronized (lock) {
                if (mHandler != null) {
                    mHandler.removeCallbacksAndMessages(null);
                    mHandler = null;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            // Forwards the result to every child fragment whatever the request code, leaving each
            // one to filter.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The component is added only in the animation's completion callback, after the bottom bar's
     * out animation.
     */
    public void animToFragment(final BaseEditFragment fragment) {
        findBehavior(BottomComponentCallback.class).
                playFragmentInAnim(R.anim.edit_bottom_bar_out, () ->
                        addEditFragment(fragment));
    }

    /**
     * Given to the image GL tool. When run, it posts the back/save animation and animToFragment
     * onto mHandler, so that work runs on the handler's looper.
     */
    private class FragmentAnimTask implements Runnable {
        private BaseEditFragment fragment;

        public FragmentAnimTask(BaseEditFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            if (mHandler != null) {
                synchronized (lock) {
                    if (mHandler != null) {
                        mHandler.post(() -> {
                            findBehavior(BackAndSaveBehavior.class).playFragmentInAnim2BackAndSave();
                            animToFragment(fragment);
                        });
                    }
                }
            }
        }

    }

    /**
     * Requires mImageGLTool from initEdit. needAnim only decides which tool method receives the
     * FragmentAnimTask: false goes to b(...), true goes to a(...).
     */
    private void showFunctionFragment(BaseEditFragment fragment,boolean needAnim) {
        findBehavior(BottomComponentCallback.class).dismissCompareBar();
        findBehavior(BottomComponentCallback.class).dismissTipPopupWindow();
        mImageGLTool.d();
        mImageGLTool.f();
        if (!needAnim) {
            mImageGLTool.b(new FragmentAnimTask(fragment));
        } else
            mImageGLTool.a(new FragmentAnimTask(fragment));
    }

    public void initEdit(Context context, MTGLSurfaceView GLSurfaceView, EditController editController) {
        mGLSurfaceView = GLSurfaceView;
        mEditController = editController;
        // With a null surface view the tool stays unset, and paths that use it cannot run.
        if (mGLSurfaceView != null)
            mImageGLTool = new k(context, mGLSurfaceView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindEditARouter(BlankEvent blankEvent) {
        EditARouter.getInstance().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshGLMessage(BitmapEvent bitmapEvent) {
        refreshUI(bitmapEvent.bitmap);
    }

    @Override
    public void onFetcherFragment(BaseEditFragment fragment,boolean isFuncFragment,boolean needAnim) {
        // Function fragments take the animated tool path; everything else is added at once with no
        // animation.
        if(isFuncFragment)
            showFunctionFragment(fragment,needAnim);
        else
            addEditFragment(fragment);
    }

    // Stores the route and arguments of the most recently added component.
    public String onSaveEditARouterComponent(Bundle outState) {

        // With no tracked components, outState is left untouched.
        if(addComponentARouterUrls.size()>0) {
            Iterator<String> iterator = addComponentARouterUrls.keySet().iterator();
            // The loop leaves the last key in insertion order. For example, with keys A then B it
            // ends on B.
            String singleComponentARouterPath = "";
            while (iterator.hasNext()) {
                singleComponentARouterPath = iterator.next();
            }

            // TextUtils.isEmpty covers both null and an empty URL, so no route is saved for them.
            if(TextUtils.isEmpty(singleComponentARouterPath))
            {
                return null;
            }

            outState.putString("EDIT_AROUTER_SAVE_INSTANCE_PATH",singleComponentARouterPath);

            Bundle singleComponentArguments = addComponentARouterUrls.get(singleComponentARouterPath);
            outState.putBundle("EDIT_AROUTER_SAVE_INSTANCE_ARGS",singleComponentArguments);
        }
        return null;
    }

    public void refreshUI() {
        refreshUI(mEditController.getCurrentBitmap());
    }

    public void restoreEdit(String path, Bundle args) {
        // A null or empty path is ignored and leaves any earlier pending restore in place.
        if (!TextUtils.isEmpty(path)) {
            restoreEditPath = path;
            restoreEditBundle = args;
            requestRestoreEdit = true;
        }
    }

    /**
     * Redraws at once. The flag makes the next onContainerViewInitSuccess post a button-status
     * update.
     */
    public void restoreUI() {
        refreshUI();
        restoreUI = true;
    }

    /**
     * A null bitmap is skipped, leaving the current image on the surface unchanged.
     */
    public void refreshUI(NativeBitmap nativeBitmap) {
        if (nativeBitmap != null) {
            mImageGLTool.b(nativeBitmap);
            mImageGLTool.w();
        }
    }
}
