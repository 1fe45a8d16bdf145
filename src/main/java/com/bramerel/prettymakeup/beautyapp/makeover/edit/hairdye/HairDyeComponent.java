/*
 * Registers the hair colour screen with the component framework: a HairDyeFragment placed at the
 * edit_hairdye_layout container id, keyed by the edit container's config class.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class HairDyeComponent extends ComponentProvider<HairDyeFragment> {
    public HairDyeComponent() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_hairdye_layout, true));
    }

    @Override
    public final HairDyeFragment createComponent() {
        // A new fragment on every call; none is kept here.
        return new HairDyeFragment();
    }
}
