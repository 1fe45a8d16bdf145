/*
 * Describes the Sculpt retouch entry, the paid one among these retouch models: its unlock state
 * comes from the "sculpt" feature key and its free allowance from the SCULPT purchase type.
 * Navigation to "/SculptFragment", equality and analytics are inherited from RetouchFunctionModel.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class SculptFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_sculpt_normal;
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_sculpt);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Sculpt";
    }

    @Override
    protected boolean isInAppPurchase() {
        return PurchaseRules.isFeatureUnlocked("sculpt");
    }

    @Override
    public String getLink() {
        return "/SculptFragment";
    }

    @Override
    public boolean isFreeFunction() {
        // Marked not free, so access depends on isInAppPurchase and getFreeCount below.
        return false;
    }

    @Override
    public int getFreeCount() {
        // name() yields the enum constant's own name, "SCULPT", which serves as the lookup key.
        return PurchaseRules.getFreeCount(PurchaseInfo.PurchaseType.SCULPT.name());
    }

}
