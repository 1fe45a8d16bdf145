/*
 * Shows the yearly plan offer on the new-user pay screen. In initData the bound GuidePayPresenter
 * receives a PurchaseViewPresenter, and it also gets every LoadingState taken from EventBus. It
 * answers through showLoading and showPrice, and the price arriving is what enables the subscribe
 * button. A store purchase success, owned goods, or a SubscribeStateChangeEvent with state 1 each
 * finish the activity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.ToastUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseView;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.SubscribeStateChangeEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.GuidePayPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.LoadingState;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The new-user pay screen's offer: the yearly plan with its store price and a subscribe button,
 * enabled once the price is known. A bought plan closes the screen.
 */
public class NewUserPayContentComponent extends BaseFragment implements GuidePayView, PurchaseView {

    /**
     * Package-private so NewUserPayContentComponent$$PresenterBinder can assign it.
     */
    GuidePayPresenter mPresenter;
    private TextView mPriceTv;
    private TextView mLoadingTv;
    private Button mSubscribeBtn;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_new_user_pay_content;
    }

    @Override
    protected void initWidgets() {
        mPriceTv = findViewById(R.id.new_user_pay_price);
        mLoadingTv = findViewById(R.id.new_user_pay_loading);
        mSubscribeBtn = findViewById(R.id.new_user_pay_btn);
        // Stays disabled until showPrice runs, so the plan cannot be bought before its price is on
        // screen.
        mSubscribeBtn.setEnabled(false);
        mSubscribeBtn.setOnClickListener(v -> {
            PurchaseViewPresenter purchasePresenter = mPresenter.getPurchasePresenter();
            // A tap does nothing while the purchase presenter or productInfos is still null.
            if (purchasePresenter != null && PurchaseManager.getProductInfos() != null) {
                purchasePresenter.purchase(PurchaseManager.getProductInfos().getYearProductId());
            }
        });
        // Registered here and unregistered in onDestroy, so events arrive only between those two
        // calls.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {
        mPresenter.bindPurchasePresenter(new PurchaseViewPresenter(mActivity, this));
    }

    @Override
    public void showLoading(Boolean show) {
        mLoadingTv.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPrice(String price) {
        // The price string fills the format argument of the string resource.
        mPriceTv.setText(getString(R.string.new_user_pay_year_price, price));
        mSubscribeBtn.setEnabled(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadingState state) {
        mPresenter.onPurchaseStatusEvent(state);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeStateChangeEvent event) {
        // Any other state is ignored.
        if (event.getState() == 1) {
            finishActivity();
        }
    }

    @Override
    public void onBuyGoodsSuccess(String billingSku) {
        finishActivity();
    }

    @Override
    public void onOwnedGoods(String billingSku) {
        finishActivity();
    }

    @Override
    public void showToast(int strRes) {
        ToastUtil.show(mActivity, strRes);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initWidgets, so EventBus stops delivering to this fragment once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
