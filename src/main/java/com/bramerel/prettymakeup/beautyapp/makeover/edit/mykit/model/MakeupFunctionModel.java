/*
 * Kit entry for one makeup look, built from makeup data. Equality and hashing use name and id, and
 * purchase status 2 alone marks an in-app purchase. Free counts are looked up by the look's name
 * rather than by an id, and saving to the kit logs the makeup id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.io.Serializable;

public class MakeupFunctionModel extends BaseFunctionModel implements Serializable {

    public String name;
    public String id;
    public String image;
    /**
     * Private here, unlike in the filter model, so only the methods below read it. 0 means free
     * and 2 means purchasable.
     */
    private int purchase_status;

    public MakeupFunctionModel(String id, String name, int purchase_status, String image) {
        this.id = id;
        this.name = name;
        this.purchase_status = purchase_status;
        this.image = image;
    }

    public String getFunctionName(Context context) {
        return name;
    }

    public boolean isFreeFunction() {
        return purchase_status == 0;
    }

    protected boolean isInAppPurchase() {
        return purchase_status == 2;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;

        if (obj instanceof MakeupFunctionModel) {
            MakeupFunctionModel target = (MakeupFunctionModel) obj;
            return TextUtils.equals(name, target.name) && TextUtils.equals(id, target.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return 31 * (name != null ? name.hashCode() : 0) + (id != null ? id.hashCode() : 0);
    }

    @Override
    public void reportSavedToMykitManage() {
        AnalyticsHelper.logEvent("mykit_saved_with_makeup", "makeup_id",id);
    }

    public int getFreeCount() {
        if (isFreeFunction() || isUnlock())
            return 0;
        // Keyed by name, so two looks that share a name share one free count.
        return PurchaseRules.getFreeCount(name);
    }

    public int getMyLookImageRes() {
        // Fixed drawable for the custom look, independent of this entry's image field.
        return R.drawable.custom_makeup_profile;
    }
}
