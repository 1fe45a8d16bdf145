package com.facebook.adx.commons;

import android.content.Context;

import com.facebook.adx.ads.AdsUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdUtils {
    /**
     * The networks of a placement config: its "networks" array of {network, id, ad_rate?, layout?},
     * or null when the config has none.
     */
    public static JSONArray getNetworkList(Context context, String placement, String configJson) {
        try {
            JSONObject json = new JSONObject(configJson);
            if (json.has("networks")) {
                return json.getJSONArray("networks");
            }
        } catch (Exception e) {
            LogUtils.log("MON", "NO NETWORKS FOR " + placement);
        }
        return null;
    }

    /** True when the placement may show in the user's country (same rule as AdsUtils.checkTarget). */
    public static boolean checkTarget(Context context, JSONObject json, String placement) {
        return AdsUtils.checkTarget(context, json);
    }
}
