package com.bramerel.prettymakeup.beautyapp.makeover.gdpr;

import android.content.Context;
import android.content.SharedPreferences;

import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.AppStatus;
import com.meitu.library.application.BaseApplication;

/**
 * The privacy protocol state ("gdpr_config"): the latest protocol version known (the bundled
 * LOCAL_VERSION until the server reports a newer one, with its content), whether that update is
 * forced, the version the user accepted and whether the user agreed to data use. Agreeing accepts
 * the latest protocol.
 */
public class GDPRConfig {

    /** The protocol bundled with the app; its page is LOCAL_TEXT_FORMAT in the shown language. */
    public static final int LOCAL_VERSION = 1;
    public static final String LOCAL_TEXT_FORMAT = "http://privacy.example/%s/privacy-policy/";

    private static final String KEY_LATEST = "latest_version";
    private static final String KEY_ACCEPTED = "accepted_version";
    private static final String KEY_FORCE = "has_update";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_AGREED = "agreed";

    private static final GDPRConfig INSTANCE = new GDPRConfig();

    public static GDPRConfig getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("gdpr_config", Context.MODE_PRIVATE);
    }

    public int getLatestVersion() { return prefs().getInt(KEY_LATEST, LOCAL_VERSION); }
    public void saveVersion(int version) { prefs().edit().putInt(KEY_LATEST, version).apply(); }
    public boolean isForceUpdate() { return prefs().getBoolean(KEY_FORCE, false); }
    public void setHasUpdate(boolean hasUpdate) { prefs().edit().putBoolean(KEY_FORCE, hasUpdate).apply(); }
    public String getContent() { return prefs().getString(KEY_CONTENT, null); }
    public void saveContent(String content) { prefs().edit().putString(KEY_CONTENT, content).apply(); }

    /** 0 until a protocol was accepted. */
    public int getAcceptedVersion() { return prefs().getInt(KEY_ACCEPTED, 0); }
    public void setProtocolVersion(int version) { prefs().edit().putInt(KEY_ACCEPTED, version).apply(); }

    public boolean isAgreed() { return prefs().getBoolean(KEY_AGREED, false); }

    public void setAgreed(boolean agreed) {
        SharedPreferences.Editor editor = prefs().edit().putBoolean(KEY_AGREED, agreed);
        if (agreed) {
            editor.putInt(KEY_ACCEPTED, getLatestVersion());
        }
        editor.apply();
    }

    /** Data use may start once the user agreed. */
    public boolean isEnabled() {
        return isAgreed();
    }

    /** Without a protocol to show, the consent screen still comes up while privacy screens are
     *  required and the user has not answered it. */
    public boolean shouldShowConsent(AppStatus appStatus) {
        return GdprStatus.isRequired() && !GdprStatus.isChoiceMade();
    }
}
