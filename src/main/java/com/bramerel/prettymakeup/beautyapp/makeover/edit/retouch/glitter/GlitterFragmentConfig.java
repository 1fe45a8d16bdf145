/*
 * Hands GlitterFragment to the component framework for the edit container.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;

public final class GlitterFragmentConfig extends ComponentProvider<GlitterFragment> {
    public GlitterFragmentConfig() {
        // Keys the single entry by EditContainerConfig and passes the R.id.edit_glitter_layout id
        // and the flag true on unchanged.
        configs.put(EditContainerConfig.class,
                new ComponentConfig(R.id.edit_glitter_layout, true));
    }

    @Override
    public final GlitterFragment createComponent() {
        // Every call builds a new fragment; nothing is cached here.
        return new GlitterFragment();
    }
}
