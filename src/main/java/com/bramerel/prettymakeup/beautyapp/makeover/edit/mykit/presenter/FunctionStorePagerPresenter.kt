/*
 * Loads one category of function models for a store page on a background executor and passes the
 * result to the view. The page's functionStoreType, fixed at construction, picks which repository
 * list fills mData (0 retouch, 1 tools, 2 makeup, 3 filters) and the grid span count. onReload
 * shows the loading state and then starts a request. The worker swaps the new list into mData and
 * calls refreshPage with whether it came back empty. unSelectedItem depends on mData holding the
 * list from the last load.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter

import android.content.Context
import com.android.component.mvp.mvp.presenter.MvpPresenter
import com.makeup.library.common.util.ExecutorUtil
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MyKitModelRepository
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.FunctionStorePagerView

class FunctionStorePagerPresenter(val context: Context,
                                  val functionStoreType: Int) : MvpPresenter<FunctionStorePagerView>() {

    /**
     * Replaced in full on each load, so positions found by unSelectedItem match what the last
     * refreshPage showed.
     */
    val mData = ArrayList<BaseFunctionModel>()

    /**
     * Filter pages (type 3) get a 5-column grid; every other type gets 4.
     */
    fun getSpanCount(): Int {
        val count: Int
        if (functionStoreType == 3) {
            count = 5
        } else {
            count = 4
        }
        return count
    }

    /**
     * Only a filter page reloads here and only a makeup page in onReloadMakeup; other page types
     * ignore these calls.
     */
    fun onReloadFilter() {
        if (functionStoreType == 3) {
            onReload(true)
        }
    }

    fun onReloadMakeup() {
        if (functionStoreType == 2) {
            onReload(true)
        }
    }

    /**
     * isRoad is passed only to the makeup and filter getters; retouch and tools loads do not use
     * it.
     */
    fun onReload(isRoad:Boolean) {
        view.showLoading()
        requestData(isRoad)
    }

    /**
     * indexOf matches by equals; a model not on this page gives -1 and nothing is redrawn.
     */
    fun unSelectedItem(functionModel: BaseFunctionModel) {
        val pos = mData.indexOf(functionModel)
        if (pos >= 0) {
            view.notifyItem(pos)
        }
    }

    private fun requestData(isRoad:Boolean) {
        ExecutorUtil.getExecutor().execute {
            val data = ArrayList<BaseFunctionModel>()

            when (functionStoreType) {
                0 -> data.addAll(
                    MyKitModelRepository.getInstance().retouchModels)
                1 -> data.addAll(
                    MyKitModelRepository.getInstance().toolModels)
                2 -> {
                    val makeupModels =
                        MyKitModelRepository.getInstance().getMakeupModels(isRoad)
                    // A null result is treated as an empty list, so the view gets
                    // refreshPage(true) instead of an error.
                    if (makeupModels != null) {
                        data.addAll(makeupModels)
                    }
                }
                3 -> {
                    val filterModels =
                        MyKitModelRepository.getInstance().getFilterModels(isRoad)
                    if (filterModels != null) {
                        data.addAll(filterModels)
                    }
                }
            }

            // The list is built locally first and then swapped into mData in one clear-and-add
            // step.
            mData.clear()
            mData.addAll(data)
            view.refreshPage(mData.isEmpty())
        }
    }
}
