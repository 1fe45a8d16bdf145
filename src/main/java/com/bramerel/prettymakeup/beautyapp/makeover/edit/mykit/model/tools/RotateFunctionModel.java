/*
 * Describes the free Rotate tool entry, reported as "Rotate" and routed to
 * "/ToolsFragment/RotationFragment". Navigation is overridden to set both tools flags true, while
 * equality by drawable id and analytics are inherited from ToolsFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public class RotateFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_sub_canvas_rotate_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_rotate);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Rotate";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/RotationFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }

    @Override
    public boolean routerTofunction() {
        // Unlike the inherited routerTofunction, this passes true for both tools flags. The
        // constant link means it always navigates and returns true.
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
