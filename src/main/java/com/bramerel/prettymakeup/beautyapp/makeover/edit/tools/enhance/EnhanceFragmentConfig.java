/*
 * Registers EnhanceFragment as an edit-container component placed in edit_tools_enhance_layout.
 * createComponent returns a new instance on each call, and EditARouter.findScreen finds the
 * fragment by its simple class name.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class EnhanceFragmentConfig extends ComponentProvider<EnhanceFragment> {
    public EnhanceFragmentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_enhance_layout, true));
    }

    @Override
    public final EnhanceFragment createComponent() {
        return new EnhanceFragment();
    }
}
