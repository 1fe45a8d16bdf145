/*
 * The base class's hooks run in this order: initMembers finds the slider and containers, and
 * initWidgets sets the title, slider, OK button and adds the My Kit menu. initData then reads the
 * entry, binds it to the editor's surface with the current photo, and seeds the slider from the
 * presenter. The presenter holds the strength and the result: slider moves made by the user go to
 * it, ok pushes its bitmap, and onDestroy releases it.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.MyKitEffectPresenter;

/**
 * A My Kit entry's effect screen (a filter or a makeup look): applies the entry's effect to the
 * photo, a slider sets its strength, the My Kit row below (showing only entries of the same kind)
 * switches to another, OK adds the result to the editor's history. The entry comes in the
 * arguments ("tag_mykit_id" and the subclass's bean).
 */
public abstract class BaseMyKitEffectComponent<P extends MyKitEffectPresenter, D> extends BaseEditFragment
        implements SeekBar.OnSeekBarChangeListener {

    /** Set by the subclass's $$PresenterBinder. */
    P mPresenter;
    protected SeekBar seekBar;
    protected View mMultipleFaceBtn;
    protected ViewGroup mDynamicLayout;
    /**
     * Assigned only when this screen adds the menu. If the child manager already holds one, as
     * after a restore, the field stays null.
     */
    protected MyKitMenuFragment myKitMenuFragment;

    protected abstract void onFaceEmptyCallback();

    /**
     * Passed to the menu, so its row lists only entries of this kind.
     */
    protected abstract MyKitMenuFragment.DisplayTypeEnum displayType();

    /** The entry's bean, read from the arguments. */
    protected abstract D initDATA(Bundle arguments);

    protected abstract int getTitle();

    /**
     * Height comes before width, and initData passes them in that order.
     */
    protected abstract void bind(MTGLSurfaceView surfaceView, NativeBitmap nativeBitmap, D data, int heightPx, int widthPx);

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_mykit_effect;
    }

    @Override
    protected void initMembers() {
        super.initMembers();
        seekBar = mRootView.findViewById(R.id.sb_mykit_effect);
        mMultipleFaceBtn = mRootView.findViewById(R.id.btn_multiple_face);
        mDynamicLayout = mRootView.findViewById(R.id.fl_dynamic_layout);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        ((TextView) mRootView.findViewById(R.id.top_title)).setText(getTitle());
        // Progress runs from 0 to 100.
        seekBar.setMax(100);
        seekBar.setOnSeekBarChangeListener(this);
        mRootView.findViewById(R.id.rl_btn_ok).setOnClickListener(v -> ok());
        // Adding only when the container is empty avoids a second menu over a restored one.
        // commitNow attaches the menu synchronously.
        if (getChildFragmentManager().findFragmentById(R.id.fl_mykit_menu) == null) {
            myKitMenuFragment = new MyKitMenuFragment();
            Bundle args = new Bundle();
            args.putSerializable(MyKitMenuFragment.DISPLAY_TYPE, displayType());
            // Uses -1 when there are no arguments or no id in them.
            args.putInt("tag_mykit_id", getArguments() == null ? -1 : getArguments().getInt("tag_mykit_id", -1));
            myKitMenuFragment.setArguments(args);
            getChildFragmentManager().beginTransaction().add(R.id.fl_mykit_menu, myKitMenuFragment).commitNow();
        }
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedState) {
        super.initData(arguments, savedState);
        D data = arguments == null ? null : initDATA(arguments);
        NativeBitmap current = mEditController.getCurrentBitmap();
        // Without an entry or a current photo the screen cancels itself, so bind never receives
        // null.
        if (data == null || current == null) {
            cancel();
            return;
        }
        bind(mGLSurfaceView, current, data, current.getHeight(), current.getWidth());
        // Set after bind. fromUser is false for this call, so onProgressChanged does not send the
        // value back to the presenter.
        seekBar.setProgress(mPresenter.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only moves made by the user reach the presenter, so setting the progress from code does
        // not echo back.
        if (fromUser) {
            mPresenter.setProgress(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
    }

    @Override
    public void ok() {
        NativeBitmap result = mPresenter.getResultBitmap();
        // A null result pushes nothing, but the screen still closes through super.ok.
        if (result != null) {
            mEditController.pushImage(result);
        }
        super.ok();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter can still be null when the binder never ran.
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
