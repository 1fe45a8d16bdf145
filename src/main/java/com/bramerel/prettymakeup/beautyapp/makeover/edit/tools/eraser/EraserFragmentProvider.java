/*
 * Supplies EraserFragment to the component framework: the constructor registers, under
 * EditContainerConfig, a config holding the edit_tools_eraser_layout id and a true flag, and
 * createComponent builds a new fragment on each call.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class EraserFragmentProvider extends ComponentProvider<EraserFragment> {

    public EraserFragmentProvider() {
        configs.put(EditContainerConfig.class, new ComponentConfig(R.id.edit_tools_eraser_layout, true));
    }

    @Override
    public final EraserFragment createComponent() {
        return new EraserFragment();
    }
}
