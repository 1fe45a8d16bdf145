package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentFragment;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayComponents.HolidayComponentKey;

public final class SubscribeGroupFragment extends ComponentFragment<SubscribeGroupComponent> {
    public SubscribeGroupFragment(){
        // Registered at construction, keyed by HolidayComponentKey and bound to the
        // pay_subscribe_layout view id.
        componentConfigs.put(HolidayComponentKey.class, new ComponentConfig(R.id.pay_subscribe_layout, true));
    }
    @Override
    public final SubscribeGroupComponent createComponent() {
        // Each call builds a new component.
        return new SubscribeGroupComponent();
    }
}
