/*
 * Describes the free Prism tool entry at "/ToolsFragment/PrismFragment", whose label comes from a
 * beauty_main string rather than an edit_ one. Navigation is overridden to set both tools flags
 * true, and equality and analytics are inherited.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public class PrismFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_prism_default;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.beauty_main_prism);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Prism";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/PrismFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }

    @Override
    public boolean routerTofunction() {
        // Differs from ToolsFunctionModel's version only in passing true for both tools flags. The
        // non-empty constant link makes this always return true.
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
