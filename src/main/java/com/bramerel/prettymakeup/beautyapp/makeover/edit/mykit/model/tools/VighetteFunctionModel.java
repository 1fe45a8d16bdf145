/*
 * Describes the free Vignette tool entry. The class name is spelled "Vighette", but it reports
 * "Vignette" and routes to "/ToolsFragment/VignetteFragment". Navigation is overridden to set both
 * tools flags true, and equality and analytics are inherited from ToolsFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public class VighetteFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_vignette_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_vignette);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Vignette";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/VignetteFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }

    @Override
    public boolean routerTofunction() {
        // Matches the base method apart from both tools flags being true; the constant link always
        // leads to navigation.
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

}
