/*
 * Creates HeightenFragment objects and pairs the edit container's config class with the heighten
 * layout id and a true flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class HeightenFragmentConfig extends ComponentProvider<HeightenFragment> {
    public HeightenFragmentConfig() {
        // Registration runs in the constructor, so the entry exists as soon as the provider object
        // is built, before createComponent is ever called.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_heighten_layout, true));
    }

    @Override
    public final HeightenFragment createComponent() {
        return new HeightenFragment();
    }
}
