/*
 * Retouch entry for reshaping, marked free. It supplies its icon, route path and localized name
 * from resources, gives "Reshape" as its untranslated name, and inherits purchase and routing
 * behaviour.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class ReshapeFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_main_reshape_normal;
    }

    @Override
    public String getLink() {
        return "/ReshapeFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_reshape);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Reshape";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
