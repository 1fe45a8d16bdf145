/*
 * Retouch entry for acne editing, marked free. It has a fixed icon and route path, a localized
 * name resolved through the given Context, and a fixed English name that does not depend on the
 * locale.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class AcneFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_acne;
    }

    @Override
    public String getLink() {
        return "/AcneFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_acne);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Acne";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
