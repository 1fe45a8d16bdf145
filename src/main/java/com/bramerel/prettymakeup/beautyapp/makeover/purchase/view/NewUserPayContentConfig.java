/*
 * Supplies the pay content component and registers it under the NewUserPayConfig key, placed in
 * the R.id.pay_content view with the flag set to false.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.ComponentProvider;
import com.android.component.mvp.fragment.config.ComponentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.NewUserPayConfig;

public final class NewUserPayContentConfig extends ComponentProvider<NewUserPayContentComponent> {

  public NewUserPayContentConfig() {
    configs.put(NewUserPayConfig.class,
        new ComponentConfig(R.id.pay_content, false));
  }

  @Override
  public NewUserPayContentComponent createComponent() {
    return new NewUserPayContentComponent();
  }
}
