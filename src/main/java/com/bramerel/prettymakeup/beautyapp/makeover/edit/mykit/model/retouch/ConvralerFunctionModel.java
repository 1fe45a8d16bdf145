/*
 * Retouch entry whose untranslated name is "Concealer", while its icon, string and route use the
 * black-eye resources. It is marked free.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class ConvralerFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_main_black_eye_normal;
    }

    @Override
    public String getLink() {
        return "/BlackEyeFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_black_eye);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        // Fixed English label returned whatever the device locale, unlike getFunctionName.
        return "Concealer";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
