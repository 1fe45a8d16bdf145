/*
 * Turns ad lifecycle events into tracking requests for one ad network, ad type, source and
 * optional ad unit, all fixed at construction. Each public log method passes a short event word to
 * logToServer. That method builds a label such as "click_<network>_<adsType>" and, only when the
 * source is INAPP, posts it with device-info parameters as an encrypted body. logToFirebase builds
 * its own event name from the source and sends the ad unit through BaseLog.
 */
package com.facebook.adx.ads;

import android.content.Context;
import android.util.Log;

import com.facebook.adx.api.SdkApi;
import com.facebook.adx.commons.DeviceUtils;
import com.facebook.adx.commons.EncryptionUtils;
import com.facebook.adx.commons.ToolUtils;
import com.facebook.adx.firebase.BaseLog;

import java.util.HashMap;
import java.util.Map;

public class LogAdsEvent {

    private final String TAG = LogAdsEvent.class.getSimpleName();
    private Context context;
    private AdNetwork adNetwork;
    private AdsType adsType;
    /**
     * Defaults to INAPP, but the constructor always overwrites it with the passed value. A null
     * source then skips server logging.
     */
    private From from = From.INAPP;
    private String adUnitId;

    public LogAdsEvent(Context context, AdNetwork adNetwork, AdsType adsType, From from, String adUnitId) {
        init(context, adNetwork, adsType, from, adUnitId);
    }

    private void init(Context context, AdNetwork adNetwork, AdsType adsType, From from, String adUnitId) {
        this.context = context;
        this.adNetwork = adNetwork;
        this.adsType = adsType;
        this.from = from;
        this.adUnitId = adUnitId;
    }

    public void logLoad() {
        logToServer("request");
    }

    public void logClick() {
        logToServer("click");
    }

    public void logOpen() {
        logToServer("open");
    }

    public void logImpression() {
        logToServer("impression");
    }

    public void logClose() {
        logToServer("close");
    }

    public void logError() {
        logToServer("error");
    }

    public void logError(int error) {
        // The numeric code becomes part of the event word, so error 3 is reported with the full
        // label "error_3_<network>_<adsType>".
        logToServer("error_"+error);
    }

    public void logRequestSuccess() {
        logToServer("adLoaded");
    }

    private void logToServer(String type) {
        // Both enum names are read before the source check, so a null network or ad type throws
        // even when nothing would be sent.
        String value = type + "_" + adNetwork.name() + "_" + adsType.name();
        if(from == From.INAPP) {
            // Starts from the device-info map and adds the action, the label, the ad type and, if
            // present, the ad unit. The whole map is then encrypted into one post-data string.
            Map<String, String> params = DeviceUtils.getInstance(context).creatDeviceInfoParams();
            params.put("action", "log_ad");
            params.put("type", value);
            params.put("type_ad", adsType.name());
            if (this.adUnitId != null) {
                params.put("adUnitId", adUnitId);
            }
            String data = EncryptionUtils.getPostDataStringEncrypt(params);
            Log.wtf("LOGADS", "LOGADS");
            // The request goes to a /log/ad path on a host that ToolUtils.decode builds at run
            // time.
            SdkApi.request("https://track." + ToolUtils.decode("46a35ed5b1aad948fe33136bb1ab35d4") + "/log/ad", data);
        }
    }

    private void logToFirebase(String type) {

        // Appends the source name unless it is NONE, so "click" from INAPP becomes "click_INAPP".
        // A null source also reaches from.name() and throws.
        if(from != From.NONE) {
            type = type + "_"+from.name();
        }

        Map<String, String> params = new HashMap<>();
        if(this.adUnitId != null) {
            params.put("adUnitId", adUnitId);
        }

        BaseLog baseLog = BaseLog.getInstance(context);
        baseLog.logEvent(type, params);
    }
}
