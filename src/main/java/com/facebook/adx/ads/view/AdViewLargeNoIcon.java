/*
 * Builds a large native-ad layout entirely in code and wraps it in a shimmering placeholder. The
 * layout has a cover image at the top, then a row with an icon and a column of title, rating and
 * description, then a full-width install button inside its own shimmer, with an ad-choice view
 * pinned top-right. initView creates every view and stores it in a field. The overridden getters
 * hand those views to BaseAdView by role, so they return null until initView has run.
 */
package com.facebook.adx.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.adx.ads.ImageView9x16;
import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;

public class AdViewLargeNoIcon extends BaseAdView {
    /**
     * Built by adChoiceView(8) and pinned to the top-right corner of main.
     */
    private LinearLayout adchoiceview;
    private ImageView mCover;
    private TextView mAppTitle;
    private ImageView mAppIcon;
    private TextView mDescription;
    private Button installButton;
    /**
     * Root RelativeLayout holding every ad part; it is returned as the ad container and is the
     * only child of placehoder.
     */
    private RelativeLayout main;

    /**
     * Wraps only the install button, so the button shimmers on its own inside the larger
     * placeholder shimmer.
     */
    private ShimmerFrameLayout mButtonShimmer;


    public AdViewLargeNoIcon(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // placehoder is an inherited field; it is created first so the finished tree can be
        // attached to it in one step at the end.
        placehoder = new ShimmerFrameLayout(getContext());
        main = new RelativeLayout(getContext());
        // These builders also fill mAppIcon, mAppTitle, mDescription, mCover and installButton as
        // side effects.
        LinearLayout topView = getTopView();
        ImageView centerView = getCoverView();
        initInstallButton();

        adchoiceview = adChoiceView(8);
        RelativeLayout.LayoutParams adparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        adparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        adparams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adparams.topMargin = dpToPx(1);
        adparams.rightMargin = dpToPx(1);
        adchoiceview.setLayoutParams(adparams);

        // Ids must be set before any BELOW rule reads getId(). The cover's id set here replaces
        // the one given in getCoverView.
        topView.setId(createIdView());
        centerView.setId(createIdView());
        installButton.setId(createIdView());

        main.addView(topView);

        // Despite its name, centerParams goes on topView and places the icon/title row below the
        // cover. It replaces the LinearLayout params set in getTopView, which carry no
        // RelativeLayout rules.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(RelativeLayout.BELOW, centerView.getId());
        topView.setLayoutParams(centerParams);

        mButtonShimmer = new ShimmerFrameLayout(getContext());
        mButtonShimmer.addView(installButton);
        // Each sweep lasts 700 ms and starts automatically on a 0.7 base alpha, repeating ten
        // times with 300 ms pauses between sweeps.
        Shimmer.AlphaHighlightBuilder shimmer = new Shimmer.AlphaHighlightBuilder();
        shimmer.setDuration(700);
        shimmer.setBaseAlpha(0.7f);
        shimmer.setAutoStart(true);
        shimmer.setRepeatCount(10);
        shimmer.setRepeatDelay(300);
        shimmer.setDropoff(1f);
        mButtonShimmer.setShimmer(shimmer.build());

        main.addView(mButtonShimmer);

        // These params go on mButtonShimmer, not the button, because the shimmer is the child of
        // main. They put the button row 4 dp under the text row with 4 dp side margins.
        RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        btnParams.addRule(RelativeLayout.BELOW, topView.getId());
        btnParams.topMargin = dpToPx(4);
        btnParams.leftMargin = dpToPx(4);
        btnParams.rightMargin = dpToPx(4);

        mButtonShimmer.setLayoutParams(btnParams);

        // The cover has no position rules, so it sits at the top of main. The ad-choice view is
        // added last, so it draws over the cover where they overlap.
        main.addView(centerView);
        main.addView(adchoiceview);
        placehoder.addView(main);
        placehoder.startShimmer();
        addView(placehoder);
    }

