// Stand-in for the component framework's container: a Fragment the activity's ContainerFactory puts
// into its slot. From the app's registry it takes its config class (told onContainerInit/UnInit) and
// its component list; the non-lazy components are created into their view slots when the container's
// view is made, the lazy ones on addComponent. Components sharing a slot replace each other. mChilds
// holds the live components, newest first, which is the order back presses are offered in.
package com.android.component.mvp.fragment.container;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.component.mvp.fragment.Component;
import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.MTComponent;
import com.android.component.mvp.fragment.config.BaseContainerConfig;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.android.component.mvp.fragment.config.ConfigClassFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractComponentContainer<C extends BaseContainerConfig> extends Fragment
        implements ComponentContainer {
    private static final String TAG = "ComponentContainer";

    /** Live components by class, newest first. */
    protected final Map<Class<? extends Component>, ComponentProvider<? extends MTComponent>> mChilds =
            new LinkedHashMap<>();
    /** Every component the registry lists for this container, with its provider. */
    private final Map<Class<?>, ComponentProvider<? extends MTComponent>> mProviders = new LinkedHashMap<>();
    /** Non-lazy components whose view is not there yet; the container is inflated when it is empty. */
    private final Set<Class<?>> mPendingViews = new HashSet<>();
    private Class<?> mConfigClass;
    protected C mConfig;
    private boolean mInflated;

    protected abstract int ofLayoutId();

    protected abstract void initView(View rootView);

    /** Called once the container view is set up and its non-lazy components are created. */
    protected void onContainerViewInitSuccess() {
    }

    /** Called when the view of one of the container's components has been created. */
    public void onComponentViewCreated(Class<? extends Component> componentClass) {
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigClassFactory factory = ConfigClassFactory.getInstance();
        mConfigClass = factory.getContainerConfig(getClass());
        if (mConfigClass == null) {
            Log.e(TAG, "no config registered for " + getClass().getName());
            return;
        }
        try {
            mConfig = (C) mConfigClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + mConfigClass.getName(), e);
        }
        mConfig.onContainerInit(getActivity(), savedInstanceState);
        List<Class<?>> components = factory.getComponents(mConfigClass);
        if (components == null) {
            return;
        }
        for (Class<?> cls : components) {
            Class<?> wrapper = factory.getComponentWrapper(cls);
            if (wrapper == null) {
                Log.e(TAG, "no provider registered for " + cls.getName());
                continue;
            }
            try {
                mProviders.put(cls, (ComponentProvider<? extends MTComponent>) wrapper.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + wrapper.getName(), e);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(ofLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (Map.Entry<Class<?>, ComponentProvider<? extends MTComponent>> entry : mProviders.entrySet()) {
            ComponentConfig config = entry.getValue().configs.get(mConfigClass);
            if (config == null) {
                Log.e(TAG, entry.getKey().getName() + " has no slot under " + mConfigClass.getName());
                continue;
            }
            Fragment restored = fm.findFragmentByTag(entry.getKey().getName());
            if (restored instanceof MTComponent) {
                // Re-created by the FragmentManager with the container: keep it.
                ((MTComponent) restored).attachContainer(this);
                entry.getValue().setContent((MTComponent) restored);
                putNewest(entry.getKey(), entry.getValue());
            } else if (!config.lazy) {
                add(transaction, entry.getKey(), entry.getValue(), config, null);
            }
        }
        for (Class<? extends Component> cls : mChilds.keySet()) {
            if (mChilds.get(cls).getContent().getView() == null) {
                mPendingViews.add(cls);
            }
        }
        // Now, so the children have bound their presenters before the container's init hook talks to them.
        transaction.commitNowAllowingStateLoss();
        onContainerViewInitSuccess();
        if (mPendingViews.isEmpty()) {
            containerInflated();
        }
    }

    /**
     * Called by a component when its view has been created. Once every component the container started
     * with has its view, each live component hears onContainerInflated(); a component added after that
     * hears it as soon as its own view is there.
     */
    public final void dispatchComponentViewCreated(MTComponent component) {
        @SuppressWarnings("unchecked")
        Class<? extends Component> cls = (Class<? extends Component>) component.getClass();
        onComponentViewCreated(cls);
        if (mInflated) {
            component.onContainerInflated();
        } else if (mPendingViews.remove(cls) && mPendingViews.isEmpty()) {
            containerInflated();
        }
    }

    private void containerInflated() {
        mInflated = true;
        for (ComponentProvider<? extends MTComponent> provider : new ArrayList<>(mChilds.values())) {
            // A component whose view is still to come hears it then, in dispatchComponentViewCreated.
            if (provider.getContent().getView() != null) {
                provider.getContent().onContainerInflated();
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getComponent(Class<T> cls) {
        ComponentProvider<? extends MTComponent> provider = mChilds.get(cls);
        return provider == null ? null : (T) provider.getContent();
    }

    public <T> T addComponent(Class<T> cls) {
        return addComponent(cls, null);
    }

    /**
     * Adds a component the registry lists for this container into its view slot, with args as its
     * arguments (the activity's extras when null). A live component of that class is returned as it is.
     * The component is committed asynchronously: its lifecycle runs after this returns.
     */
    @SuppressWarnings("unchecked")
    public <T> T addComponent(Class<T> cls, Bundle args) {
        T live = getComponent(cls);
        if (live != null) {
            return live;
        }
        ComponentProvider<? extends MTComponent> provider = mProviders.get(cls);
        ComponentConfig config = provider == null ? null : provider.configs.get(mConfigClass);
        if (config == null) {
            Log.e(TAG, cls.getName() + " is not a component of " + getClass().getName());
            return null;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        MTComponent component = add(transaction, cls, provider, config, args);
        transaction.commitAllowingStateLoss();
        return (T) component;
    }

    /** Removes a live component; returns it, or null when it was not there. */
    @SuppressWarnings("unchecked")
    public <T> T removeComponent(Class<T> cls) {
        ComponentProvider<? extends MTComponent> provider = mChilds.remove(cls);
        if (provider == null) {
            return null;
        }
        MTComponent component = provider.getContent();
        provider.setContent(null);
        getChildFragmentManager().beginTransaction().remove(component).commitAllowingStateLoss();
        if (mPendingViews.remove(cls) && mPendingViews.isEmpty()) {
            containerInflated();
        }
        return (T) component;
    }

    /** The newest live component implementing behavior, or null. */
    @Override
    public <T> T findBehavior(Class<T> behavior) {
        for (ComponentProvider<? extends MTComponent> provider : mChilds.values()) {
            MTComponent component = provider.getContent();
            if (behavior.isInstance(component)) {
                return behavior.cast(component);
            }
        }
        return null;
    }

    /** Offers the back press to the live components, newest first; true when one consumed it. */
    public boolean onBackPressed() {
        for (ComponentProvider<? extends MTComponent> provider : new ArrayList<>(mChilds.values())) {
            MTComponent component = provider.getContent();
            if (component.isAdded() && component.onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void finishActivity() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mConfig != null) {
            mConfig.onContainerUnInit(getActivity());
        }
    }

    @SuppressWarnings("unchecked")
    private MTComponent add(FragmentTransaction transaction, Class<?> cls,
                            ComponentProvider<? extends MTComponent> provider, ComponentConfig config, Bundle args) {
        // A component already in this slot gives way to the new one.
        for (Class<? extends Component> other : new ArrayList<>(mChilds.keySet())) {
            ComponentProvider<? extends MTComponent> otherProvider = mChilds.get(other);
            ComponentConfig otherConfig = otherProvider.configs.get(mConfigClass);
            if (otherConfig != null && otherConfig.viewId == config.viewId) {
                mChilds.remove(other);
                transaction.remove(otherProvider.getContent());
                otherProvider.setContent(null);
            }
        }
        MTComponent component = provider.createComponent();
        if (args == null && getActivity() != null && getActivity().getIntent() != null
                && getActivity().getIntent().getExtras() != null) {
            args = new Bundle(getActivity().getIntent().getExtras());
        }
        if (args != null) {
            component.setArguments(args);
        }
        component.attachContainer(this);
        provider.setContent(component);
        putNewest((Class<? extends Component>) cls, provider);
        transaction.add(config.viewId, component, cls.getName());
        return component;
    }

    private void putNewest(Class<?> cls, ComponentProvider<? extends MTComponent> provider) {
        @SuppressWarnings("unchecked")
        Map<Class<? extends Component>, ComponentProvider<? extends MTComponent>> older = new LinkedHashMap<>(mChilds);
        mChilds.clear();
        mChilds.put((Class<? extends Component>) cls, provider);
        older.remove(cls);
        mChilds.putAll(older);
    }
}
