package com.bramerel.prettymakeup.beautyapp.makeover.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.core.engine.ArKernelComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeupShowTools;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.MyKitEffectPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.MykitMakeUpEffectView;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

/**
 * The My Kit makeup screen's presenter: which makeup look (by its id) and strength each face of the
 * photo gets. With several faces the view is asked to offer the face picker. The photo is drawn
 * with the looks by the AR kernel and shown on the editor's surface, as on the makeup screen.
 */
public class MakeupPresenter implements MyKitEffectPresenter {

    private static final String STATE_FACE = "makeup_face";
    private static final int DEFAULT_PROGRESS = 70;

    /** Face rects in photo pixels, by face index. */
    public SparseArray<Rect> faceRects = new SparseArray<>();

    private MykitMakeUpEffectView mView;
    private NativeBitmap mSource;
    private ArKernelComponent mKernel;
    private MakeupShowTools mShowTools;
    private int mSelectedFace;
    private final SparseIntArray mFaceMakeup = new SparseIntArray();
    private final SparseIntArray mFaceProgress = new SparseIntArray();

    public void attachView(MykitMakeUpEffectView view) {
        mView = view;
    }

    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mSelectedFace = savedInstanceState.getInt(STATE_FACE, 0);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_FACE, mSelectedFace);
    }

    /** Finds the faces and gives each the look makeupId. */
    public void bindEffect(Context context, MTGLSurfaceView surfaceView, NativeBitmap nativeBitmap, MakeupBean makeup,
                           int makeupId, int widthPx) {
        mSource = nativeBitmap;
        mKernel = new ArKernelComponent(context);
        mShowTools = new MakeupShowTools(context instanceof Activity ? (Activity) context : null, surfaceView, mKernel);
        FaceData faces = FaceDetector.getInstance().detect(nativeBitmap);
        faceRects.clear();
        for (int i = 0; i < faces.getFaceCount(); i++) {
            faceRects.put(i, faces.getFaceRect(i));
            mFaceMakeup.put(i, makeupId);
            mFaceProgress.put(i, DEFAULT_PROGRESS);
        }
        if (faceRects.size() > 1 && mView != null) {
            mView.onShowMultiFaceBtn();
        }
        updateFaceEffect();
    }

    /** Gives the selected face the look makeupId. */
    public void selectMakeup(int makeupId) {
        mFaceMakeup.put(mSelectedFace, makeupId);
        updateFaceEffect();
    }

    /** Selects a face; returns the id of the look it has. */
    public int selectFace(int face) {
        mSelectedFace = face;
        return mFaceMakeup.get(face, -1);
    }

    /** Draws the photo with the faces' looks through the kernel and shows it. */
    public void updateFaceEffect() {
        if (mShowTools == null || faceRects.size() == 0) {
            return;
        }
        mShowTools.showEffectPreview();
        mShowTools.updateBitmap(mKernel.renderBitmap(mSource.getImage()));
    }

    /** The face picker is up: the effect preview is hidden until a face is chosen. */
    public void onShowMultipleFace() {
        if (mShowTools != null) {
            mShowTools.hideEffectPreview();
        }
    }

    /** Each face's rect and its picture, for the face picker. */
    public SparseArray<MakeupFaceData> getFaceDataArray() {
        SparseArray<MakeupFaceData> array = new SparseArray<>();
        Bitmap image = mSource == null ? null : mSource.getImage();
        for (int i = 0; i < faceRects.size(); i++) {
            Rect r = faceRects.valueAt(i);
            Bitmap face = image == null ? null : Bitmap.createBitmap(image, r.left, r.top, r.width(), r.height());
            array.put(faceRects.keyAt(i), new MakeupFaceData(faceRects.keyAt(i), r, face));
        }
        return array;
    }

    @Override
    public void setProgress(int progress) {
        mFaceProgress.put(mSelectedFace, progress);
        updateFaceEffect();
    }

    @Override
    public int getProgress() {
        return mFaceProgress.get(mSelectedFace, DEFAULT_PROGRESS);
    }

    @Override
    public NativeBitmap getResultBitmap() {
        return mShowTools == null || faceRects.size() == 0 ? null : mShowTools.getResultBitmap();
    }

    @Override
    public void release() {
        if (mShowTools != null) {
            mShowTools.release();
            mKernel.release();
        }
        mView = null;
    }
}
