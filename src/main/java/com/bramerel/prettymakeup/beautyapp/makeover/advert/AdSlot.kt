/*
 * Describes one ad slot with its id, types, switch, mode and platforms.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert

data class AdSlot(
    val ad_slot_id: String,
    val ad_slot_types: List<String>,
    val ad_switch: Boolean,
    val mode: Int,
    var prePlatformOrder: Int,
    val platforms: List<Platform>
){
    override fun toString(): String {
        return "AdSlot(ad_slot_id=$ad_slot_id, ad_slot_types=$ad_slot_types, ad_switch=$ad_switch, mode=$mode, prePlatformOrder=$prePlatformOrder, platforms=$platforms)"
    }
}
