/*
 * Retouch entry for brightening, marked free. Its icon, route path and localized name come from
 * resources, with an untranslated English name kept alongside. getFunctionName needs a Context to
 * resolve the string.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class BrightenFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_main_brighten_normal;
    }

    @Override
    public String getLink() {
        return "/BrightenFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_brighten);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Brighten";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
