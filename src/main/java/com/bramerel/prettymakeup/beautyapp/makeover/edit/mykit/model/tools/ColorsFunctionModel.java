/*
 * Describes the paid Colors tool entry. Its unlock state comes from the "colors" feature key and
 * its free allowance from the COLORS purchase type. Navigation to "/ToolsFragment/ColorsFragment"
 * is overridden to set both tools flags true, and equality and analytics are inherited from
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

public class ColorsFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_color;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_color);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Colors";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/ColorsFragment";
    }

    @Override
    protected boolean isInAppPurchase() {
        return PurchaseRules.isFeatureUnlocked("colors");
    }

    @Override
    public boolean isFreeFunction() {
        // Not free, so access rests on isInAppPurchase and getFreeCount.
        return false;
    }

    @Override
    public int getFreeCount() {
        // Uses getProductFreeLimit keyed by the enum name "COLORS".
        return PurchaseRules.getProductFreeLimit(PurchaseInfo.PurchaseType.COLORS.name());
    }

    @Override
    public boolean routerTofunction() {
        // Matches the base method apart from both tools flags being true; the fixed link always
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
