/*
 * Check box with the three standard view constructors, each passed straight to AppCompatCheckBox,
 * so it can be inflated from layout XML with or without a default style attribute.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

/** The settings check box (the "save original photo" row). */
public class MaterialCheckBox extends AppCompatCheckBox {

    public MaterialCheckBox(Context context) {
        super(context);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