    /**
     * Builds a horizontal row: the 50 dp icon, then a FrameLayout holding a vertical column of
     * title, rating layout and description.
     */
    private LinearLayout getTopView() {
        LinearLayout topView = new LinearLayout(getContext());
        topView.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topParams.setMargins(0, dpToPx(5), 0, 0);
        topView.setLayoutParams(topParams);
        initAppIcon();
        topView.addView(mAppIcon);

        LinearLayout leftTop = new LinearLayout(getContext());
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        leftTop.setLayoutParams(leftParams);
        leftTop.setOrientation(LinearLayout.VERTICAL);
        initTitle();
        leftTop.addView(mAppTitle);
        leftTop.addView(getRatingLayout());
        initDescription();
        leftTop.addView(mDescription);

        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        frameLayout.addView(leftTop);

        topView.addView(frameLayout);

        return topView;
    }

    /**
     * The minimum height of 250 dp and the HODER_COLOR background keep a visible coloured block
     * even while the cover has no image. CENTER_CROP fills the width and crops any overflow.
     */
    private ImageView getCoverView() {
        mCover = new ImageView9x16(getContext());
        mCover.setId(createIdView());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, dpToPx(5));
        mCover.setLayoutParams(params);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCover.setBackgroundColor(HODER_COLOR);
        mCover.setMinimumHeight(dpToPx(250));
        return mCover;
    }

    /**
     * Uses FrameLayout params because the button's parent is a ShimmerFrameLayout. Both minimum
     * heights are zeroed so the height comes only from the 12 sp text and the 10 dp padding.
     */
    private void initInstallButton() {
        installButton = new Button(getContext());
        FrameLayout.LayoutParams paramsInstall = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        paramsInstall.setMargins(0, 0, dpToPx(4), dpToPx(4));
        paramsInstall.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        installButton.setLayoutParams(paramsInstall);
        installButton.setText("Install");
        installButton.setMinimumHeight(0);
        installButton.setMinHeight(0);
        installButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        installButton.setPadding(dpToPx(10), dpToPx(10), dpToPx(10), dpToPx(10));
    }

    /**
     * Fixed 50 by 50 dp square with 5 dp on each side.
     */
    private void initAppIcon() {
        mAppIcon = new ImageView(getContext());
        mAppIcon.setId(createIdView());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dpToPx(50), dpToPx(50));
        params.rightMargin = dpToPx(5);
        params.leftMargin = dpToPx(5);
        mAppIcon.setLayoutParams(params);
    }

    /**
     * One bold black 12 sp line, cut with an ellipsis at the end; the HODER_COLOR background shows
     * as a bar while the text is empty.
     */
    private void initTitle() {
        mAppTitle = new TextView(getContext());
        mAppTitle.setId(createIdView());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.rightMargin = dpToPx(5);
        mAppTitle.setTextColor(Color.BLACK);
        mAppTitle.setLayoutParams(params);
        mAppTitle.setTypeface(null, Typeface.BOLD);
        mAppTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mAppTitle.setMaxLines(1);
        mAppTitle.setEllipsize(TextUtils.TruncateAt.END);
        mAppTitle.setBackgroundColor(HODER_COLOR);
    }

    private void initDescription() {
        mDescription = new TextView(getContext());
        mDescription.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    }

    /**
     * Each getter returns the view that initView built for that role.
     */
    @Override
    public ImageView getAdIconView() {
        return mAppIcon;
    }

    @Override
    public Button getAdActionView() {
        return installButton;
    }

    @Override
    public TextView getAdTitleView() {
        return mAppTitle;
    }

    @Override
    public View getAdCoverView() {
        return mCover;
    }

    @Override
    public TextView getAdDescriptionView() {
        return mDescription;
    }

    @Override
    public LinearLayout getAdChoiceView() {
        return adchoiceview;
    }

    @Override
    public RelativeLayout getAdContainer() {
        return main;
    }

    @Override
    public FrameLayout getActionGroup() {
        return mButtonShimmer;
    }

}
