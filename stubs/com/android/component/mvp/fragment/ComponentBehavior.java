// Stand-in for the component framework's behaviour marker: a container's findBehavior(Class) looks up
// the live component implementing a given sub-interface of this one.
package com.android.component.mvp.fragment;

public interface ComponentBehavior {
}
