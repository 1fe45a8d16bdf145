package com.facebook.adx.ads;

import com.facebook.adx.ads.wrapper.AdSize;

import org.json.JSONObject;

/**
 * Layout settings of a banner or native placement, read from its config JSON (or from the JSON
 * string under its "config" key): "autoload" (boolean), "ad_size" (an AdSize name), "ad_height"
 * (dp), "padding" and "margin" ("left,top,right,bottom" in dp).
 */
public class AdConfig {
    private Boolean autoload;
    private int[] padding;
    private int[] margin;
    private AdSize adSize;
    private int adHeight;

    public AdConfig() {
    }

    public AdConfig parseData(JSONObject json) {
        try {
            JSONObject cfg = json.has("config") ? new JSONObject(json.getString("config")) : json;
            if (cfg.has("autoload")) {
                autoload = cfg.getBoolean("autoload");
            }
            if (cfg.has("ad_size")) {
                adSize = AdSize.valueOf(cfg.getString("ad_size").toUpperCase());
            }
            adHeight = cfg.optInt("ad_height", 0);
            padding = parseBox(cfg.optString("padding", ""));
            margin = parseBox(cfg.optString("margin", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * Each value set in the server config wins; the local config fills the rest.
     */
    public AdConfig mapData(AdConfig server, AdConfig local) {
        autoload = server.autoload != null ? server.autoload : local.autoload;
        padding = server.padding != null ? server.padding : local.padding;
        margin = server.margin != null ? server.margin : local.margin;
        adSize = server.adSize != null ? server.adSize : local.adSize;
        adHeight = server.adHeight > 0 ? server.adHeight : local.adHeight;
        return this;
    }

    private static int[] parseBox(String value) {
        String[] parts = value.split(",");
        if (parts.length != 4) {
            return null;
        }
        int[] box = new int[4];
        for (int i = 0; i < 4; i++) {
            box[i] = Integer.parseInt(parts[i].trim());
        }
        return box;
    }

    public Boolean getAutoload() {
        return autoload;
    }

    public int[] getPadding() {
        return padding;
    }

    public int[] getMargin() {
        return margin;
    }

    /** SMALL when the config names no size. */
    public AdSize getAdSize() {
        return adSize != null ? adSize : AdSize.SMALL;
    }

    public int getAdHeight() {
        return adHeight;
    }
}
