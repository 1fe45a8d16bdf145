/*
 * Describes the free Blur tool entry at "/ToolsFragment/BlurFragment". It inherits equality by
 * drawable id and the analytics report from ToolsFunctionModel, but replaces its navigation.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public class BlurFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_blur_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_blur);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Blur";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/BlurFragment";
    }

    @Override
    public boolean routerTofunction() {
        // Differs from the inherited routerTofunction only in setting both tools flags to true
        // instead of false. Because getLink is a fixed non-empty path, this always navigates and
        // returns true.
        if (!TextUtils.isEmpty(getLink())) {
            Bundle bundle = getARouterBundle();
            EditARouter.getInstance().build(getLink())
                .withBundle(bundle)
                .setInTools(true)
                .setBackToTools(true)
                .navigation();
            return true;
        }

        return false;
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }
}
