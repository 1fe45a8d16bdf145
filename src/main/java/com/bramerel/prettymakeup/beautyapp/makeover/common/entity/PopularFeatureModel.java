/*
 * Builds the help entry for a popular feature: title and description string ids, a raw video id
 * and a router path.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.entity;

import android.text.TextUtils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class PopularFeatureModel {
    public int titleRes;
    public int videoRaw;
    public int contentRes;
    public String router;

    public static PopularFeatureModel buildModle(String type) {
        // Stays null for any type other than "reshape" or "smooth", including a null type, so
        // callers must handle a null result.
        PopularFeatureModel model = null;
        // Matching is exact and case-sensitive.
        if (TextUtils.equals("reshape", type)) {
            model = new PopularFeatureModel();
            model.titleRes = R.string.edit_main_reshape;
            model.videoRaw = R.raw.beauty_help_reshape;
            model.contentRes = R.string.help_description_reshape;
            model.router = "/ReshapeFragment";
        }
        else if (TextUtils.equals("smooth", type)) {
            model = new PopularFeatureModel();
            model.titleRes = R.string.edit_main_smooth;
            model.videoRaw = R.raw.beauty_help_smooth;
            model.contentRes = R.string.help_description_smooth;
            model.router = "/SmoothFragment";
        }

        return model;

    }
}
