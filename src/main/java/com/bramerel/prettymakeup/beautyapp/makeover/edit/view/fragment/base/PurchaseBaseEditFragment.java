/*
 * Adds paid unlocking to editing fragments. Subclasses supply a PurchaseInfo and an unlock
 * presenter, and the VIP icon opens the purchase dialog. When a presenter reports it finished, it
 * is released and replaced by another source, and the purchase dialog is pointed at the
 * replacement. Unlocking without buying sets free-use counts through PurchaseRules. A
 * PurchaseEvent on the EventBus hides the VIP icon once everything is free.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.DebugUtil;
import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.common.util.LogUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.AdInterstitialUnlockPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.FacebookRVPresentImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SharePresenterImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.UnityAdsPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PurchaseDialogFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.TaskUnlockDialog;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment基类, 带购买功能
 */
public abstract class PurchaseBaseEditFragment extends BaseEditFragment implements PurchaseDialogFragment.UnlockListener {

    /**
     * Request code for in-app billing; onActivityResult forwards every result to the dialog
     * whatever its code.
     */
    protected final static int IN_APP_BILLING_REQUEST_CODE = 0x1001;
    /**
     * Rebuilt on each showPurchaseDialog() and null before that; unlockFunction and
     * showTaskUnlockDialog read it.
     */
    protected PurchaseInfo mPurchaseInfo;
    protected PurchaseDialogFragment purchaseDialog;
    /**
     * The current unlock source; it is released before every replacement.
     */
    private PurchaseViewContract.Presenter unlockPresenter;

