/*
 * Builds a new PayContainer on each call and reports R.id.pay_container as its container id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.container.ContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public final class PayContainerSpec implements ContainerFactory<PayContainer> {

  @Override
  public PayContainer createContainer() {
    return new PayContainer();
  }

  @Override
  public int getContainerId() {
    return R.id.pay_container;
  }

}
