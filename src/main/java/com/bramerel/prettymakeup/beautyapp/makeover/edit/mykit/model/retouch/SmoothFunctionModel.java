/*
 * Describes the free Smooth retouch entry, which opens "/SmoothFragment" through the inherited
 * RetouchFunctionModel navigation with both tools flags false. Its drawable id is what makes two
 * instances compare equal.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class SmoothFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_smooth_close;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_smooth);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Smooth";
    }

    @Override
    public String getLink() {
        return "/SmoothFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
