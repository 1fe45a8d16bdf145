/*
 * Resolves network names from remote config to enum constants and builds the matching ad wrapper
 * for interstitial, banner and native formats. Each constant's toString is the exact key that
 * getAdNetwork matches after stripping two package-style prefixes. The three factories each
 * support their own set of constants, and anything else, null included, falls to a default
 * wrapper. The APPLOVIN branches also require an AppLovin MAX class to be loadable, checked
 * through BaseAdsSdk.hasClass.
 */
package com.facebook.adx.ads;

import android.content.Context;

import com.facebook.adx.ads.view.BaseAdView;
import com.facebook.adx.ads.wrapper.AdWrapper;
import com.facebook.adx.ads.wrapper.AdmobBannerWrapper;
import com.facebook.adx.ads.wrapper.AdmobInterstitialWrapper;
import com.facebook.adx.ads.wrapper.AdmobNativeWrapper;
import com.facebook.adx.ads.wrapper.ApplovinBannerWrapper;
import com.facebook.adx.ads.wrapper.ApplovinInterstitialWrapper;
import com.facebook.adx.ads.wrapper.BannerAdWrapper;
import com.facebook.adx.ads.wrapper.FacebookBannerWrapper;
import com.facebook.adx.ads.wrapper.FacebookInterstitialWrapper;
import com.facebook.adx.ads.wrapper.FacebookNativeWrapper;
import com.facebook.adx.ads.wrapper.MonNativeWrapper;
import com.facebook.adx.ads.wrapper.NativeWrapper;
import com.facebook.adx.ads.wrapper.WebNativeWrapper;
import com.facebook.adx.ads.wrapper.banner.BannerInterstitialWrapper;
import com.facebook.adx.ads.wrapper.native_ad.NativeInterstitialWrapper;
import com.facebook.adx.ads.wrapper.web.WebInterstitialWrapper;

public enum AdNetwork {
    /**
     * Each toString override returns the lowercase key used in config entries, so changing one
     * string stops getAdNetwork from finding that constant.
     */
    FB {
        @Override
        public String toString() {
            return "facebook";
        }
    },
    ADX {
        @Override
        public String toString() {
            return "admob";
        }
    },
    WEB {
        @Override
        public String toString() {
            return "web";
        }
    },
    UNITY {
        @Override
        public String toString() {
            return "unity";
        }
    },
    APPLOVIN {
        @Override
        public String toString() {
            return "applovin";
        }
    },
    POLLFISH {
        @Override
        public String toString() {
            return "pollfish";
        }
    },
    VUNGLE {
        @Override
        public String toString() {
            return "vungle";
        }
    },
    AMAZON {
        @Override
        public String toString() {
            return "amazon";
        }
    },

    /**
     * BANNER and NATIVE name layouts rather than SDKs: createInterstitialWrapper maps BANNER to
     * BannerInterstitialWrapper, and NATIVE reaches NativeInterstitialWrapper through the final
     * else.
     */
    BANNER {
        @Override
        public String toString() {
            return "banner";
        }
    },
    NATIVE {
        @Override
        public String toString() {
            return "native";
        }
    },
    /**
     * MY's key is "default"; no factory branch names it, so each factory gives it its fallback
     * wrapper.
     */
    MY {
        @Override
        public String toString() {
            return "default";
        }
    };

    /**
     * Strips either prefix and then compares the rest with every constant's toString, so
     * "com.appsflyer.adx.admob" becomes "admob" and returns ADX. Matching is exact and
     * case-sensitive, an unknown name returns null that callers must check, and a null name throws
     * at replace.
     */
    public static AdNetwork getAdNetwork(String name) {
        name = name.replace("com.appsflyer.adf.", "").replace("com.appsflyer.adx.", "");

        AdNetwork adNetworks[] = values();
        for (int i = 0, adNetworksCount = adNetworks.length; i < adNetworksCount; i++) {
            AdNetwork network = adNetworks[i];
            if (name.equals(network.toString())) {
                return network;
            }
        }
        return null;
    }


    /**
     * The id is also passed as the last argument of WebInterstitialWrapper, and mPlacementName
     * reaches only the AppLovin wrapper. APPLOVIN without the MAX interstitial class, any unlisted
     * constant and a null adNetwork all get NativeInterstitialWrapper.
     */
    public static AdWrapper createInterstitialWrapper(Context context, AdNetwork adNetwork, String id, AdListener adListener, String mPlacementName) {
        AdWrapper adWrapper = null;
        if (adNetwork == FB) {
            adWrapper = new FacebookInterstitialWrapper(context, adListener, id, From.INAPP);
        } else if (adNetwork == ADX) {
            adWrapper = new AdmobInterstitialWrapper(context, adListener, id, From.INAPP);
        } else if (adNetwork == APPLOVIN && BaseAdsSdk.hasClass("com.applovin.mediation.ads.MaxInterstitialAd")) {
            adWrapper = new ApplovinInterstitialWrapper(context, adListener, id, mPlacementName);
        } else if (adNetwork == WEB) {
            adWrapper = new WebInterstitialWrapper(context, adListener, id, From.INAPP, id);
        } else if (adNetwork == BANNER) {
            adWrapper = new BannerInterstitialWrapper(context, adListener, From.INAPP, id);
        } else {
            adWrapper = new NativeInterstitialWrapper(context, adListener, From.INAPP, id);
        }
        return adWrapper;
    }

    /**
     * Only FB, ADX and APPLOVIN (when MaxAdView is loadable) get a dedicated banner wrapper; every
     * other constant, WEB and BANNER included, gets MonNativeWrapper with a null template.
     */
    public static BannerAdWrapper createBannerWrapper(Context context, AdNetwork adNetwork, String id, AdListener adListener, AdConfig config, String mPlacment) {
        BannerAdWrapper adWrapper = null;
        if (adNetwork == FB) {
            adWrapper = new FacebookBannerWrapper(context, adListener, id, config);
        } else if (adNetwork == ADX) {
            adWrapper = new AdmobBannerWrapper(context, id, adListener, config);
        } else if (adNetwork == APPLOVIN && BaseAdsSdk.hasClass("com.applovin.mediation.ads.MaxAdView")) {
            adWrapper = new ApplovinBannerWrapper(context, id, adListener, config, mPlacment);
        } else {
            adWrapper = new MonNativeWrapper(context, id, adListener, config, null);
        }
        return adWrapper;
    }

    /**
     * template goes to whichever wrapper is chosen; APPLOVIN has no native branch and ends in
     * MonNativeWrapper.
     */
    public static NativeWrapper createNativeWrapper(Context context, AdNetwork adNetwork, String id, AdListener adListener, AdConfig config, BaseAdView template) {
        NativeWrapper nativeWrapper = null;

        if (adNetwork == FB) {
            nativeWrapper = new FacebookNativeWrapper(context, id, adListener, config, template);
        } else if (adNetwork == WEB) {
            nativeWrapper = new WebNativeWrapper(context, id, adListener, config, template);
        } else if (adNetwork == ADX) {
            nativeWrapper = new AdmobNativeWrapper(context, id, adListener, config, template);
        }  else {
            nativeWrapper = new MonNativeWrapper(context, id, adListener, config, template);
        }
        return nativeWrapper;
    }


}
