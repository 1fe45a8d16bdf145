/*
 * Holds a config version and the mutable list of ad slots it describes.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert

data class AdConfig2(
    val config_version : Int,
    val ads: MutableList<AdSlot>
){
    override fun toString(): String {
        return "Ads(config_version=$config_version, ads=$ads)"
    }

}
