// Stand-in for the component framework's component provider (the callers also name it ComponentFactory,
// BaseComponentFactory, ComponentFragment and a_2): one per component class, registered for it in the
// app's registry. configs says, per container config class, which view the component goes into and
// whether it is lazy; createComponent() makes a new instance; getContent() is the live one.
package com.android.component.mvp.fragment;

import com.android.component.mvp.fragment.config.ComponentConfig;

import java.util.HashMap;
import java.util.Map;

public abstract class ComponentProvider<T extends MTComponent> {
    public final Map<Class<?>, ComponentConfig> configs = new HashMap<>();
    private T mContent;

    public abstract T createComponent();

    public T getContent() {
        return mContent;
    }

    /** Set by the container when it adds (or drops, with null) this provider's component. */
    @SuppressWarnings("unchecked")
    public void setContent(MTComponent content) {
        mContent = (T) content;
    }
}
