/*
 * Runs a beauty-settings panel: the presenter fills and configures a RecyclerView, then calls back
 * here with skin tone, smoothing and toggle changes. Those are forwarded to the camera component
 * or its effect renderer, both looked up lazily because either may be absent. Each change rechecks
 * whether btnOri's visibility matches the camera render state. Holding btnOri posts
 * VisibilityState events. btnOri's own visibility follows EnabledState events that this fragment
 * both posts and receives, so it stays registered on EventBus from initView until onDestroyView.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.component.mvp.fragment.MTComponent;
import com.makeup.library.common.util.ViewUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.render.RtEffectRenderer;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraMainView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.mvpview.CameraBeautyView;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.EnabledState;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model.VisibilityState;
import com.bramerel.prettymakeup.beautyapp.makeover.common.config.BeautyLookupTable;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.CameraMagicPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MagicFragment extends MTComponent
        implements CameraBeautyView, View.OnTouchListener {
    @BindView(R.id.magic_recycler_view)
    RecyclerView mMagicRecyclerView;
    @BindView(R.id.btn_ori)
    ImageButton btnOri;
    private PVCameraComponent mPVCameraComponent;
    Unbinder unbinder;
    CameraMagicPresenter mCameraBeautyPresenter;
    private RtEffectRenderer mMTRTEffectRendererProxy;

    /**
     * Repeats the component lookup on every call but fetches the renderer only once. If the
     * component is not found, it returns whatever renderer was cached before, possibly null.
     */
    private RtEffectRenderer getMTRtEffectRender() {
        mPVCameraComponent = getComponent(PVCameraComponent.class);
        if (mPVCameraComponent != null && mMTRTEffectRendererProxy == null) {
            mMTRTEffectRendererProxy = mPVCameraComponent.getRTEffectRender();
        }
        return mMTRTEffectRendererProxy;
    }

    /**
     * Caches the first non-null lookup; until one succeeds, every call searches again and may
     * return null.
     */
    private PVCameraComponent getPVCameraComponent() {
        if (mPVCameraComponent == null) {
            mPVCameraComponent = getComponent(PVCameraComponent.class);
        }
        return mPVCameraComponent;
    }

    @Override
    protected int ofLayoutId() {
        return R.layout.fragment_magic;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Registration is what lets onMessageEvent receive EnabledState; onDestroyView unregisters
        // to pair with it.
        EventBus.getDefault().register(this);
        // mCameraBeautyPresenter must already be assigned by the presenter binder, otherwise this
        // throws NullPointerException.
        mCameraBeautyPresenter.loadMagicItems(getContext());
        mCameraBeautyPresenter.setupRecyclerView(mMagicRecyclerView);
        btnOri.setOnTouchListener(this);
        updateBtnOri();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 加载资源
        mCameraBeautyPresenter.loadMagicItems(getContext());
        // 刷新
        mCameraBeautyPresenter.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onSkinToneChange(int position) {
        if (getPVCameraComponent() != null) {
            // position indexes SKIN_MODES directly, so position 0 selects its first entry and an
            // index past the table throws ArrayIndexOutOfBoundsException.
            getPVCameraComponent().onSkinModeChanged(BeautyLookupTable.SKIN_MODES[position]);
        }
        updateBtnOri();
    }

    @Override
    public void onSmoothChange(int progress) {
        if (getPVCameraComponent() != null) {
            // progress is used as an index into BEAUTY_LEVELS, with the same bounds rule as the
            // skin tone table.
            getPVCameraComponent().onBeautyLevelChanged(BeautyLookupTable.BEAUTY_LEVELS[progress]);
        }
        updateBtnOri();
    }

    @Override
    public void onWhitenChange(boolean isChecked) {
        if (getMTRtEffectRender() != null) {
            getMTRtEffectRender().setWhiteTeeth(isChecked);
        }
        updateBtnOri();
    }

    @Override
    public void onDarkCircleChange(boolean isChecked) {
        if (getMTRtEffectRender() != null) {
            getMTRtEffectRender().setPouchRemoval(isChecked);
        }
        updateBtnOri();
    }

    @Override
    public void onBrightenChange(boolean isChecked) {
        if (getMTRtEffectRender() != null) {
            getMTRtEffectRender().setBrightEyeSwitch(isChecked);
        }
        updateBtnOri();
    }

    /**
     * Returning false leaves the event unconsumed, so the button's normal touch handling still
     * runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.btn_ori:
                onTouchOri(event);
                break;
        }
        return false;
    }

    /**
     * Press posts VisibilityState(false), and release posts VisibilityState(true). Cancel is
     * handled like release so an interrupted gesture does not leave the state hidden. Moves are
     * ignored.
     */
    private void onTouchOri(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                EventBus.getDefault().post(new VisibilityState(false));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                EventBus.getDefault().post(new VisibilityState(true));
                break;
        }
    }

    /**
     * Posts only when the two states disagree. For example, if btnOri is visible and the render is
     * off, it posts EnabledState(false), which onMessageEvent then applies to btnOri. Nothing
     * happens when no CameraMainView is found.
     */
    private void updateBtnOri() {
        CameraMainView cameraMainView = findBehavior(CameraMainView.class);
        if (cameraMainView != null) {
            boolean isOpenRender = cameraMainView.isCameraOpenRender();
            if ((btnOri.getVisibility() == View.VISIBLE) != isOpenRender) {
                EventBus.getDefault().post(new EnabledState(isOpenRender));
            }
        }
    }

    /**
     * MAIN delivery keeps the view change on the UI thread even when the event is posted from
     * elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EnabledState state) {
        ViewUtils.setVisibility(state.enabled, btnOri);
    }

    public static class ViewState {
        public int visibility = View.VISIBLE;
        public boolean enabled = false;
    }

}
