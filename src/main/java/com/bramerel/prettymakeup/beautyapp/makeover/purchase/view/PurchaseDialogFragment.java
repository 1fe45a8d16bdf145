/*
 * Shows a full-screen subscription dialog and reports to an UnlockListener whether the user
 * unlocked the feature. onCreate picks holiday or regular styling and the dark theme. onCreateView
 * inflates and binds the views. onViewCreated runs initView and then initData, which fills three
 * containers with child fragments: a banner, a scrolling banner and a subscription group. Success
 * comes by three routes: the group's onBuyGoodsSuccess or onOwnedGoods callbacks, or a
 * SubscribeStateChangeEvent on the EventBus. Each route sets isPurchaseUnlocked, calls
 * unlockFunction(true) and dismisses. onDestroy reports a cancel only when none of them fired.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.ui.BaseFragment;
import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.ToastUtil;
import com.makeup.library.common.util.ViewUtils;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget.MTScrollerView;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.SubscribeStateChangeEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseReporter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SubscribeActivityUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.UnlockView;
import com.bramerel.prettymakeup.beautyapp.makeover.test.ABTestManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseDialogFragment extends DialogFragment implements UnlockView, PayBannerComponent.OnClosedListener,
        BaseSubscribeGroupComponent.GoodsCallback {

    /**
     * Argument key under which newInstance stores the share-link unlock flag.
     */
    public static final String IS_SHARE_LINK_UN_LOCKED_TAG = "IS_SHARE_LINK_UN_LOCKED_TAG";
    /**
     * Argument key for the hint flag; initData copies it into mIsFromHint, which adds hint
     * analytics and suppresses the cancel callback in onDestroy.
     */
    public static final String IS_FROM_HINT_TAG = "IS_FROM_HINT_TAG";
    private static final String KEY_PURCHASE_INFO = "key_purchase_Info";
    public static String TAG = PurchaseDialogFragment.class.getSimpleName();
    Unbinder unbinder;
    /**
     * Set in onCreate from SubscribeActivityUtils.hasActivity(); selects the holiday banner and
     * group components, the 85% rather than 80% screen-height cap, and the red purchase text.
     */
    private boolean isHoliday;
    @BindView(R.id.subscribe_scroll_banner)
    FrameLayout payScrollBanner;
    /**
     * Built in initTopView as either the holiday or the regular group; this dialog registers
     * itself as its GoodsCallback.
     */
    BaseSubscribeGroupComponent mSubscribeGroupComponent;
    @BindView(R.id.purchase)
    TextView purchase;
    @BindView(R.id.rootView)
    ConstraintLayout mRootView;
    @BindView(R.id.purchase_share_container_ll)
    LinearLayout shareContainer;
    @BindView(R.id.purchase_share_instagram)
    ImageView purchaseShareInstagram;
    @BindView(R.id.purchase_share_facebook)
    ImageView purchaseShareFacebook;
    @BindView(R.id.purchase_share_whatsapp)
    ImageView purchaseShareWhatsapp;
    @BindView(R.id.purchase_share_twitter)
    ImageView purchaseShareTwitter;
    @BindView(R.id.moreOptions)
    TextView moreOptions;

    @BindView(R.id.purchase_more_options_rl)
    View moreOptionsLayout;

    @BindView(R.id.purchase_task_layout)
    LinearLayout moreOptionsMenu;

    private PurchaseInfo mPurchaseInfo;
    private PurchaseViewContract.Presenter mUnlockPresenter;
    /**
     * Assigned only in newInstance; the unlock paths call it without a null check, while onDestroy
     * checks for null.
     */
    private UnlockListener mUnListener;
    private boolean mIsFromHint;
    /**
     * Set true by each success path so that onDestroy does not send onUnlockCancel after a
     * purchase.
     */
    private boolean isPurchaseUnlocked;
    /**
     * Carries the progress-dialog timeout posted in onShowProcessUnlock; onDestroy clears it.
     */
    private Handler mHandler = new Handler();
    private ProgressDialog progressDialog;
    private boolean isDarkStyle;
    @BindView(R.id.subscribe_scroller_icon)
    ImageView mScrollerTipsIv;
    /**
     * Becomes true after the first user scroll, after which adjustScrolledMaxHeight keeps the
     * scroll tip hidden.
     */
    private boolean isShowScrollerIv;
    @BindView(R.id.subscribe_scroller)
    MTScrollerView mScrollerView;

    /**
     * Makes the height adjustment run once, on the first positive measured scroll height.
     */
    private boolean hasAdjustMaxHeight;

    /**
     * Caps the scroll container at the smaller of its content height and a fraction of the screen.
     * Example: a 2000px screen, not holiday, gives a cap of 1600; content of 1800 yields 1600 and
     * the content is clipped; content of 1200 yields 1200.
     */
    private void adjustScrolledMaxHeight(int maxScrollerHeight) {
        float targetHeight = 0;

        float maxHeight = DimensionUtil.getScreenHeight();
        if (isHoliday) {
            maxHeight = maxHeight * 0.85f;
        } else {
            maxHeight = maxHeight * 0.8f;
        }

        targetHeight = Math.min(maxHeight, maxScrollerHeight);

        // The tip appears only when content is clipped (target below content height), the user has
        // not yet scrolled, and the stored preference still allows it.
        if (!isShowScrollerIv
                && AppPreferences.shouldShowScrollerIcon(getContext())
                && targetHeight < maxScrollerHeight) {
            ViewUtils.setVisible(true, new View[]{mScrollerTipsIv});
        } else {
            ViewUtils.setVisible(false, new View[]{mScrollerTipsIv});
        }

        ViewGroup.LayoutParams layoutParams = mRootView.findViewById(R.id.subscribe_cl_container).getLayoutParams();
        // The float target is truncated to whole pixels.
        layoutParams.height = (int) targetHeight;
        mRootView.findViewById(R.id.subscribe_cl_container).setLayoutParams(layoutParams);
    }

    private boolean checkFirebaseABTest() {
        boolean abTestWithScroller = PrefsHelper.getBoolean("display_iap", true);
        LogUtil.e(TAG, "FireBaseRemoteConfig displayIap = " + abTestWithScroller);
        return abTestWithScroller;
    }

    /**
     * dismissAllowingStateLoss lets the banner close callbacks dismiss even after the host's state
     * has been saved, where a plain dismiss would throw.
     */
    private void finishPage() {
        dismissAllowingStateLoss();
    }

    /**
     * Runs after initView because onViewCreated calls them in that order, so the bound views and
     * the dark/holiday flags are ready here.
     */
    private void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            mPurchaseInfo = getArguments().getParcelable(KEY_PURCHASE_INFO);
            mIsFromHint = getArguments().getBoolean(IS_FROM_HINT_TAG);
        }
        if (mPurchaseInfo != null) {
            PurchaseManager manager = PurchaseManager.INSTANCE;
            String title = mPurchaseInfo.title;
            if (false) {
                purchase.setText(getString(R.string.purchase_feature_price, (Object) null));
            }
            // The hint analytics event is logged only when a purchase type is known and the dialog
            // was opened from a hint.
            if (mPurchaseInfo.purchaseType != null && mIsFromHint) {
                AnalyticsHelper.logEvent("enter_sub_detail_from_hint");
            }
        }

        if (isHoliday) {
            purchase.setTextColor(Color.parseColor("#ff5f5f"));

        }
        initTopView();
    }

    /**
     * Chooses the top banner by isHoliday, and both banner types close the dialog through
     * finishPage. The banner always receives the EDIT purchase type, whatever mPurchaseInfo holds.
     * The scroll banner and group receive arguments only when a purchase type is known. The scroll
     * banner gets the enum name as a String, while the group gets the enum as a Serializable, so
     * each receiver must read its own form.
     */
    private void initTopView() {
        BaseFragment fragment;
        Bundle bundle = new Bundle();
        if (isHoliday) {
            HolidayBannerComponent component = new HolidayBannerComponent();
            fragment = component;
            component.setOnClosedListener(() -> PurchaseDialogFragment.this.finishPage());
        } else {
            PayBannerComponent component = new PayBannerComponent();
            fragment = component;
            component.setOnCloseListener(() -> PurchaseDialogFragment.this.finishPage());
        }

        bundle.putSerializable("purchase_type", PurchaseInfo.PurchaseType.EDIT);
        bundle.putBoolean("is_dark_style", isDarkStyle);
        fragment.setArguments(bundle);
        View bannerView = mRootView.findViewById(R.id.subscribe_banner_layout);
        // This cast requires the banner container's parent to be a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bannerView.getLayoutParams();
        params.bottomMargin = DimensionUtil.dpToPx(6.0F);
        bannerView.setLayoutParams(params);
        getChildFragmentManager().beginTransaction().replace(R.id.subscribe_banner_layout, fragment, "PayBannerComponent").commitAllowingStateLoss();

        PayScrollBannerComponent component = new PayScrollBannerComponent();
        if (isHoliday) {
            mSubscribeGroupComponent = new HolidaySubscribeGroupComponent();
        } else {
            mSubscribeGroupComponent = new SubscribeGroupComponent();
            if (isDarkStyle) {
                mScrollerView.setBackgroundColor(getResources().getColor(R.color.overlay_layer_1c));
            }
        }
        // The scroll banner is linked to the group before either transaction commits, so both are
        // wired when they attach.
        component.setBottomBehavior(mSubscribeGroupComponent);
        mSubscribeGroupComponent.setOnGoodsCallback(this);

        if (mPurchaseInfo != null && mPurchaseInfo.purchaseType != null) {
            Bundle bundle1 = new Bundle();
            bundle1.putString("purchase_type", mPurchaseInfo.purchaseType.name());
            component.setArguments(bundle1);

            Bundle bundle2 = new Bundle();
            bundle2.putSerializable("purchase_type", mPurchaseInfo.purchaseType);
            bundle2.putBoolean("is_dark_style", isDarkStyle);
            mSubscribeGroupComponent.setArguments(bundle2);
        }
        // Separate transactions with allowed state loss, so the fragments may be dropped silently
        // if the state has already been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.subscribe_scroll_banner, component, "PayScrollBannerComponent").commitAllowingStateLoss();
        getChildFragmentManager().beginTransaction().replace(R.id.subscribe_group_layout, mSubscribeGroupComponent, "SubscribeGroupComponent").commitAllowingStateLoss();
    }

    /**
     * Creates the progress dialog that onShowProcessUnlock and onHideProcessUnlock use. It
     * registers with the EventBus, and onDestroyView unregisters, so each created view has exactly
     * one registration.
     */
    private void initView() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage(getString(R.string.ad_video_loading_tip));
        EventBus.getDefault().register(this);
        // Dark icons and white text apply only to the regular page; the holiday page keeps its own
        // look.
        if (isDarkStyle && !isHoliday) {
            moreOptions.setTextColor(getResources().getColor(R.color.color_ffffff));
            purchaseShareInstagram.setImageResource(R.drawable.ic_share_instagram_dark);
            purchaseShareFacebook.setImageResource(R.drawable.ic_share_facebook_dark);
            purchaseShareWhatsapp.setImageResource(R.drawable.ic_share_whatsapp_dark);
            purchaseShareTwitter.setImageResource(R.drawable.ic_share_twitter_dark);
        }

        mScrollerView.setOnScrolledListener(new MTScrollerView.OnScrolledListener() {
            @Override
            public void onScrolled(int diffX, int diffY) {
                // The first scroll hides the tip for good and stores false, so later dialogs no
                // longer offer it.
                ViewUtils.setVisible(false, new View[]{mScrollerTipsIv});
                isShowScrollerIv = true;
                AppPreferences.setScrollerIconShown(getContext(), false);
            }

            @Override
            public void onScrollHeightMeasured(int scrollHeight) {
                // Zero or negative measurements are ignored, and only the first positive one sets
                // the height.
                if (scrollHeight > 0 && !hasAdjustMaxHeight) {
                    adjustScrolledMaxHeight(scrollHeight);
                    hasAdjustMaxHeight = true;
                }
            }
        });
    }

    /**
     * Returns true when the remote flag is set, the user is not a member, and the locale country
     * is US or GB; otherwise it returns true only for the MYLOOK purchase type. mPurchaseInfo must
     * be non-null here.
     */
    private boolean isHiddenMoreOptions() {
        String country = LanguageUtil.getLocale().getCountry();
        boolean isMoreOptionsShow = AppPreferences.getInstance().getBoolean("membership_hidden_more_option", false);
        boolean isHiddenMoreOptions = isMoreOptionsShow && !PurchaseManager.INSTANCE.isMember();
        if (isHiddenMoreOptions && (TextUtils.equals("US", country) || TextUtils.equals("GB", country))) {
            return true;
        }
        return mPurchaseInfo.purchaseType != null && mPurchaseInfo.purchaseType == PurchaseInfo.PurchaseType.MYLOOK;
    }

    /**
     * The purchase info and flags go into the arguments bundle. The listener and presenter are
     * held only in fields, so they are not part of the saved arguments.
     */
    public static PurchaseDialogFragment newInstance(PurchaseInfo unlock, boolean isShareLinkUnLock,
                                                     boolean isFromHint, PurchaseViewContract.Presenter presenter, UnlockListener onUnlockListener) {
        PurchaseDialogFragment fragment = new PurchaseDialogFragment();
        fragment.mUnListener = onUnlockListener;
        // setPresenter immediately calls setUnlockView on the presenter, so the presenter passed
        // in must not be null.
        fragment.setPresenter(presenter);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PURCHASE_INFO, unlock);
        bundle.putBoolean(IS_SHARE_LINK_UN_LOCKED_TAG, isShareLinkUnLock);
        bundle.putBoolean(IS_FROM_HINT_TAG, isFromHint);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Swaps the "more options" label for the task menu it reveals.
     */
    private void onClickMoreOptionFunction() {
        ViewUtils.setVisible(false, new View[]{moreOptions});
        ViewUtils.setVisible(true, new View[]{moreOptionsMenu});
    }

    /**
     * Applies the DialogAnimation style to the dialog window when a window exists.
     */
    private void setAnimation() {
        final Window window = getDialog().getWindow();
        if (window != null) {
            final WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = R.style.DialogAnimation;
            window.setAttributes(wlp);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the presenter, so one must have been set through newInstance or
        // setPresenter.
        mUnlockPresenter.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reports only SKUs that PurchaseRules treats as subscriptions, and only when a purchase type
     * is known, adding a hint report when opened from a hint. The unlock and dismiss happen for
     * any SKU.
     */
    @Override
    public void onBuyGoodsSuccess(String skuId) {
        isPurchaseUnlocked = true;
        if (PurchaseRules.isAirbrushSubscription(skuId) && mPurchaseInfo.purchaseType != null) {

            if (mIsFromHint) {
                PurchaseReporter.reportHintPurchase(mPurchaseInfo.purchaseType, skuId);
            }
            PurchaseReporter.reportPurchase(mPurchaseInfo.purchaseType, skuId);
        }
        mUnListener.unlockFunction(true);
        dismissAllowingStateLoss();
    }

    @OnClick({2131297091, 2131297095, 2131297097, 2131297096, 2131297098, 2131297013, 2131297406})
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id != R.id.moreOptions) {
            if (id != R.id.purchase) {
                if (id == R.id.subscribe_scroller_icon) {
                    // fullScroll(FOCUS_DOWN) moves to the bottom of the scroll content, where the
                    // tip points.
                    mScrollerView.fullScroll(View.FOCUS_DOWN);
                }
            } else {
                if (mPurchaseInfo.purchaseType != null) {
                    PurchaseReporter.reportClick(mPurchaseInfo.purchaseType);
                }
                if (mSubscribeGroupComponent != null) {
                    PurchaseManager manager = PurchaseManager.INSTANCE;
                    String title = mPurchaseInfo.title;
                    BaseSubscribeGroupComponent component = mSubscribeGroupComponent;
                }
            }
        } else {
            onClickMoreOptionFunction();
        }
    }

    @Override
    public void onClosed() {
        finishPage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL;
        int theme = R.style.Dialog_FullScreen;
        setStyle(style, theme);
        com.android.component.mvp.fragment.ComponentBinder.bind(this);
        isHoliday = SubscribeActivityUtils.hasActivity();
        isDarkStyle = ABTestManager.isVariantEnabled("make_ab_effective")
                || TextUtils.equals(PrefsHelper.getString("ABtesting_subscription_page_update_UI", "control_group"), "variant_a");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The Unbinder from ButterKnife is kept so that onDestroyView can release the bound views.
        View root = inflater.inflate(R.layout.dialog_purchase, container, false);
        setAnimation();
        unbinder = ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending progress timeout so it cannot run against a destroyed fragment.
        mHandler.removeCallbacksAndMessages(null);
        // Dialogs opened from a hint never report a cancel, and neither does one that was
        // unlocked.
        if (!mIsFromHint && !isPurchaseUnlocked && mUnListener != null) {
            mUnListener.onUnlockCancel();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors initView: the views are unbound and the EventBus registration made there is
        // removed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHideProcessUnlock() {
        // Dismisses only while attached and showing, so repeated hide calls do nothing.
        if (isAdded() && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubscribeStateChangeEvent event) {
        if (1 == event.getState()) {
            isPurchaseUnlocked = true;
            mUnListener.unlockFunction(true);
            dismissAllowingStateLoss();
            if (mPurchaseInfo.purchaseType != null) {
                PurchaseReporter.reportPurchase(mPurchaseInfo.purchaseType, event.getBillingSku());
            }
        }
    }

    @Override
    public void onOwnedGoods(String skuId) {
        isPurchaseUnlocked = true;
        mUnListener.unlockFunction(true);
        dismissAllowingStateLoss();
    }

    @Override
    public void onShowProcessUnlock() {
        try {
            if (isAdded() && progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
                mHandler.postDelayed(() -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        ToastUtil.show(getContext(), R.string.ad_unready_error_tip);
                    }
                }, 5 * 1000);
            }
        } catch (Throwable e) {
            LogUtil.logThrowable(TAG, e);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData(savedInstanceState);
    }

    public void setPresenter(PurchaseViewContract.Presenter presenter) {
        mUnlockPresenter = presenter;
        mUnlockPresenter.setUnlockView(this);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            FragmentManager ft = manager;
            ft.beginTransaction().remove(this).commit();
            super.show(ft, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * Callback for the dialog's outcome: unlockFunction(true) on each success path, onUnlockCancel
     * from onDestroy.
     */
    public interface UnlockListener {
        void unlockFunction(boolean success);

        void onUnlockCancel();

        void onReplaceUnlockPresenter(PurchaseViewContract.Presenter presenter);
    }
}
