// Stand-in for the component framework's ComponentContainer: what a component is attached to.
package com.android.component.mvp.fragment.container;

public interface ComponentContainer {

    <T> T getComponent(Class<T> cls);

    <T> T findBehavior(Class<T> behavior);

    void finishActivity();
}
