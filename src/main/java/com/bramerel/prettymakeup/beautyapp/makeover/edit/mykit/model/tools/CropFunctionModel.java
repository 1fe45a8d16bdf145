/*
 * Describes the free Crop tool entry, which routes to "/ToolsFragment/CutFragment" although it is
 * reported as "Crop". Navigation is overridden to set both tools flags true, and equality by
 * drawable id and analytics are inherited from ToolsFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public class CropFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_canvas_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_cut);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Crop";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/CutFragment";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }

    @Override
    public boolean routerTofunction() {
        // Unlike the inherited version, this sets both tools flags to true. With the constant link
        // it always navigates and returns true.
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
