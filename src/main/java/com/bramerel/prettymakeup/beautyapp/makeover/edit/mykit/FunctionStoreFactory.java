/*
 * Registers one component config, keyed by MykitManageConfig, that ties the component to the
 * function_store view id with the flag false, and builds a new FunctionStoreComponent on every
 * createComponent call.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageConfig;

public final class FunctionStoreFactory extends ComponentProvider<FunctionStoreComponent> {
    {
        ComponentConfig config = new ComponentConfig(R.id.function_store,
                false);
        configs.put(MykitManageConfig.class, config);
    }

    @Override
    public final FunctionStoreComponent createComponent() {
        return new FunctionStoreComponent();
    }
}
