/*
 * Read-only capture outcome holding a code (STATE_IDLE or STATE_READY are defined, though any int
 * is accepted), plus a picture entity and native bitmap. The one-argument constructor leaves both
 * null. toString appends the code to the default Object string, so a ready result prints like
 * CameraResult@1a2b_1.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.model;

import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.data.PictureEntity;

public class CameraResult {
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    private int code = 0;
    private PictureEntity picture;
    private NativeBitmap bitmap;

    public PictureEntity getPicture() {
        return picture;
    }

    public NativeBitmap getBitmap() {
        return bitmap;
    }

    public int getCode() {
        return code;
    }

    public CameraResult(int code) {
        this.code = code;
    }

    public CameraResult(int code, PictureEntity picture, NativeBitmap bitmap) {
        this.code = code;
        this.picture = picture;
        this.bitmap = bitmap;
    }

    @Override
    public String toString() {
        return super.toString() + "_" + code;
    }
}
