package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The plan picker with totals, in the pay screen's plan slot like the other two pickers; it is
 * added on demand.
 */
public final class TotalSubscribeGroupComponentConfig extends ComponentProvider<TotalSubscribeGroupComponent> {
  public TotalSubscribeGroupComponentConfig() {
    configs.put(HolidayComponentKey.class, new ComponentConfig(R.id.pay_subscribe_layout, true));
  }

  @Override
  public TotalSubscribeGroupComponent createComponent() {
    return new TotalSubscribeGroupComponent();
  }
}
