// Stand-in for the Meitu GL filter render base. No native renderer here: renderToTexture draws
// nothing and hands back the source texture, so the input passes through unchanged.
package com.meitu.core;

import com.meitu.core.types.FaceData;
import com.meitu.parse.FilterData;

public class MTFilterGLRender {
    protected FaceData faceData;
    protected FilterData filterData;
    protected boolean enabled = true;

    public int renderToTexture(int srcFbo, int srcTexture, int dstFbo, int dstTexture, int width, int height) {
        return srcTexture;
    }

    public void setFaceData(FaceData faceData) {
        this.faceData = faceData;
    }

    public void setFilterData(FilterData filterData) {
        this.filterData = filterData;
    }

    public void glRelease() {
    }
}
