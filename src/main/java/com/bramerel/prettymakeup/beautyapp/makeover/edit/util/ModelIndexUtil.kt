/*
 * Returns the position of the first filter or makeup model whose string id parses to the given
 * int. The list is scanned in order, so the earliest duplicate wins.
 */
@file:JvmName("ModelIndexUtil")

package com.bramerel.prettymakeup.beautyapp.makeover.edit.util

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.FilterFunctionModel
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.MakeupFunctionModel

// Ids that are not numeric are skipped
fun indexOfId(models: ArrayList<BaseFunctionModel>, id: Int): Int {
    for ((index, model) in models.withIndex()) {
        // Models of any other subtype are passed over without any check.
        when (model) {
            is FilterFunctionModel ->
                try {
                    // For example, an id of "12" matches 12 and returns that model's index.
                    val mId = Integer.parseInt(model.id)
                    if (mId == id) {
                        return index
                    }
                } catch (e: Exception) {
                }
            is MakeupFunctionModel -> {
                try {
                    val mId = Integer.parseInt(model.id)
                    if (mId == id) {
                        return index
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
    // This is returned for an empty list or when nothing matches.
    return -1
}
