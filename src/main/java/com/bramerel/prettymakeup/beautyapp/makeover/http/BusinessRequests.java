/*
 * Wraps each server call the app makes in one static method. Each method fills an
 * ApiRequest.Builder with a path from NetConstants, the class to parse the reply into and its
 * parameters. It then hands the builder and the caller's DataModelCallback to the HttpManager
 * singleton as a GET or POST, so results arrive only through that callback. Config fetches send an
 * ETag read from AppPreferences, and purchase reports pass order ids and tokens through
 * StringUtil.toParam. The advert helpers all funnel into one fetchAdverts overload that joins ad
 * ids and picks the material group, while impression reporting skips ApiRequest and fires plain
 * OkHttp GETs whose outcome is only logged.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.http;

import android.text.TextUtils;

import com.makeup.library.common.util.LogUtil;
import com.makeup.library.common.util.StringUtil;
import com.makeup.library.http.HttpManager;
import com.meitu.library.application.BaseApplication;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdIds;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.FeatureLab;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.IAPInfoResult;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.InAppPurchaseInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ProductInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.PurchaseExpireResultInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportPurchaseResult;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.ReportSubsResult;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.SubsInfos;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupConfigData;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigData;
import com.bramerel.prettymakeup.beautyapp.makeover.gdpr.ProtocolData;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * business util class
 *
 */
public class BusinessRequests {

    private static final String TAG = "BusinessUtils";

    /**
     * Only delegates to ApiRequest.init; the request methods below all build ApiRequest.Builder
     * instances.
     */
    public static void init() {
        ApiRequest.init();
    }

    /**
     * get filter config
     *
     * @param callback the net callback
     */
    public static void fetchFilterConfig(DataModelCallback<FilterConfigData> callback) {
        // Sends the ETag stored under filter_config_etag2, or an empty string when none is stored;
        // this method only reads that key and never writes it back. The app id and SDK version are
        // fixed, and the request goes out as GET.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.FILTER_PATH)
                .resultType(FilterConfigData.class)
                .param("ETag", AppPreferences.getInstance().getString("filter_config_etag2", ""))
                .param("filterAppId", 1002)
                .param("filterSdkVersion", "5.0");
        HttpManager.getInstance().get(request, callback);
    }

    /**
     * get google subscription info
     *
     * @param callback the net callback
     */
    public static void fetchSubsInfo(DataModelCallback<SubsInfos> callback) {
        // Posts with no parameters of its own; the parsed SubsInfos reaches only the callback.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.GOOGLE_SUB_INFO_PATH).resultType(SubsInfos.class);
        HttpManager.getInstance().post(request, callback);
    }

    /**
     * fetch in-app product sku list
     */
    public static void fetchInAppProducts(DataModelCallback<InAppPurchaseInfos> callback) {
        // Same shape as fetchSubsInfo: no parameters, POST, parsed into InAppPurchaseInfos.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.SINGLE_SKU_LIST_PATH).resultType(InAppPurchaseInfos.class);
        HttpManager.getInstance().post(request, callback);
    }

    /**
     * get makeup config from server, sending the locally stored ETag
     *
     * @param callback the request call-back
     */
    public static void fetchMakeupConfig(DataModelCallback<MakeupConfigData> callback) {
        // Unlike the filter config, which is a GET with an integer app id, this is a POST carrying
        // the ETag from makeup_config_etag and the app id as the string 1002.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.MAKEUP_PATH)
                .resultType(MakeupConfigData.class)
                .param("ETag", AppPreferences.getInstance().getString("makeup_config_etag", ""))
                .param("platformAppId", "1002");

        HttpManager.getInstance().post(request, callback);
    }

    /**
     * fetch subscription products
     *
     * @param callback result call back
     */
    public static void fetchSubscriptionProducts(DataModelCallback<ProductInfos> callback) {
        // userType is always sent as AllAndroidUser; callers cannot choose another value.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.SUBSCRIPTION_PRODUCT_PATH)
                .resultType(ProductInfos.class)
                .param("userType", "AllAndroidUser");
        HttpManager.getInstance().post(request, callback);
    }

