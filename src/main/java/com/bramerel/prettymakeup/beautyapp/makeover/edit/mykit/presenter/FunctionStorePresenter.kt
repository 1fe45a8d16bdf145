/*
 * Runs the tabbed function store screen: it shows a one-time tip for the makeup and filter tabs,
 * supplies tab titles, and scales lengths for some languages. Store state goes through shared
 * singletons. resetManager takes a MyKitManager backup, and onDestroy clears both the repository's
 * cached models and that backup. A backup therefore lasts only while the store is open.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter

import com.makeup.library.common.util.LanguageUtil
import com.makeup.library.common.util.ToastUtil
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MyKitModelRepository
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.FunctionStoreView
import com.android.component.mvp.mvp.presenter.MvpPresenter

class FunctionStorePresenter : MvpPresenter<FunctionStoreView>() {

    fun showTipIfNeeded(position: Int) {
        // Each tip shows once. The preference reads true until the tip is first shown and is then
        // stored as false. Positions 2 and 3 are the makeup and filter tabs in titles order.
        if (position == 2 && AppPreferences.getInstance().getBoolean("mykit_makeup_tip", true)) {
            ToastUtil.showToast(mActivity, R.string.my_kit_makeup_toast)
            AppPreferences.getInstance().putBoolean("mykit_makeup_tip", false)
        } else if (position == 3 && AppPreferences.getInstance().getBoolean("mykit_filter_tip", true)) {
            ToastUtil.showToast(mActivity, R.string.my_kit_filter_toast)
            AppPreferences.getInstance().putBoolean("mykit_filter_tip", false)
        }
    }

    /**
     * For example, len 100 gives 70 for "ru" and 80 for "de", and stays 100 for any other or null
     * language. toInt truncates, so 15 in "ru" gives 10.5, which becomes 10.
     */
    fun scaleByLanguage(len: Int): Int {
        var scaleRatio = 1.0
        val lang = LanguageUtil.getCurrentLanguage()
        if (lang != null) {
            when (lang) {
                "ru" -> scaleRatio = 0.7
                "pt", "es", "de" -> scaleRatio = 0.8
            }
        }
        val retValue = len * scaleRatio
        return retValue.toInt()
    }

    /**
     * The order must match the tab positions that showTipIfNeeded checks. It is rebuilt from
     * mActivity strings on each access.
     */
    val titles: ArrayList<String>
        get() {
            val titlesArray = arrayOf(
                mActivity.getString(R.string.edit_title), mActivity
                    .getString(R.string.edit_tools), mActivity
                    .getString(R.string.make_up_title), mActivity
                    .getString(R.string.edit_main_filter))
            return arrayListOf(*titlesArray)
        }

    fun resetManager() {
        MyKitManager.getInstance().backupFunctions()
    }

    override fun onDestroy() {
        MyKitModelRepository.getInstance().clearCachedModels()
        MyKitManager.getInstance().clearBackup()
    }
}
