/*
 * Renders one photo through a single filter at an adjustable strength on a GL surface. bindEffect
 * must come first: it builds the render view over the surface, gives it the bitmap, detects faces
 * once and applies the first filter. applyFilter and setProgress then reuse that face data and
 * render view. Strength is a 0–100 progress, kept both here and on the current FilterBean, and is
 * sent to the renderer divided by 100. After release, later calls only record filter and strength,
 * and getResultBitmap returns null.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.presenter.filter;

import android.content.Context;
import android.text.TextUtils;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.parse.FilterData;
import com.meitu.parse.FilterDataHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.mykit.render.FilterRenderView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.MyKitEffectPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.MyKitFilterEffectView;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;

/**
 * The My Kit filter screen's presenter: draws the photo with the chosen filter (read from its
 * config) at the chosen strength on the editor's surface.
 */
public class FilterPresenter implements MyKitEffectPresenter {

    private MyKitFilterEffectView mView;
    private FilterRenderView mRenderView;
    private FaceData mFaceData;
    private FilterBean mFilter;
    private int mProgress;

    public void attachView(MyKitFilterEffectView view) {
        mView = view;
    }

    public void bindEffect(Context context, MTGLSurfaceView surfaceView, NativeBitmap nativeBitmap, FilterBean filter,
                           int heightPx, int widthPx) {
        mRenderView = new FilterRenderView(context, surfaceView);
        mRenderView.setBitmap(nativeBitmap, false);
        // Face detection runs once per bind, and every later filter switch passes this same face
        // data to the renderer.
        mFaceData = FaceDetector.getInstance().detect(nativeBitmap);
        applyFilter(0, filter);
    }

    /** Switches to filter (position: its place in the My Kit row). */
    public void applyFilter(int position, FilterBean filter) {
        mFilter = filter;
        // Strength starts from the value saved on the bean, so a filter picked again after
        // setProgress reopens at the strength last set.
        mProgress = filter.getFilterAlpha();
        if (mRenderView == null) {
            return;
        }
        // An empty plist path leaves nothing to parse, so null filter data is handed to the
        // renderer.
        FilterData data = TextUtils.isEmpty(filter.getPlistPath()) ? null
                : FilterDataHelper.parserFilterData(filter.getFilterId(), filter.getPlistPath(), filter.getMaterialPath(), 0);
        mRenderView.updateFilter(mFaceData, data);
        // For example, a saved alpha of 60 becomes intensity 0.6.
        mRenderView.setIntensity(mProgress / 100f);
    }

    @Override
    public void setProgress(int progress) {
        mProgress = progress;
        if (mFilter != null) {
            // Written back to the bean so its strength survives a switch to another filter and
            // back (see applyFilter).
            mFilter.setFilterAlpha(progress);
        }
        if (mRenderView != null) {
            mRenderView.setIntensity(progress / 100f);
        }
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public NativeBitmap getResultBitmap() {
        return mRenderView == null || mFilter == null ? null : mRenderView.getResultBitmap();
    }

    @Override
    public void release() {
        if (mRenderView != null) {
            mRenderView.release();
            mRenderView = null;
        }
        mView = null;
    }
}
