/*
 * Describes the free Whiten retouch entry, which opens "/WhitenFragment" through the inherited
 * RetouchFunctionModel navigation with both tools flags false. Its drawable id is what makes two
 * instances compare equal.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class WhitenFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_whiten_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_whiten);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Whiten";
    }

    @Override
    public String getLink() {
        return "/WhitenFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
