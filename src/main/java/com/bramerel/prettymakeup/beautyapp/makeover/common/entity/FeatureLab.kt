/*
 * Holds a length and an optional list of FeatureDemoInfo entries, and decides from those entries
 * whether the lab counts as open.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

import java.util.ArrayList

class FeatureLab {
    val length: Int
    val featureDemoInfos: ArrayList<FeatureDemoInfo>?

    constructor(length: Int, featureDemoInfos: ArrayList<FeatureDemoInfo>?) {
        this.length = length
        this.featureDemoInfos = featureDemoInfos
    }

    /**
     * Returns true if any entry is named exactly "MuscleSticker", whatever its status or the
     * length; a null or empty list gives false.
     */
    fun isFeatureLabOpen(): Boolean {
        var isOpen = false
        if (featureDemoInfos != null && featureDemoInfos!!.isNotEmpty()) {
            for (featureDemoInfo in featureDemoInfos!!) {
                if ("MuscleSticker" == featureDemoInfo.featureDemoName) {
                    isOpen = true
                }
            }
        }
        return isOpen
    }
}
