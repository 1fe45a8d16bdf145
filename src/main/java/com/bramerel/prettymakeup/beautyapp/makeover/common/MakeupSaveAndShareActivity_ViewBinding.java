/*
 * Connects MakeupSaveAndShareActivity to its layout. The constructor looks up each view by id
 * under a source view, which is the window's decor view by default, and stores it in the
 * activity's matching field. It also sends clicks on every id in CLICK_IDS to the activity's
 * single onClick method. unbind reverses this by nulling the fields and detaching the listeners,
 * and it may run only once per binding. The constructor is marked for the UI thread and needs the
 * activity's layout already in the window, or the required lookups fail.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * ButterKnife binding of MakeupSaveAndShareActivity's @BindView fields and @OnClick handler.
 */
public class MakeupSaveAndShareActivity_ViewBinding implements Unbinder {
    /**
     * Every id whose clicks go to target.onClick. Adding an id here is enough to route its clicks,
     * but the layout must contain it or the constructor throws. Some ids also appear among the
     * field bindings below; both lookups then return the same view.
     */
    private static final int[] CLICK_IDS = {R.id.rl_cancel, R.id.btn_to_camera, R.id.btn_to_album, R.id.btn_to_makeup,
            R.id.rl_home, R.id.btn_share_more, R.id.btn_share_to_twitter, R.id.btn_share_to_instagram,
            R.id.btn_share_to_facebook, R.id.btn_share_to_pyq, R.id.btn_share_to_wechat, R.id.btn_share_to_line,
            R.id.btn_share_to_weibo, R.id.iv_sands_content, R.id.tv_sands_button, R.id.btn_remove_ad, R.id.ivLab,
            R.id.tv_not_now, R.id.iv_lab_guild, R.id.test_ivLab};

    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private MakeupSaveAndShareActivity target;
    /**
     * The views found for CLICK_IDS, index for index, kept so unbind can remove exactly the
     * listeners it set.
     */
    private View[] clickViews;

