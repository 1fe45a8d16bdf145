/*
 * Describes the free Skin Tone retouch entry, which opens "/SkinFragment" through the inherited
 * RetouchFunctionModel navigation with both tools flags false. Its drawable id is what makes two
 * instances compare equal.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class SkinToneFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_skin_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_skin);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Skin Tone";
    }

    @Override
    public String getLink() {
        return "/SkinFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