    /**
     * get adverts
     *
     * @param callback    result call back
     * @param materialIds material -> adverts
     */
    public static void fetchAdverts(DataModelCallback<AdvertInfos> callback, boolean hasPaidProduct, String materialGroup, AdIds... materialIds) {

        String mIdGroups = "";
        // A null or empty id list returns before any request is built, and the callback is never
        // invoked, so a caller waiting on it gets no reply.
        if (materialIds == null || materialIds.length <= 0) {
            return;
        }
        // Joins the ids with commas and no spaces; for two ids whose getAdId values are 3 and 7,
        // the loop gives 3,7.
        for (AdIds materialId : materialIds) {
            if (TextUtils.isEmpty(mIdGroups)) {
                mIdGroups = String.valueOf(materialId.getAdId());
            } else {
                mIdGroups += "," + materialId.getAdId();
            }
        }
        // subStatus is 1 when the user has a paid product and 0 otherwise, and a null or empty
        // group is sent as all; the request goes out as GET.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.AD_INFO_PATH).resultType(AdvertInfos.class)
                .param("adId", mIdGroups)
                .param("subStatus", hasPaidProduct ? 1 : 0)
                .param("materialGroup", TextUtils.isEmpty(materialGroup) ? "all" : materialGroup);
        HttpManager.getInstance().get(request, callback);

    }

    /**
     * get splash ad
     *
     * @param callback
     */
    public static void fetchSplashAd(DataModelCallback<AdvertInfos> callback, boolean hasPaidProduct) {
        // AdIds is not a String, so this call resolves to the varargs overload below, which passes
        // an empty group that ends up sent as all.
        fetchAdverts(callback, hasPaidProduct, AdIds.SplashScreen);
    }

    /**
     * get adverts
     *
     * @param callback    result call back
     * @param materialIds material -> adverts
     */
    public static void fetchAdverts(DataModelCallback<AdvertInfos> callback, boolean hasPaidProduct, AdIds... materialIds) {
        // The empty string becomes all inside the main overload.
        fetchAdverts(callback, hasPaidProduct, "", materialIds);
    }

    /**
     * get banner ad
     *
     * @param callback
     */
    public static void fetchBannerAd(DataModelCallback<AdvertInfos> callback, boolean hasPaidProduct) {

        // The group comes from the stored preference for the homepage banner; when nothing is
        // stored, the empty default is sent as all.
        String materialGroups = AppPreferences.getInstance(BaseApplication.a())
                .getString("firebase_abtesting_homepage_banner", "");
        LogUtil.d(TAG, "getBannerAdvert remoteConfig :" + materialGroups);
        fetchAdverts(callback, hasPaidProduct, materialGroups, AdIds.AppHomepage);
    }

    /**
     * fetch user protocol from server
     *
     * @param callback the request call back
     */
    public static void fetchProtocol(int version, DataModelCallback<ProtocolData> callback) {
        // type is always 0, so only the protocol version varies; sent as GET.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.PROTOCOL_INFO_PATH)
                .resultType(ProtocolData.class)
                .param("version", version)
                .param("type", 0);
        HttpManager.getInstance().get(request, callback);
    }

    /**
     * get Ad by material id
     *
     * @param callback
     * @param materialInfoId
     */
    public static void fetchAdvertsByMaterial(DataModelCallback<AdvertInfos> callback,
                                              int materialInfoId) {
        // Same endpoint as fetchAdverts, but keyed by materialIds with a single id and without
        // subStatus or materialGroup.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.AD_INFO_PATH)
                .resultType(AdvertInfos.class)
                .param("materialIds", materialInfoId);

        HttpManager.getInstance().get(request, callback);
    }


