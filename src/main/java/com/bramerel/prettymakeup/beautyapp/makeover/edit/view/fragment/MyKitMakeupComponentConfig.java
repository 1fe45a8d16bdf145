/*
 * Supplies MyKitMakeupComponent instances and registers the kit makeup layout id, with a true
 * flag, for the edit container's config class.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class MyKitMakeupComponentConfig extends ComponentProvider<MyKitMakeupComponent> {
    public MyKitMakeupComponentConfig() {
        // The key is the class object itself rather than an instance, so every EditContainerConfig
        // resolves to this same slot and flag.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.mykit_makeup_layout, true));
    }

    @Override
    public final MyKitMakeupComponent createComponent() {
        return new MyKitMakeupComponent();
    }
}
