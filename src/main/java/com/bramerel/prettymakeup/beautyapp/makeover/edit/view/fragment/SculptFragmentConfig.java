/*
 * Supplies SculptFragment objects and records, for the edit container's config class, the sculpt
 * layout slot and a true flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class SculptFragmentConfig extends ComponentProvider<SculptFragment> {
    public SculptFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_sculpt_layout, true));
    }

    @Override
    public final SculptFragment createComponent() {
        return new SculptFragment();
    }
}
