/*
 * Kit entry for one filter, built from filter data with a purchase status and a product id.
 * Equality and hashing use name and id, and the free count depends on unlock state. Saving to the
 * kit logs an analytics event with the filter id.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.makeup.library.common.util.StringUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;

import java.io.Serializable;

public class FilterFunctionModel extends BaseFunctionModel implements Serializable {

    public String name;
    public String id;
    public String image;
    public String productId;
    /**
     * 0 marks a free filter and 2 a purchasable one checked by product id. Any other value never
     * passes isInAppPurchase.
     */
    public int purchase_status;

    public FilterFunctionModel(String id, String name, int purchase_status, String image, String productId) {
        this.id = id;
        this.name = name;
        this.purchase_status = purchase_status;
        this.image = image;
        this.productId = productId;
    }

    public String getFunctionName(Context context) {
        return name;
    }

    public boolean isFreeFunction() {
        return purchase_status == 0;
    }

    protected boolean isInAppPurchase() {
        // All three conditions must hold, so a filter with status 2 counts as purchased only when
        // its product id passes both checks.
        return purchase_status == 2 && StringUtil.isNotEmpty(productId) && PurchaseRules.isUnlockedOrFree(productId);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;

        if (obj instanceof FilterFunctionModel) {
            FilterFunctionModel target = (FilterFunctionModel) obj;
            return TextUtils.equals(name, target.name) && TextUtils.equals(id, target.id);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, with null counting as 0. For example,
        // a null name and a null id give 0.
        return 31 * (name != null ? name.hashCode() : 0) + (id != null ? id.hashCode() : 0);
    }

    @Override
    public void reportSavedToMykitManage() {
        AnalyticsHelper.logEvent("mykit_saved_with_filter", "filter_id", id);
    }

    public int getFreeCount() {
        // Free or unlocked filters report 0. Otherwise the count is looked up by product id.
        if (isFreeFunction() || isUnlock())
            return 0;
        return PurchaseRules.getFreeCount(productId);
    }
}
