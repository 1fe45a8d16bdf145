/*
 * Retouch entry for hair dye, marked free, with its icon, route path and localized name taken from
 * resources. getFunctionNameNoTranslate gives "Hair Dye" regardless of locale.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class HairDyeFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_main_hair_dye_normal;
    }

    @Override
    protected String getLink() {
        return "/HairDyeFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_hair_dye);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Hair Dye";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
