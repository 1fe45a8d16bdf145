/*
 * Supplies the holiday banner component: the constructor registers a config under
 * HolidayComponentKey that targets the R.id.holiday_banner view, and createComponent builds a new
 * HolidayBannerComponent on every call.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public final class HolidayBannerComponentFactory extends ComponentProvider<HolidayBannerComponent>  {
  public HolidayBannerComponentFactory() {
    super();
    configs.put(HolidayComponentKey.class, new ComponentConfig(R.id.holiday_banner, true));
  }

  @Override
  public final HolidayBannerComponent createComponent() {
    return new HolidayBannerComponent();
  }
}
