/*
 * Retouch entry listed as "Resize", whose icon and route use the scale resources. It is marked
 * free and inherits purchase and routing behaviour. The localized name comes from a string
 * resource through the given Context.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class ResizeFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_main_scale_normal;
    }

    @Override
    public String getLink() {
        return "/ScaleFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_resize);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Resize";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
