/*
 * Registers BrightenFragment as an edit-container component placed in edit_brighten_layout.
 * createComponent returns a new instance on each call, and EditARouter.findScreen finds it by its
 * simple class name.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class BrightenFragmentConfig extends ComponentProvider<BrightenFragment> {
    public BrightenFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_brighten_layout, true));
    }

    @Override
    public final BrightenFragment createComponent() {
        return new BrightenFragment();
    }
}
