// Stand-in for the vendor UI library's BaseFragment: a component (MTComponent) whose view comes from
// getLayoutRes(), bound with ButterKnife, then set up through initMembers(), initWidgets() and
// initData(arguments, savedInstanceState); the presenter is bound before all of these.
package com.makeup.library.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.component.mvp.fragment.MTComponent;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends MTComponent {
    protected final String TAG = getClass().getSimpleName();
    protected View mRootView;
    protected boolean isDestroyView;
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseFragment.this.handleMessage(msg);
        }
    };
    private Bundle mSavedInstanceState;
    private boolean mSetUp;
    private Unbinder mUnbinder;

    protected abstract int getLayoutRes();

    protected abstract void initWidgets();

    protected abstract void initData(Bundle arguments, Bundle savedInstanceState);

    /** Finds the members the widgets need; runs first, once the view is bound. */
    protected void initMembers() {
    }

    protected void handleMessage(Message msg) {
    }

    protected void sendMsg(Message msg) {
        mHandler.sendMessage(msg);
    }

    @Override
    protected int ofLayoutId() {
        return getLayoutRes();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        isDestroyView = false;
        mSetUp = false;
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        super.onViewCreated(view, savedInstanceState);
        // A screen that takes initView(View) for its own view set-up still gets its set-up run.
        setUp();
    }

    @Override
    protected void initView(View view) {
        setUp();
    }

    private void setUp() {
        if (mSetUp) {
            return;
        }
        mSetUp = true;
        initMembers();
        initWidgets();
        initData(getArguments(), mSavedInstanceState);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    public boolean activityWithoutFinished() {
        return mActivity != null && !mActivity.isFinishing();
    }

    public boolean activityIsFinish() {
        return mActivity == null || mActivity.isFinishing();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isDestroyView = true;
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
