/*
 * Drives a FilterRenderer on an MTGLSurfaceView. v() builds the renderer from the base class's
 * context field c, and updateFilter and setIntensity pass their values to that renderer, held in
 * d, then call w().
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.render;

import android.content.Context;

import androidx.annotation.FloatRange;

import com.meitu.core.types.FaceData;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.h.d_2;
import com.meitu.parse.FilterData;

public class FilterRenderView extends d_2<FilterRenderer> {

    public FilterRenderView(Context context, MTGLSurfaceView glSurfaceView) {
        super(context, glSurfaceView, null);
    }

    @Override
    protected FilterRenderer v() {
        return new FilterRenderer(c);
    }

    public void updateFilter(FaceData faceData, FilterData filterData) {
        d.setFilter(faceData, filterData);
        w();
    }

    public void setIntensity(@FloatRange(from = 0.0f, to = 1.0f) float intensity) {
        d.setIntensity(intensity);
        w();
    }
}