    /**
     * report purchase info to server side
     *
     * @param sku                  the purchase product
     * @param orderId              the order id
     * @param purchaseToken        the purchase token
     * @param purchaseExpireTime   purchase expire time
     * @param callHandleReportInfo the result
     */
    public static void reportPurchase(String sku, String orderId,
                                      String purchaseToken, Long purchaseExpireTime,
                                      DataModelCallback<ReportPurchaseResult> callHandleReportInfo) {
        // orderId and purchaseToken pass through StringUtil.toParam, while productId and the boxed
        // expire time are given to param as they are.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.REPORT_GOOGLE_IAP_PATH)
                .resultType(ReportPurchaseResult.class)
                .param("productId", sku)
                .param("orderId", StringUtil.toParam(orderId))
                .param("purchaseExpireTime", purchaseExpireTime)
                .param("purchaseToken", StringUtil.toParam(purchaseToken));
        HttpManager.getInstance().post(request, callHandleReportInfo);
    }

    /**
     * report subscription purchase info to server side
     */
    public static void reportSubscription(String productId, String purchaseToken, DataModelCallback<ReportSubsResult> callbackReportSubsCallback) {
        // Only the token goes through StringUtil.toParam; productId is sent unchanged.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.SUBMIT_GOOGLE_SUBSCRIPTION_PATH)
                .resultType(ReportSubsResult.class)
                .param("productId", productId)
                .param("purchaseToken", StringUtil.toParam(purchaseToken));
        HttpManager.getInstance().post(request, callbackReportSubsCallback);
    }

    /**
     * check_google_purchase
     *
     * @param purchaseToken
     */
    public static void checkPurchase(int type, String productId, String purchaseToken, DataModelCallback<IAPInfoResult> callback) {
        // type is forwarded unchanged, alongside productId and the converted token.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.CHECK_GOOGLE_PURCHASE_PATH)
                .resultType(IAPInfoResult.class)
                .param("type", type)
                .param("productId", productId)
                .param("purchaseToken", StringUtil.toParam(purchaseToken));
        HttpManager.getInstance().post(request, callback);
    }

    public static void fetchFeatureLab(DataModelCallback<FeatureLab> callback) {
        // GET with no parameters of its own.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.FEATURE_LAB_PATH).resultType(FeatureLab.class);
        HttpManager.getInstance().get(request, callback);
    }

    /**
     * fetchPurchaseExpireTime
     *
     * @param orderId
     * @param callback
     */
    public static void fetchPurchaseExpireTime(@e.b.a.e_2 String orderId, DataModelCallback<PurchaseExpireResultInfos> callback) {
        // Only the order id is sent, after StringUtil.toParam.
        ApiRequest.Builder request = new ApiRequest.Builder<>(NetConstants.SUBSCRIPTION_EXPIRE_PATH)
                .resultType(PurchaseExpireResultInfos.class)
                .param("orderId", StringUtil.toParam(orderId));
        HttpManager.getInstance().post(request, callback);
    }

    /**
     * report the ad impression info
     *
     * @param impressionLinks the impression links
     */
    public static void reportAdImpressions(List<String> impressionLinks) {
        // Null or empty lists return at once. Each link is enqueued on its own, so a failed
        // request for one link does not affect the others.
        if (impressionLinks == null || impressionLinks.size() <= 0) {
            return;
        }
        for (String impressionLink : impressionLinks) {
            // Links arrive percent-encoded and are decoded with the single-argument
            // URLDecoder.decode, which uses the platform default charset. A malformed escape such
            // as a lone % makes it throw IllegalArgumentException, which leaves the loop and skips
            // the remaining links.
            String reportADImpressionLink = URLDecoder.decode(impressionLink);
            LogUtil.e(TAG, "reportADImpressionLink = " + reportADImpressionLink);
            if (!reportADImpressionLink.matches("http.*")) {
                continue;
            }
            // A new OkHttpClient is built for each link, and enqueue keeps the calling thread from
            // waiting on the request.
            OkHttpClient okHttpClient = new OkHttpClient();
            Request request = new Request.Builder().url(reportADImpressionLink).build();
            okHttpClient.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Failures are logged without the link or exception and are not retried.
                    LogUtil.e(TAG, "onFailure");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    LogUtil.e(TAG, "ImpressionLink = " + reportADImpressionLink);
                    // Closing the response releases its body and connection; the body itself is
                    // never read.
                    response.close();
                }
            });
        }
    }

}
