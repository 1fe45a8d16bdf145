/*
 * Provides MyKitFilterComponent instances and maps the edit container's config class to the kit
 * filter layout slot, with the flag set to true.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class MyKitFilterComponentConfig extends ComponentProvider<MyKitFilterComponent> {
    public MyKitFilterComponentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.mykit_filter_layout, true));
    }

    @Override
    public final MyKitFilterComponent createComponent() {
        return new MyKitFilterComponent();
    }
}
