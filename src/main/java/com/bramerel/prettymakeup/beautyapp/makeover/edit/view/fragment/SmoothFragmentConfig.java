/*
 * Provides SmoothFragment objects and registers the smooth layout slot, with a true flag, for the
 * edit container's config class.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class SmoothFragmentConfig extends ComponentProvider<SmoothFragment> {
    public SmoothFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_smooth_layout, true));
    }

    @Override
    public final SmoothFragment createComponent() {
        return new SmoothFragment();
    }
}
