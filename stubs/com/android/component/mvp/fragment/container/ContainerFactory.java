// Stand-in for the component framework's ContainerFactory: the registry maps an activity to one of
// these, which makes the activity's container and names the view it goes into.
package com.android.component.mvp.fragment.container;

public interface ContainerFactory<T extends AbstractComponentContainer<?>> {

    T createContainer();

    int getContainerId();
}
