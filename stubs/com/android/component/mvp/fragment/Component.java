// Stand-in for the component framework's Component: what a container holds and keys its children by.
package com.android.component.mvp.fragment;

public interface Component extends ComponentBehavior {
}
