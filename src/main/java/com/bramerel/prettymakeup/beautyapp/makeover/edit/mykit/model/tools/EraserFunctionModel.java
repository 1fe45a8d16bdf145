/*
 * Describes the paid Eraser tool entry. Unlike the other paid entries, its unlock check goes to
 * PurchaseManager.INSTANCE.isPurchased with a full product id, and its free count is looked up
 * with that same id string instead of an enum name. Navigation is overridden to set both tools
 * flags true, and equality and analytics are inherited from ToolsFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class EraserFunctionModel extends ToolsFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_eraser_feature;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_eraser);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Eraser";
    }

    @Override
    public String getLink() {
        return "/ToolsFragment/EraserFragment";
    }

    @Override
    protected boolean isInAppPurchase() {
        // This id string must stay identical to the one in getFreeCount, or the purchase check and
        // the free allowance would refer to different products.
        return PurchaseManager.INSTANCE.isPurchased("com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser");
    }

    @Override
    public boolean isFreeFunction() {
        // Not free, so access rests on isInAppPurchase and getFreeCount.
        return false;
    }

    @Override
    public int getFreeCount() {
        return PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser");
    }

    @Override
    public boolean routerTofunction() {
        // Mirrors the base method with both tools flags set true; the fixed link always navigates.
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
