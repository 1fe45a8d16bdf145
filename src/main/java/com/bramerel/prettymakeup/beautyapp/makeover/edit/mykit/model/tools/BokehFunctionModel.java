/*
 * Describes the paid Bokeh tool entry. Its unlock state comes from the "bokeh" feature key and its
 * free allowance from the BOKEH purchase type. Navigation is overridden so the route opens with
 * both tools flags true, while equality by drawable id and analytics are inherited from
 * ToolsFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class BokehFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_bokeh_hex_default;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_bokeh);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Bokeh";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/BokehFragment";
    }

    @Override
    protected boolean isInAppPurchase() {
        return PurchaseRules.isFeatureUnlocked("bokeh");
    }

    @Override
    public boolean isFreeFunction() {
        // Not free, so whether it can be used rests on isInAppPurchase and getFreeCount.
        return false;
    }

    @Override
    public int getFreeCount() {
        // Uses getProductFreeLimit rather than getFreeCount, keyed by the enum name "BOKEH".
        return PurchaseRules.getProductFreeLimit(PurchaseInfo.PurchaseType.BOKEH.name());
    }

    @Override
    public boolean routerTofunction() {
        // Same steps as the base method but with both tools flags true. The fixed link makes the
        // false branch unreachable here.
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
