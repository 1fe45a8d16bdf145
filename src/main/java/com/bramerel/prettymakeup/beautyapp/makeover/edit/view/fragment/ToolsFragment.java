/*
 * Shows the tools menu that opens each canvas tool screen through EditARouter and logs one
 * analytics event per entry. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView. The fragment registers on the default EventBus in initMembers and unregisters in
 * onDestroyView. Two kinds of events keep badges current: a PurchaseEvent refreshes the free-use
 * or unlocked badges of the bokeh, relight, colors and eraser tools, and a RedDot refreshes one
 * tool's dot from RedDotManager. Taps are throttled twice so that quick repeats do not open
 * several screens.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.ClickUtils;
import com.makeup.library.common.util.ViewUtils;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot;
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseEvent;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ToolsFragment extends BaseEditFragment {

    /**
     * The fields below are filled by ButterKnife.bind in onCreateView. They are not valid before
     * that call or after unbind.
     */
    @BindView(R.id.rl_tools_color)
    RelativeLayout mRlColor;
    @BindView(R.id.rl_canvas_corp)
    RelativeLayout mRlCropBtn;
    @BindView(R.id.rl_canvas_vign)
    RelativeLayout mRlVignBtn;
    @BindView(R.id.rl_canvas_blur)
    RelativeLayout mRlBlurBtn;
    @BindView(R.id.rl_canvas_enchance)
    RelativeLayout mRlEnhance;
    @BindView(R.id.rl_canvas_rotate)
    RelativeLayout mRlRotate;
    @BindView(R.id.rl_canvas_relight)
    RelativeLayout mRlRelight;
    /**
     * Purchase badge views. updatePurchaseStatusIcon picks one of them for each tool type.
     */
    @BindView(R.id.iv_purchase_relight_identify)
    ImageView ivPurchaseRelight;
    @BindView(R.id.iv_purchase_color_identify)
    ImageView ivPurchaseColor;
    @BindView(R.id.rl_canvas_bokeh)
    RelativeLayout rlCanvasBokeh;
    @BindView(R.id.iv_purchase_eraser_identify)
    ImageView ivPurchaseEraser;
    @BindView(R.id.iv_purchase_bokeh_identify)
    ImageView ivPurchaseBokeh;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.iv_red_dot_bokeh)
    ImageView ivRedDotBokeh;
    @BindView(R.id.iv_red_dot_crop)
    ImageView ivRedDotCrop;
    @BindView(R.id.iv_red_dot_enchance)
    ImageView ivRedDotEnchance;
    @BindView(R.id.iv_red_dot_prism)
    ImageView ivRedDotPrism;

    /**
     * Holds the binding created in onCreateView. onDestroyView releases it after unregistering
     * from EventBus.
     */
    Unbinder unbinder;
    View mOriBtn;//原图预览模式按钮

    /**
     * Elapsed-realtime stamp of the last accepted tap. It starts at 0 and changes only when a tap
     * passes both throttles.
     */
    private long mLastClickTime;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_tools;
    }


    /**
     * Each dot's visibility comes from RedDotManager, looked up by its RedDot class. The event
     * handler at the end repeats the same lookups one class at a time.
     */
    private void initRedDots() {
        ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.DotCrop.class), ivRedDotCrop);
        ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.DotBokeh.class), ivRedDotBokeh);
        ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.Enhance.class), ivRedDotEnchance);
        ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.Prism.class), ivRedDotPrism);
    }

    private void initViews(View rootView) {
        TextView title = (TextView) rootView.findViewById(R.id.top_title);
        rootView.findViewById(R.id.top_menu).setVisibility(View.GONE);
        title.setText(R.string.edit_tools);
        // All four paid tools get their badge at start. Later updates arrive through the
        // PurchaseEvent handler.
        updatePurchaseStatusIcon(PurchaseInfo.PurchaseType.BOKEH, PurchaseInfo.PurchaseType.RELIGHT, PurchaseInfo.PurchaseType.COLORS, PurchaseInfo.PurchaseType.ERASER);
        initRedDots();
    }


    /**
     * 更新免费使用的次数
     */
    private void updatePurchaseStatusIcon(PurchaseInfo.PurchaseType... purchaseType) {
        // Each type picks a badge view and gets its free-use count from PurchaseRules, queried
        // with that type and its own unlock product id.
        for (PurchaseInfo.PurchaseType type : purchaseType) {
            ImageView icon;
            int availableFreeCount;
            if (type == PurchaseInfo.PurchaseType.BOKEH) {
                availableFreeCount = PurchaseRules.getAvailableFreeCount(PurchaseInfo.PurchaseType.BOKEH, "com.bramerel.prettymakeup.beautyapp.makeover.unlock_bokeh");
                icon = ivPurchaseBokeh;
            } else if (type == PurchaseInfo.PurchaseType.RELIGHT) {
                availableFreeCount = PurchaseRules.getAvailableFreeCount(PurchaseInfo.PurchaseType.RELIGHT, "com.bramerel.prettymakeup.beautyapp.makeover.unlock_relight");
                icon = ivPurchaseRelight;
            } else if (type == PurchaseInfo.PurchaseType.COLORS) {
                availableFreeCount = PurchaseRules.getAvailableFreeCount(PurchaseInfo.PurchaseType.COLORS, "com.bramerel.prettymakeup.beautyapp.makeover.unlock_colors");
                icon = ivPurchaseColor;
            } else if (type == PurchaseInfo.PurchaseType.ERASER) {
                availableFreeCount = PurchaseRules.getAvailableFreeCount(PurchaseInfo.PurchaseType.ERASER, "com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser");
                icon = ivPurchaseEraser;
            } else {
                icon = ivPurchaseBokeh;
                availableFreeCount = 0;
            }
            // Counts map to badges: 100 shows unlocked, 1 to 7 show that many uses left, and 0 or
            // any other value, such as 8 or a negative count, shows the generic purchase badge.
            // For example, a count of 3 sets badge_iap_3_x_uses_large.
            switch (availableFreeCount) {
                // 100 marks the feature as unlocked
                case 100:
                    icon.setImageResource(R.drawable.badge_iap_unlocked_large);
                    break;
                case 7:
                    icon.setImageResource(R.drawable.badge_iap_7_x_uses_large);
                    break;
                case 6:
                    icon.setImageResource(R.drawable.badge_iap_6_x_uses_large);
                    break;
                case 5:
                    icon.setImageResource(R.drawable.badge_iap_5_x_uses_large);
                    break;
                case 4:
                    icon.setImageResource(R.drawable.badge_iap_4_x_uses_large);
                    break;
                case 3:
                    icon.setImageResource(R.drawable.badge_iap_3_x_uses_large);
                    break;
                case 2:
                    icon.setImageResource(R.drawable.badge_iap_2_x_uses_large);
                    break;
                case 1:
                    icon.setImageResource(R.drawable.badge_iap_1_x_use_large);
                    break;
                case 0:
                default:
                    icon.setImageResource(R.drawable.badge_iap_large);
                    break;
            }
        }
    }

    @Override
    protected void initMembers() {
        super.initMembers();
        // This registration pairs with the unregister in onDestroyView. Because of
        // ThreadMode.MAIN, both subscriber methods run on the main thread, where they may change
        // views.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        mOriBtn = mRootView.findViewById(R.id.iv_ori_compare);
        initViews(mRootView);
    }

    @OnClick({R.id.rl_tools_color, R.id.rl_canvas_corp, R.id.rl_canvas_vign, R.id.rl_canvas_blur,
            R.id.rl_tools_prism, R.id.rl_canvas_relight, R.id.rl_canvas_rotate, R.id.rl_canvas_bokeh, R.id.rl_canvas_enchance
            , R.id.rl_canvas_eraser})
    public void onClick(View v) {
        // Two throttles apply: ClickUtils.isFastClick first, then a fixed 1000 ms gap measured on
        // elapsedRealtime.
        if (ClickUtils.isFastClick()) {
            return;
        }
        long nowTime = SystemClock.elapsedRealtime();
        long duration = nowTime - mLastClickTime;
        // A tap at 5000 ms after one accepted at 4400 ms gives 600 ms and is dropped. The first
        // tap compares against 0, so it passes once the device has been up longer than a second.
        if (duration < 1000) {
            return;
        }
        // The stamp is updated only after both checks pass, so dropped taps do not extend the
        // waiting window.
        mLastClickTime = SystemClock.elapsedRealtime();
        // Each button opens its route with an animation and logs its entry event. Only prism and
        // enhance also hide their red dot here; the crop and bokeh dots are not changed by a tap.
        switch (v.getId()) {
            case R.id.rl_tools_color:
                EditARouter.getInstance().build("/ToolsFragment/ColorsFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_colors_enter");
                break;
            case R.id.rl_canvas_corp:
                EditARouter.getInstance().build("/ToolsFragment/CutFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_crop_enter");
                break;
            case R.id.rl_canvas_vign:
                EditARouter.getInstance().build("/ToolsFragment/VignetteFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_vignette_enter");
                break;
            case R.id.rl_canvas_blur:
                EditARouter.getInstance().build("/ToolsFragment/BlurFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_blur_enter");
                break;
            case R.id.rl_tools_prism:
                EditARouter.getInstance().build("/ToolsFragment/PrismFragment")
                        .withAnimation(true).navigation();
                // This hides the prism dot on screen only; the line does not update RedDotManager.
                ViewUtils.setRedDotVisible(false, ivRedDotPrism);
                AnalyticsHelper.logEvent("tools_prism_enter");
                break;
            case R.id.rl_canvas_relight:
                EditARouter.getInstance().build("/ToolsFragment/EditRelightFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_relight_enter");
                break;
            case R.id.rl_canvas_rotate:
                EditARouter.getInstance().build("/ToolsFragment/RotationFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_rotate_enter");
                break;

            case R.id.rl_canvas_bokeh:
                EditARouter.getInstance().build("/ToolsFragment/BokehFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_bokeh_enter");
                break;

            case R.id.rl_canvas_enchance:
                EditARouter.getInstance().build("/ToolsFragment/EnhanceFragment")
                        .withAnimation(true).navigation();
                ViewUtils.setRedDotVisible(false, ivRedDotEnchance);
                AnalyticsHelper.logEvent("tools_enhance_enter");
                break;
            case R.id.rl_canvas_eraser:
                EditARouter.getInstance().build("/ToolsFragment/EraserFragment")
                        .withAnimation(true).navigation();
                AnalyticsHelper.logEvent("tools_eraser_enter");
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the root view returned by the base class, so the bound fields exist only
        // from this point on.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering comes before unbind, so no event handler runs after the bound views have
        // been released.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PurchaseEvent purchaseEvent) {
        // ALL_IAP refreshes all four badges. Any other type refreshes only its own, and types
        // outside the four fall back to the bokeh badge.
        if (purchaseEvent.getPurchaseType() == PurchaseInfo.PurchaseType.ALL_IAP) {
            updatePurchaseStatusIcon(PurchaseInfo.PurchaseType.BOKEH, PurchaseInfo.PurchaseType.RELIGHT, PurchaseInfo.PurchaseType.COLORS, PurchaseInfo.PurchaseType.ERASER);
        } else {
            updatePurchaseStatusIcon(purchaseEvent.getPurchaseType());
        }
    }

    @Override
    protected void statisticsCancel() {
        // Unlike statisticsOk, the cancel override logs only its own event and does not call the
        // base method.
        AnalyticsHelper.logEvent("tools_canvas_discard");
    }


    @Override
    protected void statisticsOk() {
        super.statisticsOk();
        AnalyticsHelper.logEvent("tools_canvas_save");
    }


    @Override
    protected void statisticsProcessed() {
        AnalyticsHelper.logEvent("tools_canvas_use");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RedDot redDot) {
        // Only the four RedDot subclasses checked here refresh a dot, and other RedDot events are
        // ignored. Each branch re-reads RedDotManager by class rather than reading the event
        // object.
        if (redDot instanceof RedDot.DotTools.DotCrop) {
            ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.DotCrop.class), ivRedDotCrop);
        } else if (redDot instanceof RedDot.DotTools.DotBokeh) {
            ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.DotBokeh.class), ivRedDotBokeh);
        } else if (redDot instanceof RedDot.DotTools.Enhance) {
            ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.Enhance.class), ivRedDotEnchance);
        } else if (redDot instanceof RedDot.DotTools.Prism) {
            ViewUtils.setRedDotVisible(RedDotManager.INSTANCE.isDotShown(RedDot.DotTools.Prism.class), ivRedDotPrism);
        }
    }

}
