/*
 * One ad platform entry: its name, a test id and a show count.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.advert

data class Platform(
    val platform: String,
    val test_id: String,
    val show_times: Int
){
    override fun toString(): String {
        return "Platform(platform=$platform, test_id=$test_id, show_times=$show_times)"
    }
}
