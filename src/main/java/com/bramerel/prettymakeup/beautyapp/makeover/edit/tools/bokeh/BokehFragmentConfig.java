/*
 * Provides BokehFragment for the edit container, keyed by EditContainerConfig.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class BokehFragmentConfig extends ComponentProvider<BokehFragment> {
    public BokehFragmentConfig() {
        // ComponentConfig gets the R.id.edit_tools_bokeh_layout id and true; no other config class
        // is mapped.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_tools_bokeh_layout, true));
    }

    @Override
    public final BokehFragment createComponent() {
        // Builds a new BokehFragment every time it is asked.
        return new BokehFragment();
    }
}
