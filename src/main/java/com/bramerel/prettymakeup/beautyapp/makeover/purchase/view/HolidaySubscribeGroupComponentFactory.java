/*
 * Supplies the holiday subscription group component: the constructor maps HolidayComponentKey to a
 * config targeting the R.id.pay_subscribe_layout view, and createComponent returns a new
 * HolidaySubscribeGroupComponent on every call.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public final class HolidaySubscribeGroupComponentFactory extends ComponentProvider<HolidaySubscribeGroupComponent>  {
  public HolidaySubscribeGroupComponentFactory() {
    super();
    configs.put(HolidayComponentKey.class, new ComponentConfig(R.id.pay_subscribe_layout, true));
  }

  @Override
  public final HolidaySubscribeGroupComponent createComponent() {
    return new HolidaySubscribeGroupComponent();
  }
}
