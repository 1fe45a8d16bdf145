/*
 * Immutable pair of a feature demo name and an integer status, both set by the constructor.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity

class FeatureDemoInfo {
    val featureDemoName: String
    val status: Int

    constructor(featureDemoName: String, status: Int) {
        this.featureDemoName = featureDemoName
        this.status = status
    }
}
