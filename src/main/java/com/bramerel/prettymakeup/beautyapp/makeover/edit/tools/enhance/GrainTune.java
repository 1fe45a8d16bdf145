/*
 * Adds a film-grain layer to a GL filter from a 256x256 RGBA texture built out of a bundled grain
 * image. m() runs super.m(), finds the grainLookupTexture uniform in program b, creates the
 * texture and loads the image's pixels into sourceBytes. setStrength only records a target; l()
 * calls updateGrainTexture before super.l(), so rendering, uploading and binding the grain happen
 * there, on texture unit 1.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.makeup.library.common.util.BitmapUtil;
import com.meitu.core.processor.FilterProcessor;
import com.meitu.core.util.CryptUtil;
import com.meitu.library.application.BaseApplication;
import com.meitu.library.opengl.effect.tune.a_2;

import java.nio.ByteBuffer;

public class GrainTune extends a_2 {
    private int grainTextureId = 0;
    private float appliedStrength, targetStrength;
    private int grainLocation = -1;
    private int textureWidth = 256;
    private int textureHeight = 256;
    /**
     * Output of the grain render, sized for RGBA at 256x256: 256 * 256 * 4 = 262144 bytes, reused
     * for every render and upload.
     */
    byte[] bytes = new byte[textureWidth * textureHeight * 4];
    byte[] sourceBytes = null;


    private float randomInRange(float min, float max) {
        return (float) Math.random() * (max - min) + min;
    }

    public GrainTune(Context context) {
        super(context);
    }


    private void updateGrainTexture() {
        // re-render the grain texture only when the strength changed noticeably
        if (Math.abs(targetStrength-appliedStrength) > 0.05) {
            // Later calls compare against this value. Example: a target of 0.5 after 0.0 differs
            // by 0.5, so the texture re-renders; a later 0.53 differs by only 0.03 and the 0.5
            // grain stays.
            appliedStrength = targetStrength;
            FilterProcessor.renderGrainFilter(sourceBytes, bytes, appliedStrength);
            ByteBuffer grainBuffer = ByteBuffer.wrap(bytes);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, grainTextureId);
            GLES20.glTexSubImage2D(
                    GLES20.GL_TEXTURE_2D,
                    0,
                    0,
                    0,
                    textureWidth,
                    textureHeight,
                    GLES20.GL_RGBA,
                    GLES20.GL_UNSIGNED_BYTE,
                    grainBuffer
            );
            grainBuffer.clear();


        }
        // grain texture
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, grainTextureId);
        GLES20.glUniform1i(grainLocation, 1);
    }

    @Override
    protected void l() {
        updateGrainTexture();
        super.l();
    }

    @Override
    protected void m() {
        super.m();
        grainLocation = GLES20.glGetUniformLocation(b, "grainLookupTexture");
        grainTextureId = TextureFactory.createTexture(textureWidth, textureHeight);

        // This local array shadows the field and holds the asset's bytes only until they are
        // decoded; sourceBytes stays null if no bytes come back or the bitmap cannot be decoded or
        // used.
        byte[] bytes = CryptUtil.deCryptFile2BytesAssets("style/grain.jpg", true, BaseApplication.a().getAssets());
        if (bytes != null) {
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null && BitmapUtil.isAvailable(bitmap)) {
                sourceBytes = BitmapUtil.getPixelBytes(bitmap);
            }
        }
    }

    public void setStrength(float strength) {
        targetStrength = strength;
    }

    public GrainTune(Context mContext, String filepath_v, String filepath_f) {
        super(mContext, filepath_v, filepath_f);
    }
}
