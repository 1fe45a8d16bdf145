/*
 * Shows one filter pack as a card dialog. show() puts a FilterStoreBean into the arguments,
 * onCreate reads it back, and onCreateView builds the views and calls applyState(true) once.
 * applyState picks the button and status text from the pack's pay type, its purchase state, and
 * whether it is downloaded, downloading or idle. Purchase, download-progress and toggle events
 * from EventBus, plus local clicks, all lead to updateCard, which reapplies that state without
 * analytics. Choosing "use" closes the card and posts a FilterStrength event for the filter on the
 * pager's current page.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ViewShadowHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupHolder;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStoreBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterStrength;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterCardPagerAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterLoadingView;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.widget.FilterPagerIndicator;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterConfigLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.lang.reflect.Field;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FilterStoreCardFragment extends DialogFragment implements View.OnClickListener, FilterPagerIndicator.OnPageSelectedListener {

    private static final String TAG = "FilterStoreCardFragment";
    /**
     * Key under which show() stores the bean in the arguments and initData reads it back.
     */
    private static final String BEAN_TAG = "FILER_STORE_BEAN_TAG";

    private TextView unlockText;
    private LinearLayout premiumLayout;
    private ImageView closeImage;
    private TextView statusText;
    private TextView nameText;
    private TextView descriptionText;
    private TextView groupNameText;
    private Button unlockButton;
    private ImageView purchaseImage;
    private FilterLoadingView unlockLoadingView;
    private FilterLoadingView loadingView;
    private FilterPagerIndicator pagerIndicator;
    private FilterCardPagerAdapter pagerAdapter;
    /**
     * Set when the close icon is tapped; updateCard checks it so events arriving after that no
     * longer redraw the views.
     */
    private boolean dismissed;

    /**
     * The pack shown, read from the arguments in onCreate; its downloading and progress fields are
     * written here by download clicks and FilterGroupHolder events.
     */
    FilterStoreBean storeBean;

    /**
     * 获取当前滤镜Id
     *
     * @return 当前滤镜id
     */
    private int getCurrentFilterId() {
        // Returns 0 when the bean or its list is missing or the pager index is past the end; for
        // example, position 3 on a 3-filter list gives 0, which useFilter ignores.
        int currentPos = pagerIndicator.getCurrentItem();
        if (storeBean == null || storeBean.filters == null || currentPos >= storeBean.filters.size()) {
            return 0;
        }
        return storeBean.filters.get(currentPos).getFilterId();
    }


    /**
     * Button state for packs usable now: a downloaded pack gets "use", a downloading one gets a
     * grey button with progress and no listener, and any other gets "download". The paid-only
     * widgets are hidden at the end in every branch.
     */
    private void updateUnlockButton() {
        unlockLoadingView.setVisibility(View.GONE);
        if (FilterConfigLoader.INSTANCE.isDownloaded(storeBean.packId)) {
            unlockText.setText(getString(R.string.filtercollection_use_button));
            unlockButton.setOnClickListener(v -> useFilter(getCurrentFilterId()));
        } else if (storeBean.downloading) {
            unlockButton.setBackgroundResource(R.drawable.round_btn_24_b8b8b8_bg);
            unlockText.setText(R.string.action_downloading);
            unlockLoadingView.setVisibility(View.VISIBLE);
            unlockLoadingView.setProgress(storeBean.progress);
            unlockButton.setOnClickListener(null);
        } else {
            unlockText.setText(R.string.action_download_now);
            unlockButton.setOnClickListener(v -> {
                // Marks the bean as downloading before redrawing, so updateCard shows the grey
                // progress state at once, before the loader reports anything.
                storeBean.downloading = true;
                updateCard();
                // The listener is given this fragment; later progress reaches the card through the
                // FilterGroupHolder handler below.
                FilterConfigLoader.INSTANCE.download(storeBean.packId, new FilterCardDownloadListener(this));
                trackDownloadEvent();
            });
        }
        premiumLayout.setVisibility(View.GONE);
        purchaseImage.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Shared refresh path. It is skipped once the card is closed or while the fragment is not
     * added, because applyState uses views and getString.
     */
    final void updateCard() {
        if (dismissed) {
            return;
        }
        if (isAdded()) {
            // Passing false means the locked-detail analytics event is sent only by the first
            // render from initViews.
            applyState(false);
        }
    }

    private void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // storeBean stays null without arguments, and initViews reads it without a check, so
            // the card has to be created through show().
            storeBean = getArguments().getParcelable(BEAN_TAG);
        }
    }

    private void initViews(View view) {
        closeImage = view.findViewById(R.id.filter_store_card_close_iv);
        purchaseImage = view.findViewById(R.id.filter_store_card_purchase_iv);
        ViewShadowHelper.applyShadow(purchaseImage, 0, Color.parseColor("#3d000000"), 6, 0, 0);
        descriptionText = view.findViewById(R.id.filter_store_card_description_tv);
        groupNameText = view.findViewById(R.id.filter_store_card_group_name_tv);
        groupNameText.setText(storeBean.groupName);
        unlockText = view.findViewById(R.id.filter_store_card_unlock_tv);
        premiumLayout = view.findViewById(R.id.filter_store_card_premium_ll);
        unlockButton = view.findViewById(R.id.filter_store_card_unlock_btn);
        nameText = view.findViewById(R.id.filter_store_card_name_tv);
        statusText = view.findViewById(R.id.filter_store_card_status_tv);
        unlockLoadingView = view.findViewById(R.id.filter_store_card_unlock_loading_view);
        loadingView = view.findViewById(R.id.filter_store_card_loading_view);
        pagerIndicator = view.findViewById(R.id.filter_store_card_pager_ndicator);
        // The adapter is built from the bean's filter list, so pager positions index
        // storeBean.filters, which getCurrentFilterId and onPageSelected rely on.
        pagerAdapter = new FilterCardPagerAdapter(storeBean.filters, getContext());
        pagerIndicator.setOnPageSelectedListener(this);
        pagerIndicator.setPagerAdapter(pagerAdapter);
        if (!TextUtils.isEmpty(storeBean.description)) {
            descriptionText.setText(storeBean.description);
            descriptionText.setVisibility(View.VISIBLE);
        } else {
            descriptionText.setVisibility(View.GONE);
        }
        closeImage.setOnClickListener(this);

        // Passing true makes the first render log the detail view of a locked paid pack once.
        applyState(true);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Only the close icon is given this listener; setting the dismissed flag stops later
        // refreshes.
        if (viewId == R.id.filter_store_card_close_iv) {
            dismissAllowingStateLoss();
            dismissed = true;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so the three onMessageEvent
        // handlers run for the whole fragment life, not only while the dialog is visible.
        EventBus.getDefault().register(this);
        initData(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_fragment_filter_store_card_layout, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent purchaseEvent) {
        // A purchase may unlock the pack, so the whole card state is recomputed.
        updateCard();
    }

    @Override
    public void onPageSelected(int position) {
        // 上一次滑动选中的位置
        if (nameText == null || storeBean == null || storeBean.filters == null) {
            return;
        }
        // Shows the name of the filter on the selected page.
        nameText.setText(storeBean.filters.get(position).getName());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Cancelable, centered and full screen width; the transparent background leaves only the
        // layout's own card shape visible.
        getDialog().setCancelable(true);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * For a locked paid pack (payType 1), the orange button opens the purchase screen, and the
     * underlined status text carries the use, downloading or download action. Unlocked paid packs
     * and every other pay type go through updateUnlockButton. The orange background is set first
     * because updateUnlockButton's downloading branch turns it grey.
     */
    private void applyState(boolean sendAnalyticEvent) {
        unlockButton.setBackgroundResource(R.drawable.round_btn_24_ff813c_bg);
        if (storeBean.payType == 1) {
            if (PurchaseRules.isUnlockedOrFree(storeBean.productId)) {
                updateUnlockButton();

                purchaseImage.setImageResource(R.drawable.badge_iap_unlocked_large);
            } else {
                unlockButton.setOnClickListener(v -> {
                    ActivityNavigator.openPurchase(getActivity(), PurchaseInfo.PurchaseType.FILTER_STORE);
                    if (storeBean != null) {
                        AnalyticsHelper.logEvent("filterlist_subscribe", "filter_pack_id", "" + storeBean.packId);
                        FilterConfigLoader.INSTANCE.subscribe(storeBean.packId);
                    }
                    AnalyticsHelper.logEvent("filterlist_purchase_prompt", "filter_pack_id", "" + storeBean.packId);
                });
                loadingView.setVisibility(View.GONE);
                // Cleared first so the downloading branch, which sets no listener, leaves the
                // status text without a click action.
                statusText.setOnClickListener(null);
                if (FilterConfigLoader.INSTANCE.isDownloaded(storeBean.packId)) {
                    statusText.setOnClickListener(v -> useFilter(getCurrentFilterId()));
                    setStatusText(getString(R.string.filtercollection_use_button));
                } else if (storeBean.downloading) {
                    setStatusText(getString(R.string.action_downloading));
                    loadingView.setVisibility(View.VISIBLE);
                    loadingView.setProgress(storeBean.progress);
                } else {
                    statusText.setOnClickListener(v -> {
                        // Same sequence as the free-download button: the state is flagged, the
                        // card is redrawn, then the download starts and is tracked.
                        storeBean.downloading = true;
                        updateCard();
                        FilterConfigLoader.INSTANCE.download(storeBean.packId, new FilterCardDownloadCallback(this));
                        trackDownloadEvent();
                    });
                    setStatusText(getString(R.string.filtercollection_details_premium_download));
                }
                if (sendAnalyticEvent && storeBean != null) {
                    AnalyticsHelper.logEvent("filterlist_view_detail_locked", "filter_pack_id", "" + storeBean.packId);
                }

                unlockText.setText(getString(R.string.filtercollection_details_unlock_button));
                unlockLoadingView.setVisibility(View.GONE);

                purchaseImage.setImageResource(R.drawable.badge_iap_large);
            }
            // Runs after both paid branches, so in the unlocked case it shows the badge and status
            // text again after updateUnlockButton hid them.
            statusText.setVisibility(View.VISIBLE);
            purchaseImage.setVisibility(View.VISIBLE);
        } else {
            updateUnlockButton();
        }
    }

    /**
     * Picks download_unlock, download_lock or download_free using the same payType and
     * PurchaseRules split as applyState, tagged with the pack id.
     */
    private void trackDownloadEvent() {
        if (storeBean == null) {
            return;
        }
        if (storeBean.payType == 1) {
            if (PurchaseRules.isUnlockedOrFree(storeBean.productId)) {
                AnalyticsHelper.logEvent("filterlist_download_unlock", "filter_pack_id", "" + storeBean.packId);
            } else {
                AnalyticsHelper.logEvent("filterlist_download_lock", "filter_pack_id", "" + storeBean.packId);
            }
        } else {
            AnalyticsHelper.logEvent("filterlist_download_free", "filter_pack_id", "" + storeBean.packId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterGroupHolder holder) {
        FilterGroup group = holder.getGroup();
        // Holders for other packs are ignored; the match is on pack id.
        if (group == null || storeBean == null || storeBean.packId != group.getPackId()) {
            return;
        }
        // Copies the loader's loading flag and progress into the bean, so applyState draws the
        // current values.
        storeBean.downloading = group.isShowLoading();
        storeBean.progress = group.getLoadingProgress();
        updateCard();
    }

    private void useFilter(int filterId) {
        // 0 is what getCurrentFilterId returns when no valid page is selected, so in that case
        // nothing is closed or posted.
        if (filterId <= 0) {
            return;
        }

        dismissAllowingStateLoss();
        EventBus.getDefault().post(new FilterStrength(filterId));
        trackUseEvent();
    }

    /**
     * Picks use_unlock, use_lock or use_free using the same split as trackDownloadEvent.
     */
    private void trackUseEvent() {
        if (storeBean == null) {
            return;
        }
        if (storeBean.payType == 1) {
            if (PurchaseRules.isUnlockedOrFree(storeBean.productId)) {
                AnalyticsHelper.logEvent("filterlist_use_unlock", "filter_pack_id", "" + storeBean.packId);
            } else {
                AnalyticsHelper.logEvent("filterlist_use_lock", "filter_pack_id", "" + storeBean.packId);
            }
        } else {
            AnalyticsHelper.logEvent("filterlist_use_free", "filter_pack_id", "" + storeBean.packId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FilterToggle toggle) {
        // Only an enabling toggle redraws the card; disabling ones are ignored.
        if (toggle.getEnabled()) {
            updateCard();
        }
    }

    /**
     * 带有下划线的文字
     */
    private void setStatusText(String text) {
        SpannableString content = new SpannableString(text);
        // The underline spans the whole string, from index 0 to text.length().
        content.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        statusText.setText(content);
    }

    public static FilterStoreCardFragment show(FragmentManager fm, FilterStoreBean storeBean) {
        // Returns null and adds nothing when the bean is null or has no filters, so callers must
        // handle null; this also guarantees the card always has at least one page.
        if (storeBean != null && storeBean.filters != null && storeBean.filters.size() != 0) {
            FilterStoreCardFragment dialogFragment = new FilterStoreCardFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(BEAN_TAG, storeBean);
            dialogFragment.setArguments(bundle);
            try {
                // Sets DialogFragment's private mDismissed to false and mShownByMe to true by
                // reflection before the add. If a field is not found or cannot be set, the stack
                // trace is printed and the card is added anyway.
                Field dismiss = dialogFragment.getClass().getSuperclass().getDeclaredField("mDismissed");
                Field shown = dialogFragment.getClass().getSuperclass().getDeclaredField("mShownByMe");
                dismiss.setAccessible(true);
                shown.setAccessible(true);
                dismiss.setBoolean(dialogFragment, false);
                shown.setBoolean(dialogFragment, true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

            FragmentTransaction transaction = fm.beginTransaction();
            // Added with no container as a dialog fragment under a fixed tag;
            // commitAllowingStateLoss lets the commit run even after the host has saved its state.
            transaction.add(dialogFragment, "FilterStoreCardFragment");
            transaction.commitAllowingStateLoss();

            return dialogFragment;

        } else {
            return null;
        }

    }
}
