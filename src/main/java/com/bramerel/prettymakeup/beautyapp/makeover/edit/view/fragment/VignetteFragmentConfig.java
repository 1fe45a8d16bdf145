/*
 * Supplies VignetteFragment objects and records the vignette tools layout id with a true flag
 * under the edit container's config class.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class VignetteFragmentConfig extends ComponentProvider<VignetteFragment> {
    public VignetteFragmentConfig() {
        // Like the rotation and prism providers, this points at an id under the edit_tools prefix
        // rather than a top-level edit slot.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_vignette_layout, true));
    }

    @Override
    public final VignetteFragment createComponent() {
        return new VignetteFragment();
    }
}
