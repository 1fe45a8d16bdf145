package com.bramerel.prettymakeup.beautyapp.makeover.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.meitu.core.types.FaceData;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.MyKitEffectPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview.MykitMakeUpEffectView;
import com.bramerel.prettymakeup.beautyapp.makeover.face.detector.FaceDetector;

/**
 * The My Kit makeup screen's presenter: which makeup look (by its place in the My Kit row) and
 * strength each face of the photo gets. With several faces the view is asked to offer the face
 * picker. The look itself is drawn by the makeup engine, which is not available here (its
 * stand-in hands the photo through), so the result is the photo as it was.
 */
public class MakeupPresenter implements MyKitEffectPresenter {

    private static final String STATE_FACE = "makeup_face";
    private static final int DEFAULT_PROGRESS = 70;

    /** Face rects in photo pixels, by face index. */
    public SparseArray<Rect> faceRects = new SparseArray<>();

    private MykitMakeUpEffectView mView;
    private NativeBitmap mSource;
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
    }

    /** Gives the selected face the look at position. */
    public void selectMakeup(int position) {
        mFaceMakeup.put(mSelectedFace, position);
        updateFaceEffect();
    }

    /** Selects a face; returns the look it has. */
    public int selectFace(int face) {
        mSelectedFace = face;
        return mFaceMakeup.get(face, -1);
    }

    public void updateFaceEffect() {
    }

    public void onShowMultipleFace() {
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
        return mSource == null || faceRects.size() == 0 ? null : mSource.copy();
    }

    @Override
    public void release() {
        mView = null;
    }
}
