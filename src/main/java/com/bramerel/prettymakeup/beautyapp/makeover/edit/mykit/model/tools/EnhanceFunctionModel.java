/*
 * Describes the free Enhance tool entry at "/ToolsFragment/EnhanceFragment". Navigation is
 * overridden to set both tools flags true, while equality by drawable id and the "Enhance"
 * analytics name come through ToolsFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public class EnhanceFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_enhance;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_enhance);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Enhance";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/EnhanceFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }

    @Override
    public boolean routerTofunction() {
        // Same as the inherited routerTofunction except both tools flags are true. The constant
        // link means this always navigates and returns true.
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
