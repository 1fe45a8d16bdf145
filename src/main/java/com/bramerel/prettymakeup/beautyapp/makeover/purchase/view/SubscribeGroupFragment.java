/*
 * Supplies SubscribeGroupComponent instances to the ComponentProvider base class and registers one
 * config, keyed by HolidayComponentKey, that points at the pay_subscribe_layout view id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayComponentKey;

public final class SubscribeGroupFragment extends ComponentProvider<SubscribeGroupComponent> {
    public SubscribeGroupFragment(){
        // Registered in the constructor, so every instance holds this entry from creation.
        configs.put(HolidayComponentKey.class, new ComponentConfig(R.id.pay_subscribe_layout, true));
    }
    @Override
    public final SubscribeGroupComponent createComponent() {
        // Builds a fresh component on each call; nothing is cached here.
        return new SubscribeGroupComponent();
    }
}
