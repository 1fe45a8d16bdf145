/*
 * Supplies the pay banner component and registers it under HolidayComponentKey alone, placed in
 * R.id.pay_banner; among the providers here, only this one passes true as the flag.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayComponentKey;

public final class PayBannerConfig extends ComponentProvider<PayBannerComponent> {

  public PayBannerConfig() {
    configs.put(HolidayComponentKey.class,
        new ComponentConfig(R.id.pay_banner, true));
  }

  @Override
  public PayBannerComponent createComponent() {
    return new PayBannerComponent();
  }
}
