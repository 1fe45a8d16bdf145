/*
 * Supplies EditTitleComponent objects and registers the title layout slot for the edit container,
 * passing false where every sibling provider here passes true.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class EditTitleComponentConfig extends ComponentProvider<EditTitleComponent> {
    public EditTitleComponentConfig() {
        // The second ComponentConfig argument is false here and true for every other provider in
        // this package, so title placement is treated differently.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.title_edit_layout, false));
    }

    @Override
    public final EditTitleComponent createComponent() {
        return new EditTitleComponent();
    }
}
