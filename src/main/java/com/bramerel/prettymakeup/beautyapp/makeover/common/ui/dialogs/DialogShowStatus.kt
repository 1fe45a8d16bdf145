/*
 * Keeps a single AppPreferences integer, the type of the last dialog recorded as shown.
 * shouldShowDialog compares a requested type against it and writes the new type only when the
 * dialog may show. For non-members this gives a one-way order: 2 can show, then 5, then 10, and
 * each recorded type blocks the lower ones. clearDialogShowStatus resets the stored value.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs

import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences

/**
 * Types 2 and 5 are always stored. Type 10 is stored only for non-members. Any other type leaves
 * the stored value unchanged.
 */
fun saveDialogShowStatus(isMember: Boolean,dialogType: Int){
    if (dialogType==2 || dialogType==5){
        AppPreferences.get().putInt("dialog_show_status",dialogType)
    }else if (dialogType==10){
        if (!isMember){
            AppPreferences.get().putInt("dialog_show_status",dialogType)
        }
    }
}

// Decides whether the dialog of the given type may show and, if so, records it as shown.
fun shouldShowDialog(isMember: Boolean,dialogType: Int): Boolean {
    // When nothing has been stored, the default 0 lets both type 2 and type 5 pass the comparisons
    // below.
    val savedStatus = AppPreferences.get().getInt("dialog_show_status", 0)
    var shouldShow = false
    when (dialogType) {
        2 -> {
            // A non-member with saved 0 gets true here and 2 is stored. A later type-2 call fails
            // because 2 > 2 is false. Members never pass this branch.
            shouldShow = shouldShow || (!isMember && dialogType > savedStatus)
        }

        5 -> {
            // Members always pass. For a non-member, saved 0 or 2 passes, while saved 5 or 10 does
            // not.
            shouldShow = shouldShow || (isMember || dialogType > savedStatus)
        }

        10 -> {
            shouldShow = true
        }

        else -> {
            shouldShow = false
        }
    }
    // Recording happens only on a true result, so a refused request never changes the stored type.
    if(shouldShow) saveDialogShowStatus(isMember,dialogType)
    return shouldShow
}
/**
 * Removing the key brings back the default 0, so types 2 and 5 can show again.
 */
fun clearDialogShowStatus() {
    AppPreferences.get().remove("dialog_show_status")
}
