package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit;

import com.android.component.mvp.fragment.BaseComponentFactory;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageConfig;

/**
 * Each instance maps MykitManageConfig to the R.id.function_store container, so that view id must
 * exist in the layout that hosts this component.
 */
public final class FunctionStoreFactory extends BaseComponentFactory<FunctionStoreComponent> {
    {
        ComponentConfig config = new ComponentConfig(R.id.function_store,
                false);
        componentConfigs.put(MykitManageConfig.class, config);
    }

    @Override
    public final FunctionStoreComponent createComponent() {
        return new FunctionStoreComponent();
    }
}
