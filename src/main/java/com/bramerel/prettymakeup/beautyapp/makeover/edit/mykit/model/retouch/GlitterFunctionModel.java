/*
 * Retouch entry for glitter, not marked free. Its unlock check and its free count both key on the
 * same glitter product id, so the purchase and its free-use counter stay tied to one string.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class GlitterFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_glitters_default;
    }

    @Override
    public String getLink() {
        return "/GlitterFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_glitter);
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Glitter";
    }

    @Override
    public boolean isFreeFunction() {
        return false;
    }

    @Override
    protected boolean isInAppPurchase() {
        // Purchased when the purchase manager reports this product bought. isUnlock checks the
        // global always-free rule before calling this.
        return PurchaseManager.instance.isPurchased("com.bramerel.prettymakeup.beautyapp.makeover.unlock_glitter");
    }

    @Override
    public int getFreeCount() {
        // Looked up under the same product id regardless of unlock state.
        return PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_glitter");
    }
}
