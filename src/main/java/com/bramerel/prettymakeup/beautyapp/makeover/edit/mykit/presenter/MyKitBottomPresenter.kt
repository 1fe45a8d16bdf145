package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.presenter

import com.android.component.mvp.mvp.presenter.MvpPresenter
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.view.MyKitBottomView

/**
 * Helpers for the My Kit bottom bar that check for locked functions, strip them, and write lists
 * into MyKitManager. A model counts as usable when it is free or unlocked. filterUnlocked and
 * cacheCopy both store the list they return as the manager's backup. saveFunctions replaces the
 * manager's function list outright.
 */
class MyKitBottomPresenter : MvpPresenter<MyKitBottomView>() {

    /**
     * Stops at the first model that is neither free nor unlocked; an empty list gives false.
     */
    fun hasUnlockedFunction(models: ArrayList<BaseFunctionModel>): Boolean {
        var isUnlockedExsitd = false
        for (model in models) {
            if (!model.isFreeFunction && !model.isUnlock) {
                isUnlockedExsitd = true
                break
            }
        }
        return isUnlockedExsitd
    }

    /**
     * Keeps the input order. The backup gets the filtered list, not the input.
     */
    fun filterUnlocked(models: ArrayList<BaseFunctionModel>): ArrayList<BaseFunctionModel> {
        val list = ArrayList<BaseFunctionModel>()
        for (model in models) {
            if (model.isFreeFunction || model.isUnlock) {
                list.add(model)
            }
        }
        MyKitManager.getInstance().updateBackup(list)
        return list
    }

    fun saveFunctions(models: ArrayList<BaseFunctionModel>) {
        MyKitManager.getInstance().functions = models
    }

    /**
     * Shallow copy: the list is new, but the model objects are shared with customerData.
     */
    fun cacheCopy(customerData: ArrayList<BaseFunctionModel>): ArrayList<BaseFunctionModel> {
        val copy = ArrayList(customerData)
        MyKitManager.getInstance().updateBackup(copy)
        return copy
    }

    /**
     * Returns a new list, so adding or removing items does not change the manager's own list.
     */
    fun getMyKitFunctions(): ArrayList<BaseFunctionModel> {
        val customerData = ArrayList<BaseFunctionModel>()
        customerData.addAll(MyKitManager.getInstance().functions)
        return customerData
    }
}
