package com.bramerel.prettymakeup.beautyapp.makeover.effect.processor;

import android.graphics.Bitmap;

import com.bramerel.prettymakeup.beautyapp.makeover.effect.FaceFilterEffect;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.render.StillPictureRender;
import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;
import com.meitu.render.b_2;

/**
 * Applies a filter to a still picture: the filter's config and material are read, and the
 * imaging core's filter render draws it with the face data at the bean's alpha (FaceFilterEffect,
 * on a GL thread of its own); the result replaces the picture's pixels.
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
        if (filterData == null) {
            return false;
        }
        FaceFilterEffect effect = new FaceFilterEffect(bitmap.getWidth(), bitmap.getHeight(), new b_2(), filterData,
                filterBean.getFilterAlpha() / 100f);
        effect.setFaceData(faceData);
        Bitmap result = StillPictureRender.render(effect, bitmap.getImage());
        if (result == null) {
            return false;
        }
        bitmap.setImage(result);
        return true;
    }
}
