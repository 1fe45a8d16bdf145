/*
 * Drives a subscription-plan picker. Three checkboxes for the 1-, 3- and 12-month plans act as a
 * single-choice group, and the subscribe button passes the chosen plan to the presenter, which
 * fills the price labels through setSubscribeText. The plan list stays hidden behind a loading
 * view until an EventBus LoadingState reports success. The presenter then loads subscription state
 * and, on success, calls onLoadSubscribeSuccess to show the list and enable the button; a failure
 * state shows an error message instead. Purchase and ownership results go to an optional
 * GoodsCallback or, when none is set, close the activity after 300 ms.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.AppUtil;
import com.makeup.library.common.util.QuantityUtil;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.PurchaseView;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.SubscribeStateChangeEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.LoadingState;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseReporter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SubscribeButtonPresenter;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public abstract class BaseSubscribeGroupComponent extends BaseFragment implements View.OnClickListener
        , CompoundButton.OnCheckedChangeListener, SubscribeContract.SubscribeGroupView,
        PurchaseView, PayButtonView {
    private static final String TAG = "BaseSubscribeGroupComponent";

    protected TextView mSubscribe_1_tv;
    protected TextView mSubscribe_3_tv;
    protected TextView mSubscribe_12_tv;
    protected TextView mLoadingView;
    private View mSubscribeLayout;
    private CheckBox mSubscribe_1_cb;
    private CheckBox mSubscribe_3_cb;
    private CheckBox mSubscribe_12_cb;
    /**
     * Plan currently selected. It starts as the 12-month plan and is replaced by switchCheckedView
     * whenever a box becomes checked, so it is the value the subscribe button sends.
     */
    private SubscribeGroupComponent.SubscribeType mSubscribeType = SubscribeGroupComponent.SubscribeType.Subscribe_12;
    private Button mSubscribeBtn;
    private TextView mSubscribeFreeTv;
    private TextView mTvFreeDaysTips;
    /**
     * Used without null checks in initWidgets, onResume, onClick and the event handlers, so it
     * must be assigned before the fragment reaches initWidgets.
     */
    SubscribeButtonPresenter mPresenter;
    /**
     * Set only when initData restores it from a saved instance state; otherwise it stays null and
     * is passed that way to PurchaseReporter.reportBuySuccess.
     */
    private PurchaseInfo.PurchaseType mPurchaseType;
    /**
     * When non-null, purchase and ownership results are handed to it instead of closing the
     * activity.
     */
    private GoodsCallback onGoodsCallback;

    /**
     * 切换CheckBox
     */
    private void resetCheckBoxEnable(CompoundButton oldBox, CompoundButton newBox) {
        // Called with the box that just became checked as oldBox. That box is disabled so a tap
        // cannot uncheck it and leave no plan selected, while each other box is re-enabled and
        // unchecked; the uncheck fires onCheckedChanged with false, which that method ignores.
        if (newBox == oldBox) {
            oldBox.setEnabled(false);
            oldBox.setClickable(false);
        } else {
            newBox.setEnabled(true);
            newBox.setClickable(true);
            newBox.setChecked(false);
        }
    }

    @NotNull
    @Override
    public SubscribeGroupComponent.SubscribeType getSubscribeType() {
        // Returns the plan last stored by switchCheckedView; while onSwitchCheckedView runs it
        // still holds the previous plan.
        return mSubscribeType;
    }

    /**
     * Picks the call-to-action string for the target plan, with any unmatched type falling back to
     * the yearly string, then updates the texts under the button and runs the subclass hook.
     */
    private void switchCheckedView(SubscribeGroupComponent.SubscribeType originType, SubscribeGroupComponent.SubscribeType targetType) {
        int resId;
        String subscribeValue = "";
        if (targetType == SubscribeGroupComponent.SubscribeType.Subscribe_1) {
            resId = R.string.subscription_cta_1_month_price;
        } else if (targetType == SubscribeGroupComponent.SubscribeType.Subscribe_3) {
            resId = R.string.subscription_cta_3_months_price;
        } else if (targetType == SubscribeGroupComponent.SubscribeType.Subscribe_12) {
            resId = R.string.subscription_cta_year_price;
        } else {
            resId = R.string.subscription_cta_year_price;
        }

        // The priced call-to-action is used only when the 'sub_total_price_display' preference is
        // true and subscribeValue is non-empty; otherwise the cancel-anytime text is shown.
        if (PrefsHelper.getBoolean("sub_total_price_display", false) && !TextUtils.isEmpty(subscribeValue)) {
            mSubscribeFreeTv.setText(mActivity.getString(resId, subscribeValue));
        } else {
            mSubscribeFreeTv.setText(R.string.subscription_cancel_anytime);
        }
        ViewUtils.setVisible(false, mTvFreeDaysTips);
        int maxDays = 0;
        // The trial text joins maxDays with the quantity word QuantityUtil returns for that count;
        // the view was hidden just above, so the text is prepared but not shown here.
        mTvFreeDaysTips.setText(
                mActivity.getString(R.string.subscription_new_user_trial,
                        maxDays + " " + QuantityUtil.getQuantityText(maxDays, ""))
        );
        // The hook runs before mSubscribeType changes. For example, tapping the 3-month box while
        // the yearly plan is selected calls onSwitchCheckedView(Subscribe_12, Subscribe_3), and
        // only then is Subscribe_3 stored.
        onSwitchCheckedView(originType, targetType);
        mSubscribeType = targetType;
    }

    /**
     * 子类可对显示做定制操作
     */
    protected abstract void onSwitchCheckedView(SubscribeGroupComponent.SubscribeType originType, SubscribeGroupComponent.SubscribeType targetType);

    /**
     * Preselects a plan by locale country: 'BR' gets the 3-month box and every other country the
     * 12-month box. Checking the box fires onCheckedChanged, so this takes the same path as a user
     * tap, and it needs the checkboxes that initViews looks up.
     */
    public void initCheckedView() {
        String country = LanguageUtil.getLocale().getCountry();
        if (TextUtils.equals("BR", country)) {
            mSubscribe_3_cb.setChecked(true);
        } else {
            mSubscribe_12_cb.setChecked(true);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle intent) {
        // The purchase type is read only from a saved instance state, and only when the stored
        // value is a PurchaseType; a match also reports an entry event. The intent bundle is not
        // read here.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("purchase_type");
            if (serializable instanceof PurchaseInfo.PurchaseType) {
                mPurchaseType = (PurchaseInfo.PurchaseType) serializable;
                PurchaseReporter.reportEnter(mPurchaseType);
            }
        }
        initCheckedView();
    }

    @Override
    protected void initWidgets() {
        // Views are looked up first, then the presenter receives a PurchaseViewPresenter tied to
        // this fragment and the fragment registers for EventBus events; onDestroy undoes the
        // registration.
        initViews();
        mPresenter.bindPurchasePresenter(new PurchaseViewPresenter(mActivity, this));
        EventBus.getDefault().register(this);
        mPresenter.setPurchasePresenter(new PurchaseViewPresenter(mActivity, this));
    }

    protected void initViews() {
        mLoadingView = findViewById(R.id.subscribe_loading_view);
        mSubscribeLayout = findViewById(R.id.subscribe_items_layout);
        // Starts in the loading state: the plan list is invisible, the loading view is visible and
        // the subscribe button stays disabled until loadSubscribeSuccess. INVISIBLE, unlike GONE,
        // keeps the list's space in the layout.
        mSubscribeLayout.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);

        mSubscribeBtn = findViewById(R.id.subscribe_btn);
        mSubscribeBtn.setOnClickListener(this);
        mSubscribeFreeTv = findViewById(R.id.tvOrderFreeTrial);
        mTvFreeDaysTips = findViewById(R.id.tvFreeDaysTips);
        mSubscribeBtn.setEnabled(false);

        mSubscribe_1_cb = findViewById(R.id.subscribe_1_month_cb);
        mSubscribe_3_cb = findViewById(R.id.subscribe_3_month_cb);
        mSubscribe_12_cb = findViewById(R.id.subscribe_12_month_cb);
        // All three boxes share this fragment as listener; onCheckedChanged tells them apart by
        // view id.
        mSubscribe_1_cb.setOnCheckedChangeListener(this);
        mSubscribe_3_cb.setOnCheckedChangeListener(this);
        mSubscribe_12_cb.setOnCheckedChangeListener(this);

        mSubscribe_1_tv = findViewById(R.id.subscribe_1_month_tv);
        mSubscribe_3_tv = findViewById(R.id.subscribe_3_month_tv);
        mSubscribe_12_tv = findViewById(R.id.subscribe_12_month_tv);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onLoadSubscribeSuccess(boolean isSuccess) {
        // Only a true result shows the plans; false leaves the view unchanged, and the failure
        // display comes from loadSubscribeFail instead.
        if (isSuccess) {
            loadSubscribeSuccess();
        }
    }

    @Override
    public void setSubscribeText(SubscribeGroupComponent.SubscribeType subscribeType, String value) {
        // Inserts the price text into the matching plan label through its format string; a type
        // outside the three plans is logged and otherwise ignored.
        LogUtil.d(TAG, "setSubscribeText subscribeType :" + subscribeType + ", priceText :" + value + " ...");
        if (subscribeType == SubscribeGroupComponent.SubscribeType.Subscribe_1) {
            mSubscribe_1_tv.setText(String.format(getResources().getString(R.string.subscription_1month_option), value));
        } else if (subscribeType == SubscribeGroupComponent.SubscribeType.Subscribe_3) {
            mSubscribe_3_tv.setText(String.format(getResources().getString(R.string.subscription_3months_option), value));
        } else if (subscribeType == SubscribeGroupComponent.SubscribeType.Subscribe_12) {
            mSubscribe_12_tv.setText(String.format(getResources().getString(R.string.subscription_12months_option), value));
        }
    }

    public void loadSubscribeFail() {
        // Goes back to the loading layout but reuses the loading view for the failure message,
        // keeps the button disabled and hides both text views under the button.
        LogUtil.d(TAG, "loadSubscribeFail...");
        mSubscribeBtn.setEnabled(false);
        mSubscribeLayout.setVisibility(View.INVISIBLE);
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setText(getResources().getText(R.string.load_prices_failed));
        ViewUtils.setViewsVisible(false,
                mTvFreeDaysTips,
                mSubscribeFreeTv);
    }

    public void loadSubscribeSuccess() {
        // Reverses the loading state: the button is enabled, the plan list shown and the loading
        // view removed with GONE. The two tip views hidden by loadSubscribeFail are not made
        // visible again here.
        LogUtil.d(TAG, "loadSubscribeSuccess...");
        mSubscribeBtn.setEnabled(true);
        mSubscribeLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked is handled; the unchecks made by resetCheckBoxEnable arrive
        // with isChecked false and fall through. The view id picks the plan, then all three boxes
        // are reset so the checked one is locked and the other two are cleared.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.subscribe_1_month_cb:
                    switchCheckedView(mSubscribeType, SubscribeGroupComponent.SubscribeType.Subscribe_1);
                    break;
                case R.id.subscribe_3_month_cb:
                    switchCheckedView(mSubscribeType, SubscribeGroupComponent.SubscribeType.Subscribe_3);
                    break;
                case R.id.subscribe_12_month_cb:
                    switchCheckedView(mSubscribeType, SubscribeGroupComponent.SubscribeType.Subscribe_12);
                    break;
                default:
                    break;
            }
            resetCheckBoxEnable(buttonView, mSubscribe_1_cb);
            resetCheckBoxEnable(buttonView, mSubscribe_3_cb);
            resetCheckBoxEnable(buttonView, mSubscribe_12_cb);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped by ClickUtils.isFastClick; a tap on the subscribe button
        // passes the currently selected plan to the presenter.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.subscribe_btn) {
            mPresenter.onSubscribeTypeChanged(mSubscribeType);
        }

    }

    @Override
    public void showToast(int resId) {
        // Uses the application context, so the toast does not depend on this fragment's activity.
        ToastUtil.show(BaseApplication.getApplication(), resId);
    }


    public void setOnGoodsCallback(GoodsCallback onGoodsCallback) {
        this.onGoodsCallback = onGoodsCallback;
    }

    @Override
    public void onBuyGoodsSuccess(@NotNull String uniqueId) {
        // With a GoodsCallback set, the result goes only to it, with no report and no finishing.
        // Without one, subscription products are reported with the stored purchase type and the
        // activity finishes 300 ms later through mHandler.
        GoodsCallback onGoodsCallback = this.onGoodsCallback;
        if (onGoodsCallback != null) {
            onGoodsCallback.onBuyGoodsSuccess(uniqueId);
        } else {
            if (PurchaseRules.isSubscription(uniqueId)) {
                PurchaseReporter.reportBuySuccess(mPurchaseType, uniqueId);
            }
            mHandler.postDelayed(() -> finishActivity(), 300);
        }
    }

    @Override
    public void onOwnedGoods(@NotNull String uniqueId) {
        // Same routing as onBuyGoodsSuccess, without the purchase report.
        GoodsCallback onGoodsCallback = this.onGoodsCallback;
        if (onGoodsCallback != null) {
            onGoodsCallback.onOwnedGoods(uniqueId);
        } else {
            mHandler.postDelayed(() -> finishActivity(), 300);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoadingState state) {
        // Delivered on the main thread. 'loaded_success' makes the presenter load subscription
        // state, 'loaded_failed' shows the failure layout and a toast, and any other state string
        // is ignored.
        if (TextUtils.equals("loaded_success", state.state)) {
            mPresenter.loadSubscribeState();
        } else if (TextUtils.equals("loaded_failed", state.state)) {
            loadSubscribeFail();
            ToastUtil.show(AppUtil.getContext(), R.string.google_play_setup_failure);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeStateChangeEvent event) {
        // A state of 1 closes the activity after 300 ms, but only when no GoodsCallback is set;
        // other states do nothing.
        boolean isOwnOpening = 1 == event.getState();
        if (isOwnOpening && onGoodsCallback == null) {
            mHandler.postDelayed(() -> finishActivity(), 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the EventBus registration made in initWidgets.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Lets a host handle purchase results itself. When one is set, buy, owned and state-change
     * events no longer finish the activity.
     */
    public interface GoodsCallback {
        void onBuyGoodsSuccess(@NotNull String uniqueId);

        void onOwnedGoods(@NotNull String uniqueId);
    }
}
