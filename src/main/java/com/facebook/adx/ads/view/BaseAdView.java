package com.facebook.adx.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.adx.ads.AdConfig;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * A native ad template built in code. initView() builds it and may wrap it in the shimmering
 * placehoder, which stopLoading() stops once an ad fills it. The getters give the views a network
 * wrapper fills; a template returns null for views it does not have.
 */
public abstract class BaseAdView extends FrameLayout {
    protected static int HODER_COLOR = Color.rgb(0xE6, 0xE6, 0xE6);
    protected ShimmerFrameLayout placehoder;
    private RatingBar ratingBar;
    private AdConfig adConfig;

    public BaseAdView(Context context) {
        super(context);
        initView();
    }

    protected abstract void initView();

    /** The frame the network's ad-choices mark goes in. */
    protected LinearLayout adChoiceView(int paddingDp) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setPadding(dpToPx(paddingDp), dpToPx(paddingDp), dpToPx(paddingDp), dpToPx(paddingDp));
        return layout;
    }

    protected int createIdView() {
        return View.generateViewId();
    }

    protected int dpToPx(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A small five-star rating row; its RatingBar is getAdRating(). */
    protected View getRatingLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ratingBar = new RatingBar(getContext(), null, android.R.attr.ratingBarStyleSmall);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(0.1f);
        ratingBar.setIsIndicator(true);
        layout.addView(ratingBar);
        return layout;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void stopLoading() {
        if (placehoder != null) {
            placehoder.stopShimmer();
        }
        TextView title = getAdTitleView();
        if (title != null) {
            title.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdActionView() {
        return null;
    }

    public TextView getAdTitleView() {
        return null;
    }

    public View getAdCoverView() {
        return null;
    }

    public TextView getAdDescriptionView() {
        return null;
    }

    public TextView getDescriptionView() {
        return getAdDescriptionView();
    }

    public ViewGroup getAdChoiceView() {
        return null;
    }

    public ViewGroup getAdContainer() {
        return null;
    }

    public FrameLayout getActionGroup() {
        return null;
    }

    public RatingBar getAdRating() {
        return ratingBar;
    }

    public TextView getAdvertiserView() {
        return null;
    }

    public View getStoreView() {
        return null;
    }
}
