// Stand-in for the component framework's ComponentConfig: the view a component goes into inside a
// container, and whether it is added when the container starts (lazy=false) or on demand (lazy=true).
package com.android.component.mvp.fragment.config;

public class ComponentConfig {
    public final int viewId;
    public final boolean lazy;

    public ComponentConfig(int viewId, boolean lazy) {
        this.viewId = viewId;
        this.lazy = lazy;
    }
}
