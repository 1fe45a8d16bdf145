/*
 * Registers BlackEyeFragment as an edit-container component placed in edit_blackeye_layout.
 * createComponent returns a new instance on each call, and EditARouter.findScreen finds it by its
 * simple class name.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class BlackEyeFragmentConfig extends ComponentProvider<BlackEyeFragment> {
    public BlackEyeFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_blackeye_layout, true));
    }

    @Override
    public final BlackEyeFragment createComponent() {
        return new BlackEyeFragment();
    }
}
