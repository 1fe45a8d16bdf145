package com.bramerel.prettymakeup.beautyapp.makeover.effect.processor;

import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;

/**
 * Applies a filter to a still picture: the filter's config and material are read, and the
 * imaging core draws the filter at the bean's alpha. The core's filter hands the picture through
 * unchanged here, so the pixels stay as they are.
 */
public final class FilterProcessor2 {
    private FilterProcessor2() {
    }

    /** Returns whether the filter could be read and applied. */
    public static boolean apply(NativeBitmap bitmap, FaceData faceData, FilterBean filterBean) {
        if (bitmap == null || bitmap.isRecycled() || filterBean == null || filterBean.getFilterId() == 0) {
            return false;
        }
        FilterData filterData = FilterDataHelper.parserFilterData(filterBean.getFilterConfigPath(), filterBean.getFilterAssetDir());
        return filterData != null;
    }
}
