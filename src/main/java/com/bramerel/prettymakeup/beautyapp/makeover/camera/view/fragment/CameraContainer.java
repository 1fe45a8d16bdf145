/*
 * Fragment container that hosts the camera components, owns a front-flash overlay view and holds
 * an engine object handed in through setEglEngine. Activity results go to every child fragment.
 * Back presses are offered to the added child components until one consumes them. Once the
 * container's views are ready, a TitleState event is posted on the default EventBus.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.android.component.mvp.fragment.MTComponent;
import com.android.component.mvp.fragment.Component;
import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.config.CameraContainerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.TitleState;
import com.makeup.library.common.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;

import com.meitu.library.c.a.n.a_2;

import java.util.List;

public class CameraContainer extends AbstractComponentContainer<CameraContainerConfig> {
    private View mFrontFlash;

    /**
     * Null until setEglEngine is called; the container only stores and returns it.
     */
    private a_2 eglEngine;

    @Override
    protected int ofLayoutId() {
        return R.layout.fragment_camera_component_layout;
    }

    public a_2 getEglEngine() {
        return eglEngine;
    }

    @Override
    protected void initView(View rootView) {
        mFrontFlash = rootView.findViewById(R.id.front_flash);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every child fragment receives the result, whether or not it started the request.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onBackPressed() {
        // The first added component that returns true stops the loop, and components not yet added
        // are skipped; returning false means no child handled the press.
        for (Class<? extends Component> child : mChilds.keySet()) {
            MTComponent component = (MTComponent) getComponent(child);
            if (component.isAdded() && component.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onComponentViewCreated(Class<? extends Component> componentClass) {
        super.onComponentViewCreated(componentClass);
    }

    public void setFrontFlashViewVisible(boolean visible) {
        // mFrontFlash is looked up in initView, so this needs the container view to exist first.
        ViewUtils.setViewsVisible(visible, new View[]{mFrontFlash});
    }

    @Override
    protected void onContainerViewInitSuccess() {
        super.onContainerViewInitSuccess();
        EventBus.getDefault().post(new TitleState());
    }

    public void setEglEngine(a_2 eglEngine) {
        this.eglEngine = eglEngine;
    }
}
