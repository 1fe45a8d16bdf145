/*
 * Saves an AdvertBean as a serialized object under the "files" directory and reads it back. It
 * also provides activity extensions that show a promotion dialog and request pop-up adverts
 * through BusinessRequests. The dialog is gated by shouldShowDialog with type 2, so for a
 * non-member it passes at most once until clearDialogShowStatus is called.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs

import androidx.fragment.app.FragmentActivity

import com.makeup.library.common.util.PathUtil
import com.makeup.library.common.util.FileUtil
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdIds
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertBean
import com.bramerel.prettymakeup.beautyapp.makeover.advert.AdvertInfos
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules

fun readAdvertBean(): AdvertBean? {
    return loadAdvertBean()
}

private fun loadAdvertBean(): AdvertBean? {
    // The as? cast turns a read object of any other type into null instead of throwing.
    return FileUtil.readObject(PathUtil.getDirPath("files") + "advertBean") as? AdvertBean
}

/**
 * Null beans are ignored. The write is handed to ExecutorUtil's executor, and readAdvertBean does
 * not wait for it to finish.
 */
fun writeAdvertBean(advertBean: AdvertBean?) {
    if (advertBean == null) return
    com.makeup.library.common.util.ExecutorUtil.getExecutor().execute {
        FileUtil.writeObject(PathUtil.getDirPath("files") + "advertBean", advertBean)
    }
}

fun FragmentActivity.showPromotionDialog(fromPage: String, newAdvertBean: AdvertBean) {
    // A true result here also records type 2 as shown. For members, type 2 never passes.
    if (shouldShowDialog(com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences.isMember(this), 2)) {
        runOnUiThread {
        }
    }
}

/**
 * Page names that callers pass as fromPage.
 */
const val PAGE_SS = "SS"
const val PAGE_HOME = "Home"

fun FragmentActivity.checkAndShowPromotionDialog(fromPage: String, promotionCallback: PromotionCallback?) {
}

fun MakeupHomeActivity.requestNormalPopUpDialog() {
    // The request carries PurchaseRules.isAlwaysFree() and the AdIds.PopUpDialog id.
    BusinessRequests.fetchAdverts(object : com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback<AdvertInfos>() {
        override fun onResult(success: Boolean, message: String, msgId: String?, response: com.makeup.library.http.DataModel<AdvertInfos>) {
        }
    }, PurchaseRules.isAlwaysFree(), AdIds.PopUpDialog)
}

fun MakeupHomeActivity.requestTaskPopUpDialog(taskType: Int) {
    // taskType is passed straight through as the request's only argument.
    BusinessRequests.fetchAdvertsByMaterial(object : DataModelCallback<AdvertInfos>() {
        override fun onResult(success: Boolean, code: String, msg: String, response: com.makeup.library.http.DataModel<AdvertInfos>) {
        }
    }, taskType)
}

const val KEY_HAS_SHOW_MATERIAL = "key_has_show_material"

/**
 * Returns false for every id, so PromotionCheckTask always reports false without showing the
 * dialog.
 */
fun checkNewMaterial(materialId: Int): Boolean {
    return false
}
