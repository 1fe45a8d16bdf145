/*
 * Holds a filter, its face data and an intensity. On each a() call it renders the filter through a
 * b_2 renderer over two texture/handle pairs, and it swaps the pairs when the result lands in the
 * second one.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.render;

import android.content.Context;
import android.opengl.GLES10;
import android.opengl.GLES20;

import androidx.annotation.FloatRange;

import com.meitu.core.types.FaceData;
import com.meitu.library.opengl.d.a_2;
import com.meitu.library.opengl.tune.e_2;
import com.meitu.parse.FilterData;
import com.meitu.render.b_2;

import java.nio.FloatBuffer;

public class FilterRenderer extends e_2 {

    private FilterData filterData;
    private b_2 renderer = new b_2();
    /**
     * Stays 0 until setIntensity is called.
     */
    private float intensity;
    private FaceData faceData;
    private boolean hasFilter;

    public FilterRenderer(Context context) {
        super(context, 2);
    }

    private void prepareFrame() {
        c(0);
        G.a(F, x_2, y, true);
        A();
    }

    // keep the latest render result in slot 0 of both handle pairs
    private void swapTextures() {
        int m = z[0];
        z[0] = z[1];
        z[1] = m;

        int[] i = A;
        int tmp = i[0];
        i[0] = i[1];
        i[1] = tmp;
    }

    /**
     * A null filterData is ignored, so the previous filter and face data stay in use. Once set,
     * hasFilter stays true.
     */
    public void setFilter(FaceData faceData, FilterData filterData) {
        if (filterData != null) {
            this.faceData = faceData;
            this.filterData = filterData;
            hasFilter = true;
        }
    }

    /**
     * Releases the b_2 renderer's GL resources after the base cleanup, then enables GL blending.
     */
    @Override
    protected void k() {
        super.k();
        if (renderer != null) {
            renderer.glRelease();
        }
        GLES20.glEnable(GLES20.GL_BLEND);
    }

    @Override
    public void a(int featureTexture, FloatBuffer flipVB, FloatBuffer gVB) {
        super.a(featureTexture, flipVB, gVB);
        prepareFrame();

        if (hasFilter) {
            renderer.setFilterData(filterData);
            renderer.setFaceData(faceData);
            renderer.b(intensity);
            int renderTexture = renderer.renderToTexture(z[0], A[0], z[1], A[1], j_2, k_2);
            // A result equal to A[1] means the output is in the second pair, and swapping moves it
            // to slot 0.
            if (renderTexture == A[1]) {
                swapTextures();
            }
        }

        GLES10.glClearColor(a_2.i, a_2.j, a_2.k, 1f);
        B();
    }

    public void setIntensity(@FloatRange(from = 0.0f, to = 1.0f) float intensity) {
        this.intensity = intensity;
    }
}
