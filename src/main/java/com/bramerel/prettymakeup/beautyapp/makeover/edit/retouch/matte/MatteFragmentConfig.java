/*
 * Supplies MatteFragment for the edit container, pairing EditContainerConfig with
 * R.id.edit_matte_layout.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.matte;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class MatteFragmentConfig extends ComponentProvider<MatteFragment> {
    public MatteFragmentConfig() {
        // This is the only configs entry; the true flag goes to ComponentConfig as it is.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_matte_layout, true));
    }

    @Override
    public final MatteFragment createComponent() {
        // Returns a new MatteFragment on each call.
        return new MatteFragment();
    }
}
