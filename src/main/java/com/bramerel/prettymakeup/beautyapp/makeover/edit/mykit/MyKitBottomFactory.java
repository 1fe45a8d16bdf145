package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit;

import com.android.component.mvp.fragment.BaseComponentFactory;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MykitManageConfig;

/**
 * This class registers the same MykitManageConfig key as FunctionStoreFactory, but against the
 * R.id.bottom_manager container instead.
 */
public final class MyKitBottomFactory extends BaseComponentFactory<MyKitBottomComponent> {
    {
        ComponentConfig config = new ComponentConfig(R.id.bottom_manager, false);
        componentConfigs.put(MykitManageConfig.class, config);
    }

    @Override
    public final MyKitBottomComponent createComponent() {
        return new MyKitBottomComponent();
    }
}
