/*
 * Describes the free Stretch retouch entry, reported as "Stretch" but routed to
 * "/HeightenFragment" through the inherited navigation with both tools flags false. Its drawable
 * id decides equality.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class StretchFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_heighten_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_heighten);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Stretch";
    }

    @Override
    public String getLink() {
        return "/HeightenFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
