/*
 * Opens a Google Play support page whose hl parameter matches the app language from LanguageUtil.
 * Chinese is split by country, Portuguese, German, Spanish and Russian each get their own page,
 * and every other language falls back to English.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs

import android.content.Context

fun openLocalizedSupportPage(context: Context) {
    val language = com.makeup.library.common.util.LanguageUtil.getAppLanguage(context)
    // Only the language code is matched, so for example pt-BR and pt-PT both open the pt page.
    when (language.locale.language) {
        "zh" -> {
            // Only China gets the Simplified page. zh-TW, zh-HK or zh with no country all get the
            // zh-HK page.
            if (language.locale.country == "CN") {
                com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?hl=zh-Hans&ref_topic=1689236")
            } else {
                com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?hl=zh-HK&ref_topic=1689236")
            }
        }
        "pt" -> {
            com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?&hl=pt")
        }
        "de" -> {
            com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?&hl=de")
        }
        "es" -> {
            com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?&hl=es")
        }
        "ru" -> {
            com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?&hl=ru")
        }
        else -> {
            // Any unlisted language, such as fr or ja, opens the English page.
            com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator.openUrl(context, "https://support.google.com/goplay/answer/7018481?hl=en&ref_topic=1689236")
        }
    }
}
