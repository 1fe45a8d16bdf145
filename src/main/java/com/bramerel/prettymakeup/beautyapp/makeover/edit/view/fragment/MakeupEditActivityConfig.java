package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.container.ContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The editor activity's entry in the registry: its container is an EditContainer placed in
 * activity_edit's container view.
 */
public final class MakeupEditActivityConfig implements ContainerFactory<EditContainer> {

    @Override
    public EditContainer createContainer() {
        return new EditContainer();
    }

    @Override
    public int getContainerId() {
        return R.id.fl_edit_container;
    }
}
