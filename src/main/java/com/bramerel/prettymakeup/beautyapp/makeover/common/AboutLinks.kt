/*
 * Extension functions that give AboutActivity its privacy and terms actions, each opening a
 * string-resource URL through ActivityNavigator; the view-setup and cancel-button hooks have empty
 * bodies.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common

import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator

fun AboutActivity.setView() {
}

fun AboutActivity.toPrivacyPage() {
    ActivityNavigator.openUrl(
        this,
        getString(R.string.app_web_privacy)
    )
}

fun AboutActivity.toTos() {
    ActivityNavigator.openUrl(
        this,
        getString(R.string.app_web_terms)
    )
}

fun AboutFragment.initCancelBtn() {
}
