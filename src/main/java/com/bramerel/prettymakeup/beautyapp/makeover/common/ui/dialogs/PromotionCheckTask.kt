/*
 * A Runnable that loads the stored AdvertBean. If the bean exists and checkNewMaterial accepts its
 * material id, it asks the activity to show the promotion dialog and reports true. Otherwise it
 * reports false. The callback is optional and runs on whatever thread runs this task.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs

import androidx.fragment.app.FragmentActivity

private class PromotionCheckTask(
    private val activity: FragmentActivity,
    private val fromPage: String,
    private val promotionCallback: PromotionCallback?
) : Runnable {
    override fun run() {
        try {
            val advertBean = readAdvertBean()
            if (advertBean != null && checkNewMaterial(advertBean.materialId)) {
                activity.showPromotionDialog(fromPage, advertBean)
                promotionCallback?.onResult(true)
            } else {
                promotionCallback?.onResult(false)
            }
        } catch (ex: Exception) {
            // An exception from reading the bean or showing the dialog is reported as false rather
            // than propagated.
            promotionCallback?.onResult(false)
        }
    }
}