    @Override
    protected void initMembers() {
        super.initMembers();
        initPresenter();
        if (mVipIcon != null) {
            // ClickUtils filters rapid double taps so only one dialog opens.
            mVipIcon.setOnClickListener((v) -> {
                if (!ClickUtils.isFastDoubleClick()) {
                    initPurchaseData();
                    showPurchaseDialog(true);
                }
            });
            // The isRegistered check avoids registering twice if initMembers runs again;
            // registration only happens when a VIP icon exists.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    /**
     * 初始化广告加载所需变量
     */
    protected void initPresenter() {
        // Child fragments can only be looked up while attached, so a detached fragment skips
        // setup.
        if (!isAdded()) {
            return;
        }
        if (this.unlockPresenter != null) {
            this.unlockPresenter.release();
            this.unlockPresenter = null;
        }
        this.unlockPresenter = getUnlockPresenterImpl();
        if (this.unlockPresenter != null) {
            // The callback holds the fragment only weakly, so the presenter does not keep a
            // destroyed fragment alive.
            this.unlockPresenter.setCallback(new WeakUnlockListener(this));
            // A dialog restored by the child fragment manager is given the new presenter so it
            // does not keep using a released one.
            this.purchaseDialog = (PurchaseDialogFragment) getChildFragmentManager().findFragmentByTag(PurchaseDialogFragment.TAG);
            if (purchaseDialog != null) {
                purchaseDialog.setPresenter(this.unlockPresenter);
            }
        }

    }



    @Override
    public void onDestroyView() {
        // Releasing before super lets the presenter free its resources while the view still
        // exists.
        if (this.unlockPresenter != null) {
            this.unlockPresenter.release();
        }
        super.onDestroyView();
    }

    /**
     * 未购买时设置免费次数，必要时重新初始化广告加载
     * @param isBuy 是否购买
     */
    @Override
    public void unlockFunction(boolean isBuy) {
        if (!isBuy) {
            // An interstitial unlock grants one free use; any other non-purchase unlock grants the
            // product's full free limit.
            boolean needCutDown = isRequestAdintersitial();
            String sku = PurchaseRules.getPurchaseSku(mPurchaseInfo);
            PurchaseRules.setFreeCount(sku, needCutDown ? 1 : PurchaseRules.getProductFreeLimit(sku));
            // Share and interstitial sources are rebuilt after use, through the subclass factory.
            if (this.unlockPresenter instanceof SharePresenterImpl || this.unlockPresenter instanceof AdInterstitialUnlockPresenter) {
                initPresenter();
            }
        }
    }

    /**
     * 取消解锁后，延迟显示任务解锁弹窗
     */
    @Override
    public void onUnlockCancel() {
        // The 200 ms delay lets the cancelled dialog close before the task dialog is shown.
        mHandler.postDelayed(() -> {
            showTaskUnlockDialog();
        }, 200);
    }

    static class WeakUnlockListener implements PurchaseViewContract.Callback {

        private WeakReference<PurchaseBaseEditFragment> fragmentRef;

        public WeakUnlockListener(PurchaseBaseEditFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFinished() {
            PurchaseBaseEditFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // Passes the fragment's current presenter, which decides the next source in
                // tryAnotherUnlockPresenter.
                fragment.tryAnotherUnlockPresenter(fragment.unlockPresenter);
            }
        }
    }

    /**
     * 换一个广告源，尝试加载
     * @param presenter 当前的广告源
     */
    private void tryAnotherUnlockPresenter(PurchaseViewContract.Presenter presenter) {
        LogUtil.e("RewardedVideo", "加载失败");
        // A null presenter leaves the current state unchanged.
        if (presenter == null) {
            return;
        }
        if(this.unlockPresenter!=null){
            this.unlockPresenter.release();
        }
        // Unity and Facebook swap with each other, an interstitial falls back to Unity, and
        // anything else becomes the share presenter. The replacement gets a null callback, so a
        // second finish does not trigger another switch.
        if (presenter instanceof UnityAdsPresenter) {
            this.unlockPresenter = new FacebookRVPresentImpl(mActivity);
        } else if(presenter instanceof FacebookRVPresentImpl){
            this.unlockPresenter = new UnityAdsPresenter(mActivity);
        }else if(presenter instanceof AdInterstitialUnlockPresenter){
            this.unlockPresenter = new UnityAdsPresenter(mActivity);
        }else{
            this.unlockPresenter = new SharePresenterImpl(mActivity);
        }
        this.unlockPresenter.setCallback(null);
        if (purchaseDialog != null) {
            purchaseDialog.setPresenter(this.unlockPresenter);
        }
    }

    /**
     * 是否保存被拦截，弹出购买界面
     *
     * @return true：已被拦截，false：仍可保存
     */
    protected boolean isSaveIntercepted() {
        // The purchase dialog is shown with fromVipIcon false, because it comes from a save
        // attempt.
        if (isLock()) {
            showPurchaseDialog(false);

            return true;
        }
        return false;
    }

    /**
     * 当前是否为插屏广告解锁
     */
    protected boolean isRequestAdintersitial() {
        if (this.unlockPresenter instanceof AdInterstitialUnlockPresenter) {
            return true;
        }
        return false;
    }

    /**
     * 供子类重写
     */
    protected void initPurchaseData() {
    }


    /**
     * 是否高级内容是锁定状态
     */
    protected boolean isLock() {
        // Everything counts as locked unless PurchaseRules reports it always free.
        return !PurchaseRules.isAlwaysFree();
    }

    /**
     * 显示内购弹窗
     */
    public void showPurchaseDialog(boolean fromVipIcon) {
        mPurchaseInfo = createPurchaseInfo();
        // Subclasses return null to show no dialog.
        if (mPurchaseInfo == null) {
            return;
        }

        //是否已经购买
        boolean isUnlocked = mPurchaseInfo.purchaseType == PurchaseInfo.PurchaseType.MAKEUP ?
                AppPreferences.isPurchased(getContext(), "com.bramerel.prettymakeup.beautyapp.makeover.unlock_makeup") :
                AppPreferences.isPurchased(getContext(), mPurchaseInfo.title);
        //显示内购弹窗
        purchaseDialog = PurchaseDialogFragment.newInstance(mPurchaseInfo, isUnlocked, fromVipIcon, unlockPresenter, this);
        // Tagged so initPresenter and onActivityResult can find it again in the child fragment
        // manager.
        purchaseDialog.show(getChildFragmentManager(), PurchaseDialogFragment.TAG);
    }

    /**
     * 创建内购功能对象
     *
     * @return 内购功能对象
     */
    protected abstract PurchaseInfo createPurchaseInfo();


    public void showTaskUnlockDialog() {
        if (!isAdded()) return;
        boolean ifShowAdAfterSub = PrefsHelper.getBoolean("ad_after_sub", false);
        // Unless ad_after_sub is set, US and GB users with membership_hidden_more_option on and no
        // purchase get no task dialog.
        if (!ifShowAdAfterSub){
            String country = LanguageUtil.getLocale().getCountry();
            boolean ifShow = AppPreferences.getInstance().getBoolean("membership_hidden_more_option",false) && !PurchaseManager.INSTANCE.hasPurchased();
            if (ifShow && (TextUtils.equals("US",country) || TextUtils.equals("GB",country))){
                return;
            }
        }
        // 露脸海报never show更多
        if (mPurchaseInfo == null || mPurchaseInfo.purchaseType == PurchaseInfo.PurchaseType.MYLOOK) {
            return;
        }

        boolean isUnlocked = mPurchaseInfo.purchaseType == PurchaseInfo.PurchaseType.MAKEUP ?
                AppPreferences.isPurchased(getContext(), "com.bramerel.prettymakeup.beautyapp.makeover.unlock_makeup") :
                AppPreferences.isPurchased(getContext(), mPurchaseInfo.title);

        // 未购买时为true；已购买时，广告未加载好才为true
        boolean isLocked = !isUnlocked;
        // Locked always gives true. Unlocked gives true only if no ad is ready. checkIfAdLoaded
        // runs only in the unlocked case, and may swap in the share presenter before
        // unlockPresenter is read on the next line.
        boolean needUnlock = !isLocked && !checkIfAdLoaded() ? true : isLocked;
        TaskUnlockDialog.newInstance(mPurchaseInfo, needUnlock, unlockPresenter, this::unlockFunction)
                .show(getChildFragmentManager(), TaskUnlockDialog.TAG);
    }

    public boolean checkIfAdLoaded() {
        // Requires a non-null presenter; one that is not ready is released and replaced by the
        // share presenter.
        if (!unlockPresenter.isReady()) {
            DebugUtil.log("Ad Is UnReady");
            unlockPresenter.release();
            unlockPresenter = new SharePresenterImpl(mActivity);
            return false;
        }
        return true;
    }


    /**
     * 获取广告加载PresenterImpl
     *
     * @return Presenter
     */
    protected abstract PurchaseViewContract.Presenter getUnlockPresenterImpl();


    protected PurchaseViewContract.Presenter getSharedUnlockPresenterImpl(String sku) {
        // Returns null once the sku is purchased; initPresenter then attaches no callback and
        // leaves the dialog alone.
        if (!AppPreferences.isPurchased(getContext(), sku)) {
            return new SharePresenterImpl(mActivity);
        }
        return null;
    }

    /**
     * 告诉VIP按钮隐藏
     *
     * @param event 购买事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent event) {
        // Any PurchaseEvent triggers the check, but the icon is hidden only once everything is
        // always free.
        if (PurchaseRules.isAlwaysFree()) {
            hideVipIcon();
        }
    }

    protected PurchaseViewContract.Presenter getRewardVideoUnlockPresenterImpl() {
        // Returns null for ad-restricted languages, leaving no ad presenter.
        return LanguageUtil.isAdRestrictedLanguage() ? null : new FacebookRVPresentImpl(mActivity);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.info(TAG, "onActivityResult: " + requestCode + ", resultCode: " + resultCode);
        Fragment fragment = getChildFragmentManager().findFragmentByTag(PurchaseDialogFragment.TAG);
        if (fragment != null) {
            // Forwards results to the purchase dialog, presumably so it can finish a billing flow
            // it started.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 替换广告加载presenter
     * @param unlockPresenter 当前广告加载presenter
     */
    @Override
    public void onReplaceUnlockPresenter(PurchaseViewContract.Presenter unlockPresenter) {
        // Requires a current presenter; the replacement is adopted without a new callback.
        this.unlockPresenter.release();
        this.unlockPresenter = unlockPresenter;
    }
}
