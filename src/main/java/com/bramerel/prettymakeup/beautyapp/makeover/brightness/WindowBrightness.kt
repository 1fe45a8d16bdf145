/*
 * Reads and writes the window's screen brightness override as an Activity extension property; the
 * setter maps out-of-range values to the no-override constant, so the system brightness applies.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.brightness

import android.app.Activity
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
import android.view.WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF

var Activity.windowBrightness: Float
    get() {
        return window.attributes.screenBrightness
    }
    set(value) {
        window.apply {
            val layoutParams = window.attributes
            // Values outside [0, 1] fall back to the system brightness
            layoutParams.screenBrightness =
                if (value > BRIGHTNESS_OVERRIDE_FULL || (value < BRIGHTNESS_OVERRIDE_OFF)) BRIGHTNESS_OVERRIDE_NONE else value
            // Assigning the attributes back to the window is what makes it apply the new
            // brightness.
            this.attributes = layoutParams
        }
    }
