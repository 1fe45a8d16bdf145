/*
 * Retouch entry for firming, routed to the wrinkle-removal screen and not marked free. Purchase
 * state and free count are both looked up under the "firm" key.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class FirmFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_wrinkle_normal;
    }

    @Override
    public String getLink() {
        return "/RemoveWrinkleFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_wrinkle);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Firm";
    }

    @Override
    public boolean isFreeFunction() {
        return false;
    }

    @Override
    protected boolean isInAppPurchase() {
        // Purchased only when the purchase manager records the "firm" key. In isUnlock, the global
        // always-free rule is checked before this.
        return PurchaseManager.instance.isPurchased("firm");
    }

    @Override
    public int getFreeCount() {
        // Returns the count for "firm" directly, whatever isUnlock reports.
        return PurchaseRules.getFreeCount("firm");
    }
}
