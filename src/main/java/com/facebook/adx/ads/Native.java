/*
 * A FrameLayout that shows a native ad for a named placement, falling back across a list of ad
 * networks and finally to a banner. loadAd re-reads the placement's JSON config from AppConfig,
 * builds one NativeWrapper per network entry in an AdWrapperManager, then loads the current
 * wrapper and swaps its view in. The wrappers report back through the AdListener methods.
 * onAdError moves to the next wrapper, and when none are left it either shows a Banner built from
 * the same parsed config or forwards the failure to the caller's BaseAdListener. placementName and
 * any layout given with setLayout must be set before loadAd, because parseConfig uses both.
 */
package com.facebook.adx.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.ads.wrapper.NativeWrapper;
import com.facebook.adx.commons.AdUtils;
import com.facebook.adx.commons.AppConfig;
import com.facebook.adx.commons.LogUtils;
import com.facebook.adx.commons.NetworkUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class Native extends FrameLayout implements AdListener{

    private BaseAdListener adListener;
    private AdConfig config;
    /**
     * Set when config parsing throws and never reset. Once it is set, every later loadAd with a
     * listener reports an error at once.
     */
    private boolean errorAds = false;
    /**
     * Decides whether running out of native networks falls back to a banner. Changed through
     * setErrorToBanner.
     */
    private boolean loadBanner = true;
    private String placementName;
    private BaseAdView mAdView;
    private AdWrapperManager<NativeWrapper> adWrapperManager = new AdWrapperManager<NativeWrapper>();

    private AppConfig appConfig;
    public Native(Context context) {
        super(context);
        appConfig = AppConfig.getInstance(getContext());
        // This constructor parses with placementName still null, so the lookup key is "ad_null".
        // loadAd parses again anyway.
        parseConfig();
    }

    public Native(Context context, AttributeSet attrs) {
        super(context, attrs);
        appConfig = AppConfig.getInstance(getContext());
        // Views inflated from XML take their placement name from the view tag, which must be a
        // String or the cast throws.
        placementName = (String) getTag();
    }

    public Native(Context context, String tag) {
        super(context);
        placementName = tag;

        appConfig = AppConfig.getInstance(getContext());
    }

    public Native(Context context, String tag, BaseAdView adView) {
        super(context);
        placementName = tag;
        mAdView = adView;

        appConfig = AppConfig.getInstance(getContext());
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // appConfig may still be null if this runs before a constructor assigns it, so it is
        // fetched on demand.
        if(appConfig == null) {
            appConfig = AppConfig.getInstance(getContext());
        }
        // With ads removed, the view clears itself and hides on every drawable-state refresh.
        if(appConfig.isRemoveAds()) {
            removeAllViews();
            setVisibility(GONE);
        }
        return super.onCreateDrawableState(extraSpace);
    }

    public void setLayout(BaseAdView adView) {
        mAdView = adView;
    }

    public void setErrorToBanner(boolean isErrorToBanner) {
        loadBanner = isErrorToBanner;
    }

    private void parseConfig() {
        // A fresh manager on each call discards the wrappers and position from any earlier load,
        // so every loadAd starts again at the first network.
        adWrapperManager = new AdWrapperManager<NativeWrapper>();
        // Removed ads or no connection leave the manager empty, which sends loadAd straight into
        // onAdError.
        if(appConfig.isRemoveAds() || !NetworkUtils.isOnline(getContext())) {
            setVisibility(GONE);
            return;
        }
        // A placement-specific key "ad_<placement>" overrides the generic native config, which is
        // used only as the default.
        String pconfig = appConfig.getString("ad_"+placementName, appConfig.getConfigNativeAd());

        try {
            JSONObject globalConfig = new JSONObject(pconfig);
            // A status of 0 disables the placement. Returning here adds no wrappers for this load.
            if(globalConfig.has("status") && globalConfig.getInt("status") == 0) {
                LogUtils.log("MON", "PLACEMENT " + placementName + " DISABLE FROM SERVER");
                return;
            }

            if(!AdUtils.checkTarget(getContext(), globalConfig, placementName)) {
                return;
            }
            config = new AdConfig().parseData(globalConfig);

            // The network list comes from AdUtils using the raw config string. Each entry needs
            // "network" and "id" strings, or getString throws and the catch marks the error.
            JSONArray jsonArray = AdUtils.getNetworkList(getContext(), placementName, pconfig);

            if(jsonArray != null) {
                int size = jsonArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String network = jsonObject.getString("network");

                    String id = jsonObject.getString("id");
                    AdNetwork adNetwork = AdNetwork.getAdNetwork(network);

                    // Wrappers keep the list order and get this view as their listener, so their
                    // callbacks drive the fallback in onAdError.
                    NativeWrapper nativeWrapper = AdNetwork.createNativeWrapper(getContext(), adNetwork, id, this, config, mAdView);
                    adWrapperManager.add(nativeWrapper);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Wrappers added before the failing entry stay in the manager.
            errorAds = true;
        }
    }

    public void setAdListener(BaseAdListener baseAdListener) {
        adListener = baseAdListener;
    }

    public void loadAd() {
        parseConfig();
        if(errorAds) {
            if(adListener != null) {
                // With no listener the error flag is ignored, and loading goes on with whatever
                // wrappers were added.
                adListener.onAdError("");
                return;
            }
        }
        NativeWrapper adFbNative = adWrapperManager.currentAd();
        if(adFbNative != null) {
            adFbNative.loadAd();
            removeAllViews();
            // The cast requires getAdView to return a BaseAdView. Earlier children are removed
            // first, so only one ad view is shown at a time.
            mAdView = (BaseAdView) adFbNative.getAdView(); //bind view
            addView(mAdView);
        } else {
            // An empty manager goes straight into the fallback path, which can still end in a
            // banner.
            onAdError("");
            removeAllViews();
        }
    }

    @Override
    public void onAdLoaded() {
        // Only stops the loading indicator, and needs mAdView to be non-null. The caller's
        // onAdLoaded is fired from onAdOpened instead.
        mAdView.stopLoading();
    }

    @Override
    public void onAdError(String error) {
        LogUtils.log(error);
        // Moves on to the next network and shows its view in place of the failed one. The chain
        // ends once hasNext is false.
        if(adWrapperManager.hasNext()) {
            NativeWrapper adFbNative = adWrapperManager.nextAd();
            adFbNative.loadAd();
            removeAllViews();
            mAdView = (BaseAdView) adFbNative.getAdView();
            addView(mAdView);
        } else {
            removeAllViews();
            // A placement the server disabled or didn't target here has no config and gets no banner.
            if(loadBanner && config != null) {
                LogUtils.log("Native "+placementName+" Load error => Banner Ads");
                // The banner reuses this placement's parsed config under the fixed name "banner"
                // and reports to the same listener.
                Banner banner = new Banner(getContext(), "banner");
                banner.setConfig(config);
                banner.build();
                banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                banner.setBaseAdListener(adListener);
                addView(banner);

                banner.loadAd();
            } else {
                if (adListener != null) {
                    adListener.onAdError("");
                }
            }
        }
    }

    @Override
    public void onAdOpened() {
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    @Override
    public void onAdClosed() {

    }
}
