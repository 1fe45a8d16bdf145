/*
 * Builds PrismFragment instances and records, under the edit container's config class, the prism
 * tools layout slot and a true flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class PrismFragmentConfig extends ComponentProvider<PrismFragment> {
    public PrismFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_prism_layout, true));
    }

    @Override
    public final PrismFragment createComponent() {
        return new PrismFragment();
    }
}