    @UiThread
    public MakeupSaveAndShareActivity_ViewBinding(MakeupSaveAndShareActivity target) {
        // Searches from the decor view, so any view in the activity's window, including the
        // content layout, can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeupSaveAndShareActivity_ViewBinding(final MakeupSaveAndShareActivity target, View source) {
        this.target = target;

        // Each lookup throws at once, naming the field, when the id is missing or the view is not
        // of the given class. A layout change therefore fails on the first open rather than as a
        // later NullPointerException.
        target.mSaveImage = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'mSaveImage'", ImageView.class);
        target.mBtnRemoveAd = Utils.findRequiredViewAsType(source, R.id.btn_remove_ad, "field 'mBtnRemoveAd'", Button.class);
        target.mPhotoLayout = Utils.findRequiredViewAsType(source, R.id.photo_card_view, "field 'mPhotoLayout'", FrameLayout.class);
        target.mPathLayout = Utils.findRequiredViewAsType(source, R.id.path_card_view, "field 'mPathLayout'", CardView.class);
        target.mShareFacebook = Utils.findRequiredViewAsType(source, R.id.btn_share_to_facebook, "field 'mShareFacebook'", ImageView.class);
        target.mShareInstagram = Utils.findRequiredViewAsType(source, R.id.btn_share_to_instagram, "field 'mShareInstagram'", ImageView.class);
        target.mShareLine = Utils.findRequiredViewAsType(source, R.id.btn_share_to_line, "field 'mShareLine'", ImageView.class);
        target.mShareTwiter = Utils.findRequiredViewAsType(source, R.id.btn_share_to_twitter, "field 'mShareTwiter'", ImageView.class);
        target.mLlNativeAdContainer = Utils.findRequiredViewAsType(source, R.id.ll_ad_container, "field 'mLlNativeAdContainer'", LinearLayout.class);
        target.mRlSandsContainer = Utils.findRequiredViewAsType(source, R.id.rl_sands_container, "field 'mRlSandsContainer'", ConstraintLayout.class);
        target.mIvSandsContent = Utils.findRequiredViewAsType(source, R.id.iv_sands_content, "field 'mIvSandsContent'", ImageView.class);
        target.mTvSandsTitle = Utils.findRequiredViewAsType(source, R.id.tv_sands_title, "field 'mTvSandsTitle'", TextView.class);
        target.mTvSandsContent = Utils.findRequiredViewAsType(source, R.id.tv_sands_content, "field 'mTvSandsContent'", TextView.class);
        target.mTvSandsPromoted = Utils.findRequiredViewAsType(source, R.id.tv_sands_promoted, "field 'mTvSandsPromoted'", TextView.class);
        target.mTvSandsButton = Utils.findRequiredViewAsType(source, R.id.tv_sands_button, "field 'mTvSandsButton'", TextView.class);
        target.flLine = Utils.findRequiredViewAsType(source, R.id.fl_line, "field 'flLine'", FrameLayout.class);
        target.ivLab = Utils.findRequiredViewAsType(source, R.id.ivLab, "field 'ivLab'", ImageView.class);
        target.rlFeatureLabGuide = Utils.findRequiredViewAsType(source, R.id.rl_feature_lab_guide, "field 'rlFeatureLabGuide'", RelativeLayout.class);
        target.ivLabGuild = Utils.findRequiredViewAsType(source, R.id.iv_lab_guild, "field 'ivLabGuild'", ImageView.class);
        target.tvNotNOW = Utils.findRequiredViewAsType(source, R.id.tv_not_now, "field 'tvNotNOW'", TextView.class);
        target.mTestIvLab = Utils.findRequiredViewAsType(source, R.id.test_ivLab, "field 'mTestIvLab'", ImageView.class);
        target.mOriginalImage = Utils.findRequiredViewAsType(source, R.id.iv_original, "field 'mOriginalImage'", ImageView.class);
        target.rlAdContainer = Utils.findRequiredViewAsType(source, R.id.rl_ad_container, "field 'rlAdContainer'", RelativeLayout.class);
        // Looked up without a class check, so a view of any type under this id satisfies it.
        target.vBottomDivider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'vBottomDivider'");
        target.mOriStroke = Utils.findRequiredViewAsType(source, R.id.ori_stroke, "field 'mOriStroke'", ImageView.class);
        target.tvCoachmarkDes = Utils.findRequiredViewAsType(source, R.id.tv_coachmark_des, "field 'tvCoachmarkDes'", TextView.class);
        target.mOriLayout = Utils.findRequiredViewAsType(source, R.id.card_ori, "field 'mOriLayout'", FrameLayout.class);
        target.mSaveStroke = Utils.findRequiredViewAsType(source, R.id.save_stroke, "field 'mSaveStroke'", ImageView.class);
        target.mSaveLayout = Utils.findRequiredViewAsType(source, R.id.card_save, "field 'mSaveLayout'", FrameLayout.class);
        target.mOriGuideline = Utils.findRequiredViewAsType(source, R.id.ori_guideline, "field 'mOriGuideline'", Guideline.class);
        target.mOriginalTv = Utils.findRequiredViewAsType(source, R.id.original_text, "field 'mOriginalTv'", TextView.class);

        clickViews = new View[CLICK_IDS.length];
        for (int i = 0; i < CLICK_IDS.length; i++) {
            // The description string appears in the exception if one of the click ids is missing
            // from the layout.
            clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onClick'");
            // Each view gets its own debouncing listener, which ignores a further tap that arrives
            // before the first has been handled, so a quick double tap runs onClick once.
            clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // Uses the constructor's final target parameter, not the field, so nulling the
                    // field in unbind does not drop this reference; only removing the listener
                    // does.
                    target.onClick(p0);
                }
            });
        }
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taken into a local so the field can be cleared first and the fields below still reached.
        MakeupSaveAndShareActivity target = this.target;
        if (target == null) {
            // A second unbind throws instead of running the release steps on an already released
            // activity.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling each field drops the activity's hold on views of the old layout; code reading
        // these fields after unbind gets null.
        target.mSaveImage = null;
        target.mBtnRemoveAd = null;
        target.mPhotoLayout = null;
        target.mPathLayout = null;
        target.mShareFacebook = null;
        target.mShareInstagram = null;
        target.mShareLine = null;
        target.mShareTwiter = null;
        target.mLlNativeAdContainer = null;
        target.mRlSandsContainer = null;
        target.mIvSandsContent = null;
        target.mTvSandsTitle = null;
        target.mTvSandsContent = null;
        target.mTvSandsPromoted = null;
        target.mTvSandsButton = null;
        target.flLine = null;
        target.ivLab = null;
        target.rlFeatureLabGuide = null;
        target.ivLabGuild = null;
        target.tvNotNOW = null;
        target.mTestIvLab = null;
        target.mOriginalImage = null;
        target.rlAdContainer = null;
        target.vBottomDivider = null;
        target.mOriStroke = null;
        target.tvCoachmarkDes = null;
        target.mOriLayout = null;
        target.mSaveStroke = null;
        target.mSaveLayout = null;
        target.mOriGuideline = null;
        target.mOriginalTv = null;

        // Removing the listeners ends the references from the views back to the activity held by
        // the anonymous listeners.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        clickViews = null;
    }
}
