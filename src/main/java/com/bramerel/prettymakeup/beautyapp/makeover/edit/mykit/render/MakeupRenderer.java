/*
 * Runs a set number of makeup passes per frame through an ArKernelComponent, chaining them over
 * two texture/handle pairs. It releases that engine from the k() hook and pauses it from the m()
 * hook.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.render;

import android.content.Context;
import android.opengl.GLES10;

import com.meitu.library.opengl.d.a_2;
import com.meitu.library.opengl.tune.e_2;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupFrameHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;

import java.nio.FloatBuffer;

public class MakeupRenderer extends e_2 {

    private ArKernelComponent makeupEngine;

    /**
     * Number of passes per frame. Zero or a missing engine means no passes run.
     */
    private int makeupCount;

    public MakeupRenderer(Context context) {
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

    public void setMakeupConfig(int makeupCount, ArKernelComponent engine) {
        this.makeupCount = makeupCount;
        this.makeupEngine = engine;
    }

    @Override
    protected void k() {
        super.k();
        if (makeupEngine != null) {
            makeupEngine.release();
        }
    }

    @Override
    protected void m() {
        super.m();
        if (makeupEngine != null) {
            makeupEngine.pause();
        }
    }

    @Override
    public void a(int featureTexture, FloatBuffer flipVB, FloatBuffer gVB) {
        super.a(featureTexture, flipVB, gVB);
        prepareFrame();

        if (makeupEngine != null) {
            // Each pass first sets MakeupFrameHelper's current index. With makeupCount 3 the
            // engine runs for indexes 0, 1 and 2, each time starting from slot 0.
            for (int index = 0; index < makeupCount; index++) {
                MakeupFrameHelper.setCurrentIndex(index);
                int result = makeupEngine.renderToTexture(z[0], z[1], A[0], A[1], j_2, k_2);
                // When the output lands in A[1] the pairs swap, so the next pass reads the latest
                // result from slot 0.
                if (result == A[1]) {
                    swapTextures();
                }
            }
        }

        GLES10.glClearColor(a_2.i, a_2.j, a_2.k, 1f);
        B();
    }
}
