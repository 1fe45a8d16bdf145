/*
 * Retouch entry for beauty magic, marked free. Its router override opens its screen with animation
 * on, unlike the highlighter and matte entries. It still reports a free count under the
 * beauty-magic product id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

public class MagicFunctionModel extends RetouchFunctionModel {

    @Override
    public int getImageRes() {
        return R.drawable.ic_main_beauty_magic_normal;
    }

    @Override
    protected String getLink() {
        return "/BeautyMagicFragment";
    }

    @Override
    public String getFunctionName(Context context) {
        return context.getString(R.string.edit_main_beauty_magic);
    }

    /**
     * Navigates only for a non-empty link. The fixed link here is non-empty, so the call returns
     * true, passing the bundle unchanged.
     */
    @Override
    public boolean routerTofunction() {
        if (!TextUtils.isEmpty(getLink())) {
            Bundle args = getARouterBundle();
            EditARouter.getInstance().build(getLink()).withBundle(args).withAnimation(true).setInTools(false).navigation();
            return true;
        }
        return false;
    }

    @Override
    protected String getFunctionNameNoTranslate() {
        return "Magic";
    }

    @Override
    public boolean isFreeFunction() {
        return true;
    }

    @Override
    public int getFreeCount() {
        // Returned whatever isFreeFunction says, because this override does not check free or
        // unlock state.
        return PurchaseRules.getFreeCount("com.bramerel.prettymakeup.beautyapp.makeover.unlock_beautymagic");
    }
}
