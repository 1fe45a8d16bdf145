/*
 * Abstract base for an editing function that can be offered in the kit. Subclasses supply a name
 * and a free flag, and may override the purchase check, routing and free count. isUnlock joins a
 * global always-free rule with the overridable purchase check.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model;

import android.content.Context;
import android.os.Bundle;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.MyKitManager;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.io.Serializable;

public abstract class BaseFunctionModel implements Serializable {

    public abstract String getFunctionName(Context context);

    public abstract boolean isFreeFunction();

    protected boolean isInAppPurchase() {
        return false;
    }

    protected Bundle getARouterBundle() {
        return new Bundle();
    }

    public boolean routerTofunction() {
        return false;
    }

    public boolean isNew() {
        return false;
    }

    public boolean isInMykit() {
        return MyKitManager.getInstance().isInBackup(this);
    }

    /**
     * Returns true whenever the global always-free rule holds. Otherwise the result comes entirely
     * from isInAppPurchase, which is false here.
     */
    public boolean isUnlock() {
        if (PurchaseRules.isAlwaysFree())
            return true;
        return isInAppPurchase();
    }

    public void reportSavedToMykitManage() {

    }

    public int getFreeCount() {
        return 0;
    }
}
