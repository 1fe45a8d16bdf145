package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.view.View;

import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SubscribeActivityUtils;

/**
 * The pay screen. The feature scroll banner is there from the start; the title banner and the plan
 * picker are chosen as the in-editor purchase dialog chooses them: the promotion's pair while the
 * server runs a promotion, else the regular pair (the picker with totals when the remote config
 * asks for total prices).
 */
public class PayContainer extends AbstractComponentContainer<HolidayComponentKey> {

    @Override
    protected int ofLayoutId() {
        return R.layout.fragment_pay_container;
    }

    @Override
    protected void initView(View rootView) {
    }

    @Override
    protected void onContainerViewInitSuccess() {
        BaseSubscribeGroupComponent group;
        if (SubscribeActivityUtils.hasActivity()) {
            addComponent(HolidayBannerComponent.class);
            group = addComponent(HolidaySubscribeGroupComponent.class);
        } else {
            addComponent(PayBannerComponent.class);
            if (PrefsHelper.getBoolean("sub_total_price_display", false)) {
                group = addComponent(TotalSubscribeGroupComponent.class);
            } else {
                group = addComponent(SubscribeGroupComponent.class);
            }
        }
        PayScrollBannerComponent scrollBanner = getComponent(PayScrollBannerComponent.class);
        if (scrollBanner != null) {
            scrollBanner.setBottomBehavior(group);
        }
    }
}
