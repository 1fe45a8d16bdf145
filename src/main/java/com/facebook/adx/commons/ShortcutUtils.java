/*
 * Publishes one dynamic launcher shortcut that opens a server-configured URL in GameActivity. It
 * does nothing below API 25, where ShortcutManager does not exist, when the config has no URL, or
 * when the service is missing. setDynamicShortcuts replaces the app's whole dynamic list and the
 * id is fixed. So calling this again swaps the shortcut instead of adding another.
 */
package com.facebook.adx.commons;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.facebook.adx.ads.webview.GameActivity;

import java.util.Collections;

public class ShortcutUtils {
    /**
     * Adds the launcher shortcut the server config describes ("shortcut_title", "shortcut_url"):
     * it opens the page in GameActivity.
     */
    public static void initShortcutV25(Context context) {
        if (Build.VERSION.SDK_INT < 25) {
            return;
        }
        AppConfig config = AppConfig.getInstance(context);
        String url = config.getString("shortcut_url", "");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ShortcutManager manager = context.getSystemService(ShortcutManager.class);
        if (manager == null) {
            return;
        }
        // The URL goes in twice: as the intent data and as the EXTRA_URL extra.
        Intent intent = new Intent(context, GameActivity.class);
        // A shortcut intent must have an action, so ACTION_VIEW is set here.
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.putExtra(GameActivity.EXTRA_URL, url);
        // The label falls back to "Games" when the config has no title. The icon is a system
        // drawable.
        ShortcutInfo shortcut = new ShortcutInfo.Builder(context, "adx_game")
                .setShortLabel(config.getString("shortcut_title", "Games"))
                .setIcon(Icon.createWithResource(context, android.R.drawable.ic_media_play))
                .setIntent(intent)
                .build();
        manager.setDynamicShortcuts(Collections.singletonList(shortcut));
    }
}
