package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class MakeUpFragmentConfig extends ComponentProvider<MakeUpFragment> {
    public MakeUpFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_makeup_layout, true));
    }

    @Override
    public final MakeUpFragment createComponent() {
        return new MakeUpFragment();
    }
}
