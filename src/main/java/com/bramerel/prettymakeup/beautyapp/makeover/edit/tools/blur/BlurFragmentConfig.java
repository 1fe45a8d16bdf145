/*
 * Registers BlurFragment with the component framework under EditContainerConfig.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class BlurFragmentConfig extends ComponentProvider<BlurFragment> {
    public BlurFragmentConfig() {
        // Uses the R.id.edit_tools_blur_layout id; this constructor adds no other configs entry.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_blur_layout, true));
    }

    @Override
    public final BlurFragment createComponent() {
        // Each call returns a fresh BlurFragment, so no two callers get the same instance.
        return new BlurFragment();
    }
}
