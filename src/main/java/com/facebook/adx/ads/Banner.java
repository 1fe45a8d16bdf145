/*
 * A RelativeLayout that shows a banner ad for one named placement, trying its networks in order
 * until one yields a view. initFromConfig reads the placement's JSON from AppConfig, merges it
 * into config and fills adWrapperManager with one wrapper per known network. loadAd adds the
 * current wrapper's view, and wrappers report back through this class's AdListener methods, where
 * an error moves on to the next wrapper. The remove-ads flag and connectivity can hide the view or
 * stop loading at several points.
 */
package com.facebook.adx.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.adx.ads.wrapper.AdSize;
import com.facebook.adx.ads.wrapper.BannerAdWrapper;
import com.facebook.adx.commons.AdUtils;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.Convert;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Banner extends RelativeLayout implements AdListener {

    private final String TAG = getClass().getSimpleName();
    private AppConfig appConfig;
    /**
     * Cleared once remove-ads is seen in onCreateDrawableState; from then on initFromConfig does
     * nothing.
     */
    private boolean canShowAd = true;

    private String placementName;
    private AdWrapperManager<BannerAdWrapper> adWrapperManager = new AdWrapperManager<>();
    private BaseAdListener baseAdListener;

    /**
     * Set when the placement config fails to parse, so loadAd reports an error.
     */
    private boolean errorAds = false;
    private View adview;
    /**
     * Height for each ad view's layout params; the width always matches the parent.
     */
    private int adHeight = LayoutParams.WRAP_CONTENT;

    private AdConfig config;

    public Banner(Context context) {
        super(context);
        appConfig = AppConfig.getInstance(getContext());
        this.initFromConfig();
    }

    /**
     * Inflation path: offline at this point leaves the view unconfigured with appConfig null,
     * which onCreateDrawableState fills in later. The placement name comes from the view's tag,
     * which must be a String, and the ad loads here only when autoload is true.
     */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!NetworkUtils.isOnline(getContext())) {
            return;
        }

        appConfig = AppConfig.getInstance(getContext());
        placementName = (String) this.getTag();
        this.initFromConfig();

        try {
            if (config.getAutoload() != null) {
                if (config.getAutoload()) {
                    this.loadAd();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads no config, so the caller must call build() and then loadAd().
     */
    public Banner(Context context, String placementName) {
        super(context);
        this.placementName = placementName;
        appConfig = AppConfig.getInstance(getContext());
    }

    /**
     * Runs whenever the drawable state is built, re-checking connectivity and remove-ads;
     * remove-ads also clears children and clears canShowAd so later builds are skipped.
     */
    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (appConfig == null) {
            appConfig = AppConfig.getInstance(getContext());
        }

        if (!NetworkUtils.isOnline(getContext())) {
            setVisibility(GONE);
        }

        if (appConfig.isRemoveAds()) {
            removeAllViews();
            setVisibility(GONE);

            canShowAd = false;
        }

        return super.onCreateDrawableState(extraSpace);
    }

    public void build() {
        initFromConfig();
    }

    /**
     * A status of 0 disables the placement. When config is already set, by setConfig or an earlier
     * build, the new data is combined with it through mapData instead of replacing it. Wrappers
     * are added in network-list order, the order loadNextAd tries them.
     */
    private void initFromConfig() {
        if (!canShowAd) {
            return;
        }
        if (appConfig.isRemoveAds()) {
            return;
        }
        String defaultValue = appConfig.getConfigBannerAd();
        String key = "ad_" + placementName;
        String configString = appConfig.getString(key, defaultValue);
        try {
            JSONObject json = new JSONObject(configString);

            if (json.has("status")) {
                int maintain = json.getInt("status");
                if (0 == maintain) {
                    LogUtils.log("MON", "PLACEMENT " + placementName + " DISABLE FROM SERVER");
                    return;
                }
            }

            if (!AdUtils.checkTarget(getContext(), json, placementName)) {
                return;
            }
            AdConfig adConfig = new AdConfig().parseData(json);
            if (config == null) {
                config = adConfig;
            } else {
                config = new AdConfig().mapData(adConfig, config);
            }

            JSONArray jsonArray = AdUtils.getNetworkList(getContext(), placementName, configString);
            if (jsonArray != null) {
                for (int i = 0, jsonArrayCount = jsonArray.length(); i < jsonArrayCount; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    // An entry without "layout" is treated as a banner, while "native" builds a
                    // native wrapper with no template; entries whose network getAdNetwork does not
                    // know are skipped.
                    String type = "banner";
                    String network = jsonObject.getString("network");
                    String id = jsonObject.getString("id");
                    if (jsonObject.has("layout")) {
                        type = jsonObject.getString("layout");
                    }

                    AdNetwork adNetwork = AdNetwork.getAdNetwork(network);
                    if (adNetwork != null) {
                        if (type.equals("native")) {
                            adWrapperManager.add(AdNetwork.createNativeWrapper(getContext(), adNetwork, id, this, config, null));
                        } else {
                            adWrapperManager.add(AdNetwork.createBannerWrapper(getContext(), adNetwork, id, this, config, placementName));
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // Wrappers added before the failure stay in the manager.
            errorAds = true;
        }

    }

    public void setConfig(AdConfig config) {
        this.config = config;
    }

    public AdConfig getConfig() {
        return config;
    }


    public void setBaseAdListener(BaseAdListener baseAdListener) {
        this.baseAdListener = baseAdListener;
    }


    public void loadAd() {
        if (AppConfig.getInstance(getContext()).isRemoveAds()) {
            return;
        }

        // With errorAds set but no listener, the else branch still tries any wrappers already
        // added.
        if (errorAds && baseAdListener != null) {
            baseAdListener.onAdError("");
        } else if (adWrapperManager.size() > 0) {
            BannerAdWrapper bannerAdWrapper = this.adWrapperManager.currentAd();
            if (bannerAdWrapper != null) {
                addAds(bannerAdWrapper);
            }
        }
    }


    /**
     * Once the list is exhausted the container is emptied and the listener, if set, gets
     * onAdError.
     */
    private void loadNextAd() {
        if (adWrapperManager.hasNext()) {
            BannerAdWrapper adWrapper = this.adWrapperManager.nextAd();
            this.addAds(adWrapper);
        } else {
            removeAllViews();

            if (baseAdListener != null) {
                baseAdListener.onAdError("");
            }
        }
    }

    /**
     * The wrapper's loadAd runs before getAdView, and a null view recurses through loadNextAd, so
     * one call can walk the whole list. config is non-null here because wrappers are only added
     * after initFromConfig assigns it.
     */
    private void addAds(BannerAdWrapper bannerAdWrapper) {
        bannerAdWrapper.loadAd();
        removeAllViews();
        adview = bannerAdWrapper.getAdView();
        if (adview == null) {
            LogUtils.log("#Load Next Ads");
            loadNextAd();
            return;
        }

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adview.setLayoutParams(layoutParams);

        addView(adview);

        // Padding is read as left, top, right, bottom in dp. A Google AdView in SMALL or SIMPLE
        // size gets only top and bottom, a Facebook AdView in those sizes gets none, and every
        // other case gets all four.
        if (config.getPadding() != null) {
            if (adview.getClass().getName().equals("com.google.android.gms.ads.AdView") && (config.getAdSize() == AdSize.SMALL || config.getAdSize() == AdSize.SIMPLE)) {
                adview.setPadding(0, Convert.dpToPx(getContext(), config.getPadding()[1]), 0, Convert.dpToPx(getContext(), config.getPadding()[3]));
            } else if (!adview.getClass().getName().equals("com.facebook.ads.AdView") || (config.getAdSize() != AdSize.SMALL && config.getAdSize() != AdSize.SIMPLE)) {
                adview.setPadding(Convert.dpToPx(getContext(), config.getPadding()[0]), Convert.dpToPx(getContext(), config.getPadding()[1]), Convert.dpToPx(getContext(), config.getPadding()[2]), Convert.dpToPx(getContext(), config.getPadding()[3]));
            }
        }

        // Margin follows the same rules but becomes this layout's own padding, spacing the
        // container around the ad.
        if (config.getMargin() != null) {
            if (adview.getClass().getName().equals("com.google.android.gms.ads.AdView") && (config.getAdSize() == AdSize.SMALL || config.getAdSize() == AdSize.SIMPLE)) {
                this.setPadding(0, Convert.dpToPx(getContext(), config.getMargin()[1]), 0, Convert.dpToPx(getContext(), config.getMargin()[3]));
            } else if (!adview.getClass().getName().equals("com.facebook.ads.AdView") || (config.getAdSize() != AdSize.SMALL && config.getAdSize() != AdSize.SIMPLE)) {
                this.setPadding(Convert.dpToPx(getContext(), config.getMargin()[0]), Convert.dpToPx(getContext(), config.getMargin()[1]), Convert.dpToPx(getContext(), config.getMargin()[2]), Convert.dpToPx(getContext(), config.getMargin()[3]));
            }
        }
    }

    @Override
    public void onAdLoaded() {

    }

    /**
     * A wrapper's failure moves on to the next network instead of retrying the same one.
     */
    @Override
    public void onAdError(String errorMessage) {
        LogUtils.log(errorMessage);
        this.loadNextAd();
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdClosed() {

    }
}
