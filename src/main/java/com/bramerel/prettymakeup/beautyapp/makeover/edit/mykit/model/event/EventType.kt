/*
 * Defines two compile-time integer constants, EVENT_A as 0 and EVENT_B as 1.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.event

object EventType {
    const val EVENT_A = 0
    const val EVENT_B = 1
}
