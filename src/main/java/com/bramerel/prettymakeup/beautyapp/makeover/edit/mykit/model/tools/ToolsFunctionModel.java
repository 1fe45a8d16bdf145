/*
 * Base for the tool entries of the kit, mirroring RetouchFunctionModel. Subclasses supply a
 * drawable id, an untranslated name and a route path. Equality requires a ToolsFunctionModel with
 * the same drawable id, so a tool entry never equals a retouch entry even when their drawables
 * match. The default navigation sets both tools flags false, but the Blur, Bokeh, Colors, Crop,
 * Enhance, Eraser, Prism, Relight, Rotate and Vignette entries each override it with true.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.tools;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.model.BaseFunctionModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

public abstract class ToolsFunctionModel extends BaseFunctionModel {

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

        if (o instanceof ToolsFunctionModel) {
            // Only the drawable id is compared, and hashCode returns the same id, so distinct
            // entries need distinct drawables.
            return getImageRes() == ((ToolsFunctionModel) o).getImageRes();
        }

        return false;
    }

    @Override
    public int hashCode() {
        return getImageRes();
    }

    @Override
    public void reportSavedToMykitManage() {
        // Logs the fixed untranslated name, so the reported value is the same in every locale.
        AnalyticsHelper.logEvent("mykit_saved_with_feature",
            "feature_name",
            getFunctionNameNoTranslate());
    }

    @Override
    public boolean routerTofunction() {
        // A null or empty link returns false without navigating. Otherwise it builds the route
        // with the base bundle and both tools flags false.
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
