package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view;

import com.android.component.mvp.fragment.container.ContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * createContainer returns a new MykitManageContainer on every call. The activity shows activity_pay,
 * so the container goes into its pay_container view.
 */
public final class MakeupMykitManageActivityConfig implements ContainerFactory<MykitManageContainer> {
    @Override
    public final MykitManageContainer createContainer() {
        return new MykitManageContainer();
    }

    @Override
    public final int getContainerId() {
        return R.id.pay_container;
    }
}
