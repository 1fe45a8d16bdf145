/*
 * Builds a one-row native ad layout in code: a horizontal row of icon, text column and action
 * button, set in a frame with the ad-choices box pinned top-right, all inside a shimmering
 * placeholder. BaseAdView's constructor runs initView(), so every view exists before any getter
 * hands it to the code that fills the ad.
 */
package com.facebook.adx.ads.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * One-row native template: icon, title with rating and description, and the action button.
 */
public class AdViewSmall extends BaseAdView {
    /**
     * These fields are assigned inside initView(), which runs from the super constructor; giving
     * them initialisers, even null, would run after super() and wipe the built views, so none are
     * given.
     */
    private LinearLayout main;
    private ImageView icon;
    private TextView title;
    private TextView description;
    private Button action;
    private LinearLayout adChoice;

    public AdViewSmall(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        placehoder = new ShimmerFrameLayout(getContext());
        main = new LinearLayout(getContext());
        main.setOrientation(LinearLayout.HORIZONTAL);
        main.setGravity(Gravity.CENTER_VERTICAL);
        main.setPadding(dpToPx(4), dpToPx(4), dpToPx(4), dpToPx(4));

        icon = new ImageView(getContext());
        icon.setId(createIdView());
        // The grey fill marks the slot while loading; stopLoading() resets only the title's fill.
        icon.setBackgroundColor(HODER_COLOR);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(40), dpToPx(40));
        iconParams.rightMargin = dpToPx(5);
        main.addView(icon, iconParams);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(getContext());
        title.setTextColor(Color.BLACK);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setMaxLines(1);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setBackgroundColor(HODER_COLOR);
        texts.addView(title);
        // BaseAdView keeps this row's RatingBar, so getAdRating() returns it.
        texts.addView(getRatingLayout());
        description = new TextView(getContext());
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        description.setMaxLines(2);
        texts.addView(description);
        // Zero width with weight 1 gives the text column all the space left after the icon and the
        // button.
        main.addView(texts, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        action = new Button(getContext());
        action.setText("Install");
        action.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        main.addView(action, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // A box padded by 2 dp for the network's ad-choices mark, drawn over the row's top-right
        // corner.
        adChoice = adChoiceView(2);
        FrameLayout frame = new FrameLayout(getContext());
        frame.addView(main, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        frame.addView(adChoice, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        placehoder.addView(frame);
        // The shimmer runs until stopLoading() is called.
        placehoder.startShimmer();
        addView(placehoder);
    }

    @Override
    public ImageView getAdIconView() {
        return icon;
    }

    @Override
    public Button getAdActionView() {
        return action;
    }

    @Override
    public TextView getAdTitleView() {
        return title;
    }

    @Override
    public TextView getAdDescriptionView() {
        return description;
    }

    @Override
    public LinearLayout getAdChoiceView() {
        return adChoice;
    }

    /**
     * The container is the row itself, so a wrapper that empties it, as WebNativeWrapper does,
     * removes the icon, texts and button too.
     */
    @Override
    public LinearLayout getAdContainer() {
        return main;
    }
}
