/*
 * Describes the paid Relight tool entry. Its unlock state comes from the "relight" feature key and
 * its free allowance from getProductFreeLimit on the RELIGHT purchase type. It routes to
 * "/ToolsFragment/EditRelightFragment" with both tools flags true, overriding the base navigation,
 * while equality by drawable id and analytics are inherited.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class RelightFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_sub_canvas_relight_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_relight);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Relight";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/EditRelightFragment";
    }

    @Override
    protected boolean isInAppPurchase() {
        return PurchaseRules.isFeatureUnlocked("relight");
    }

    @Override
    public boolean isFreeFunction() {
        // Not free, so access rests on isInAppPurchase and getFreeCount.
        return false;
    }

    @Override
    public int getFreeCount() {
        // Keyed by the enum name "RELIGHT"; this is the same lookup used by Bokeh and Colors.
        return PurchaseRules.getProductFreeLimit(PurchaseInfo.PurchaseType.RELIGHT.name());
    }

    @Override
    public boolean routerTofunction() {
        // Same as the base method but with both tools flags true; the fixed link always navigates.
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
