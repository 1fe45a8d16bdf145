/*
 * Registers EditBottomComponent with EditContainerConfig, placing it in the bottom_edit_layout
 * view with the flag set to false; createComponent hands back a new instance for each request.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class EditBottomComponentConfig extends ComponentProvider<EditBottomComponent> {
    public EditBottomComponentConfig() {
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.bottom_edit_layout, false));
    }

    @Override
    public final EditBottomComponent createComponent() {
        return new EditBottomComponent();
    }
}
