/*
 * Retouch entry for highlighting, not marked free, that shares its route path with the matte
 * function. routerTofunction opens that screen with the highlight flag set to true, so one screen
 * serves both effects. Unlock and free count key on the highlight product id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class HighlighterFunctionModel extends RetouchFunctionModel {
    @Override
    public int getImageRes() {
        return R.drawable.ic_highlighter_default;
    }

    @Override
    public String getLink() {
        return "/MatteFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_beauty_glow);
    }

    /**
     * Returns false without navigating only when the link is empty. As defined here the link is
     * non-empty, so it navigates and returns true.
     */
    @Override
    public boolean routerTofunction() {
        if (!TextUtils.isEmpty(getLink())) {
            Bundle args = getARouterBundle();
            // true selects highlighter mode on the shared screen, while the matte entry sends
            // false.
            args.putBoolean("args_high_light_key",true);
            EditARouter.getInstance().build(getLink()).withBundle(args).withAnimation(false).setInTools(false).navigation();
            return true;
        }
        return false;
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Highlighter";
    }

    @Override
    public boolean isFreeFunction() {
        return false;
    }

    @Override
    protected boolean isInAppPurchase() {
        // Purchased when the purchase manager reports the highlight product bought, checked after
        // the global always-free rule in isUnlock.
        return PurchaseManager.instance.isPurchased("com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight");
    }

    @Override
    public int getFreeCount() {
        return PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_highlight");
    }
}
