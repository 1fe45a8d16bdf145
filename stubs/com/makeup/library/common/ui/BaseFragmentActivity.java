// Stand-in for the vendor UI library's BaseFragmentActivity: shows getLayoutRes(), binds ButterKnife
// and the presenter (<Class>$$PresenterBinder), puts in the component container the app's registry
// names for this activity (through its ContainerFactory), then runs initWidgets() and initData().
package com.makeup.library.common.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.component.mvp.fragment.ComponentBinder;
import com.android.component.mvp.fragment.config.ConfigClassFactory;
import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.android.component.mvp.fragment.container.ContainerFactory;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragmentActivity<C extends AbstractComponentContainer<?>> extends AppCompatActivity {
    private static final String CONTAINER_TAG = "component_container";
    protected final String TAG = getClass().getSimpleName();
    protected FragmentActivity mActivity = this;
    protected final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            BaseFragmentActivity.this.handleMessage(msg);
        }
    };
    private C mContainer;
    private Unbinder mUnbinder;

    protected abstract int getLayoutRes();

    protected abstract void initWidgets();

    protected abstract void initData(Bundle savedInstanceState);

    protected void handleMessage(Message msg) {
    }

    protected void sendMsg(Message msg) {
        mHandler.sendMessage(msg);
    }

    public C getContainer() {
        return mContainer;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        mUnbinder = ButterKnife.bind(this);
        ComponentBinder.bind(this);
        initContainer();
        initWidgets();
        initData(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private void initContainer() {
        Class<?> factoryClass = ConfigClassFactory.getInstance().getActivityConfig(getClass());
        if (factoryClass == null) {
            return;
        }
        ContainerFactory<C> factory;
        try {
            factory = (ContainerFactory<C>) factoryClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + factoryClass.getName(), e);
        }
        Fragment restored = getSupportFragmentManager().findFragmentByTag(CONTAINER_TAG);
        if (restored != null) {
            mContainer = (C) restored;
            return;
        }
        mContainer = factory.createContainer();
        getSupportFragmentManager().beginTransaction()
                .add(factory.getContainerId(), mContainer, CONTAINER_TAG)
                .commit();
        Log.d(TAG, "container " + mContainer.getClass().getSimpleName() + " added");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
