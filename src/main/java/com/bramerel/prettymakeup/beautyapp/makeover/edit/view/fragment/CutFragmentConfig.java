/*
 * Registers CutFragment with EditContainerConfig, placing it in the edit_tools_cut_layout view
 * with the flag set to true, and creates a new CutFragment whenever one is requested.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class CutFragmentConfig extends ComponentProvider<CutFragment> {
    public CutFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_cut_layout, true));
    }

    @Override
    public final CutFragment createComponent() {
        return new CutFragment();
    }
}
