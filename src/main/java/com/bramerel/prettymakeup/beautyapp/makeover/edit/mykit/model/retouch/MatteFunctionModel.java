/*
 * Retouch entry for matte, not marked free, that opens the same route as the highlighter with the
 * highlight flag set to false. Unlock and free count both key on the matte product id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class MatteFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_main_matte_normal;
    }

    @Override
    public String getLink() {
        return "/MatteFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_beauty_matte);
    }

    @Override
    public boolean routerTofunction() {
        if (!TextUtils.isEmpty(getLink())) {
            Bundle args = getARouterBundle();
            // false selects matte mode on the screen shared with HighlighterFunctionModel, which
            // sends true.
            args.putBoolean("args_high_light_key",false);
            EditARouter.getInstance().build(getLink()).withBundle(args).withAnimation(false).setInTools(false).navigation();
            // Returns true after navigating, and false only for an empty link, which the fixed
            // link here never is.
            return true;
        }
        return false;
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Matte";
    }

    @Override
    public boolean isFreeFunction() {
        return false;
    }

    @Override
    protected boolean isInAppPurchase() {
        // Purchased when the purchase manager reports the matte product bought, checked after the
        // global always-free rule in isUnlock.
        return PurchaseManager.instance.isPurchased("com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter");
    }

    @Override
    public int getFreeCount() {
        return PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_matter");
    }
}
