package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.render;

import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;
import com.meitu.face.ext.MTFaceData;

import java.util.HashMap;

/**
 * What the AR kernel asks its host for each frame: textures and FBOs per render level, the parts to
 * draw and the faces.
 */
public interface RenderDataProvider {
    int getTextureCount(int renderTextureLevel);

    int getFboCount();

    HashMap<Integer, MakeupParam> getMakeupParams(int renderTextureLevel);

    MTFaceData getFaceData();
}
