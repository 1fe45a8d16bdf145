/*
 * Registers ColorsFragment as a component of the edit container, placed in the
 * edit_tools_colors_layout view. EditARouter.findScreen searches the EditContainerConfig
 * components by simple class name.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.colors;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class ColorsFragmentConfig extends ComponentProvider<ColorsFragment> {
    public ColorsFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_colors_layout, true));
    }

    @Override
    public final ColorsFragment createComponent() {
        // Returns a new fragment on each call.
        return new ColorsFragment();
    }
}
