// Stand-in for the component framework's MTComponent: a Fragment a container creates into a view slot.
// It inflates ofLayoutId(), has its presenter bound (<Class>$$PresenterBinder) before its own onCreate
// body runs, hands the view to initView(View), and tells its container when the view is ready.
package com.android.component.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.android.component.mvp.fragment.container.ComponentContainer;

public abstract class MTComponent extends Fragment implements Component {
    protected FragmentActivity mActivity;
    protected Context mContext;
    private ComponentContainer mContainer;

    protected abstract int ofLayoutId();

    protected abstract void initView(View view);

    /** Called by the container before the component is added, so it is set by onCreate. */
    public void attachContainer(@NonNull ComponentContainer container) {
        mContainer = container;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        if (mContainer == null && getParentFragment() instanceof ComponentContainer) {
            // Re-created by the FragmentManager (state restore): attach to the hosting container.
            attachContainer((ComponentContainer) getParentFragment());
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ComponentBinder.bind(this);
        super.onCreate(savedInstanceState);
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
        AbstractComponentContainer<?> container = getContainer();
        if (container != null) {
            container.dispatchComponentViewCreated(this);
        }
    }

    /** Called once every component the container starts with has its view, and for a component
     * added later, once its own view is there. */
    public void onContainerInflated() {
    }

    /** Hides this component in its slot (it stays added; showing it again is the container's). */
    public void hideSelf() {
        if (isAdded() && !isHidden()) {
            getParentFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
        }
    }

    /** A view of this component's layout, by id (null before the view exists). */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return getView() == null ? null : (T) getView().findViewById(id);
    }

    /** Back press, newest component first; return true when consumed. */
    public boolean onBackPressed() {
        return false;
    }

    public AbstractComponentContainer<?> getContainer() {
        return (AbstractComponentContainer<?>) mContainer;
    }

    public <T> T getComponent(Class<T> cls) {
        return mContainer == null ? null : mContainer.getComponent(cls);
    }

    public <T> T findBehavior(Class<T> behavior) {
        return mContainer == null ? null : mContainer.findBehavior(behavior);
    }

    public void finishActivity() {
        if (mContainer != null) {
            mContainer.finishActivity();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
