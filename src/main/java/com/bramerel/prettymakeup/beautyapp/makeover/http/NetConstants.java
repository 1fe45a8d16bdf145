package com.bramerel.prettymakeup.beautyapp.makeover.http;

/**
 * Response envelope keys, server base URLs and endpoint paths. Paths start with a slash and base
 * URLs end without one. SUCCESS_CODE is compared as a string, not a number.
 */
public interface NetConstants {


    /**
     * network response code key
     */
    String CODE_KEY = "code";

    /**
     * network response's message key
     */
    String MESSAGE_KEY = "message";
    /**
     * network response's data key
     */
    String DATA_KEY = "data";

    /**
     * network response code representative success
     */
    String SUCCESS_CODE = "0";

    /**
     * All three base URLs are identical, so choosing a ServerType does not change the host.
     */
    String PRO_BASE_URL = "https://server.example/707";

    /**
     * The base address of preview
     */
    String PRE_BASE_URL = "https://server.example/707";

    /**
     * Dev base url
     */
    String DEV_BASE_URL = "https://server.example/707";


    /**
     * The base path of ad info
     */
    String AD_INFO_PATH = "/ad/getAdInfo";

    /**
     * The base path of task info
     */
    String TASK_INFO_PATH = "/task/getInfo";

    /**
     * user protocol request path
     */
    String PROTOCOL_INFO_PATH = "/protocol/info";

    /**
     * get filter config path
     */
    String FILTER_PATH = "/filter.php";

    /**
     * get makeup config url path
     */
    String MAKEUP_PATH = "/makeup.php";

    /**
     * The base path of file download
     */
    String FILE_DOWNLOAD_PATH = "/download/getFile";

    /**
     * The base path of subscription products
     */
    String SUBSCRIPTION_PRODUCT_PATH = "/iap/getSubscriptionProductByUserType";

    /**
     * The base path of iap sku list
     */
    String SINGLE_SKU_LIST_PATH = "/iap/get_single_sku_list";

    /**
     * The base path of report google iap info
     */
    String REPORT_GOOGLE_IAP_PATH = "/iap/android/reportGoogleIapInfo";

    /**
     * submit_google_subscription
     */
    String SUBMIT_GOOGLE_SUBSCRIPTION_PATH = "/iap/submit_google_subscription";

    /**
     * get_google_subscription_expire_time
     */
    String SUBSCRIPTION_EXPIRE_PATH = "/iap/get_google_subscription_expire_time";

    /**
     * get_google_sub_info
     */
    String GOOGLE_SUB_INFO_PATH = "/iap/get_google_sub_info";

    /**
     * get_feature_lab_info
     */
    String FEATURE_LAB_PATH = "/lab/getFeatureLabDemoInfo";

    /**
     * check_google_purchase
     */
    String CHECK_GOOGLE_PURCHASE_PATH = "/iap/check_google_purchase";

    /**
     * push token path
     */
    String PUSH_TOKEN_PATH = "/push/getToken";


    /**
     * server type
     */
    enum ServerType {
        /* DEVELOPING TEST SERVER */
        DEV,
        /* PREVIEW TEST SERVER */
        PRE,
        /* PRODUCT SERVER */
        PRO
    }

}
