/*
 * Tells the container framework to build a new NewUserPayContainer on each createContainer call
 * and to place it in the R.id.pay_container view.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import com.android.component.mvp.fragment.container.ContainerFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;

public final class NewUserPayContainerFactory implements ContainerFactory<NewUserPayContainer>  {
  @Override
  public final NewUserPayContainer createContainer() {
    return new NewUserPayContainer();
  }

  @Override
  public final int getContainerId() {
    return R.id.pay_container;
  }
}
