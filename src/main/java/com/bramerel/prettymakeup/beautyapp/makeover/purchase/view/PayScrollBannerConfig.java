/*
 * Supplies the scroll banner component and registers it under two keys, NewUserPayConfig and
 * HolidayComponentKey, with identical settings for each.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.HolidayComponentKey;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayConfig;

public final class PayScrollBannerConfig extends ComponentProvider<PayScrollBannerComponent> {

  public PayScrollBannerConfig() {
    // Both entries use the same R.id.pay_scroll_banner view and a false flag, so a change to one
    // must be made to the other or the two keys will place the banner differently.
    configs.put(NewUserPayConfig.class, new ComponentConfig(R.id.pay_scroll_banner, false));
    configs.put(HolidayComponentKey.class, new ComponentConfig(R.id.pay_scroll_banner, false));
  }

  @Override
  public PayScrollBannerComponent createComponent() {
    return new PayScrollBannerComponent();
  }

}
