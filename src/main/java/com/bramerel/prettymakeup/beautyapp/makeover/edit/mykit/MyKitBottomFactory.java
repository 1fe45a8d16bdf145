/*
 * Registers one component config, keyed by MykitManageConfig, that ties the component to the
 * bottom_manager view id with the flag false, and returns a new MyKitBottomComponent from every
 * createComponent call.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageConfig;

public final class MyKitBottomFactory extends ComponentProvider<MyKitBottomComponent> {
    {
        ComponentConfig config = new ComponentConfig(R.id.bottom_manager, false);
        configs.put(MykitManageConfig.class, config);
    }

    @Override
    public final MyKitBottomComponent createComponent() {
        return new MyKitBottomComponent();
    }
}
