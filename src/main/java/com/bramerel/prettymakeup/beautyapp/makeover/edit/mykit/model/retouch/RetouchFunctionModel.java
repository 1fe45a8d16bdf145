/*
 * Base for the retouch entries of the kit: each subclass supplies a drawable id, an untranslated
 * name and a route path, and this class turns them into equality, analytics and navigation. Two
 * models are equal when both are RetouchFunctionModel instances with the same drawable id, and
 * hashCode returns that same id so hashed sets and maps agree with equals.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.retouch;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public abstract class RetouchFunctionModel extends BaseFunctionModel {

    public abstract int getImageRes();

    protected abstract String getFunctionNameNoTranslate();

    protected abstract String getLink();

    @Override
    public boolean equals(@Nullable Object o) {
        if (o == null) {
            return false;
        }

        if (this == o) {
            return true;
        }

        if (o instanceof RetouchFunctionModel) {
            // Only the drawable id is compared, so each subclass must return a distinct drawable
            // for its entry to stay distinct from the others.
            return getImageRes() == ((RetouchFunctionModel) o).getImageRes();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getImageRes();
    }

    @Override
    public void reportSavedToMykitManage() {
        // Reports the fixed untranslated name rather than getFunctionName(Context), so the logged
        // value is the same in every locale.
        AnalyticsHelper.logEvent("mykit_saved_with_feature",
            "feature_name",
            getFunctionNameNoTranslate());
    }

    @Override
    public boolean routerTofunction() {
        // A null or empty link returns false without navigating; otherwise the route opens with
        // both tools flags false and the call returns true.
        if (!TextUtils.isEmpty(getLink())) {
            Bundle bundle = getARouterBundle();
            EditARouter.getInstance().build(getLink())
                       .withBundle(bundle)
                       .setInTools(false)
                       .setBackToTools(false)
                       .navigation();
            return true;
        }

        return false;
    }

}
