/*
 * Holds one house ad read from a JSON object and can open its link. Each field is read once, in
 * the constructor. optString gives an empty string for a missing key, so rate is the only field
 * that can be null, which tells a missing rating apart from an empty one. goBrowser starts a view
 * intent for the url with the new-task flag, so it works from a context that is not an activity.
 */
package com.facebook.adx.commons.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

/**
 * A house ad from the library's server.
 */
public class MonsterAd {
    private final String title, description, devName, callAction, icon, banner, rate, url;

    public MonsterAd(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
        devName = json.optString("dev_name");
        callAction = json.optString("call_action");
        icon = json.optString("icon");
        banner = json.optString("banner");
        rate = json.has("rate") ? json.optString("rate") : null;
        url = json.optString("url");
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getDevName() {
        return devName;
    }

    public String getCallAction() {
        return callAction;
    }

    public String getIcon() {
        return icon;
    }

    public String getBanner() {
        return banner;
    }

    public String getRate() {
        return rate;
    }

    public void goBrowser(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
