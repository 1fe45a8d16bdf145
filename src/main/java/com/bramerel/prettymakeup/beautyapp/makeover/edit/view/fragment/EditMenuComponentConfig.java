/*
 * Produces EditMenuComponent objects and maps the edit container's config class to the menu frame
 * layout, with the flag set to true.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class EditMenuComponentConfig extends ComponentProvider<EditMenuComponent> {
    public EditMenuComponentConfig() {
        // The fl_menu_layout id also appears in MyKitMenuFragmentConfig, so both providers point
        // their components at the same container slot.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.fl_menu_layout, true));
    }

    @Override
    public final EditMenuComponent createComponent() {
        return new EditMenuComponent();
    }
}
