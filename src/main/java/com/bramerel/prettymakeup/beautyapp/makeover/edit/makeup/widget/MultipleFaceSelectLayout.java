/*
 * Builds the face picker once, in the constructor: it asks the listener for the faces, adds one
 * crop button per face and wires the close button. Face data is read only at construction, so
 * later changes are not shown unless a new picker is created. The listener must be non-null
 * because the constructor calls it at once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupFaceData;

/**
 * The face picker: one button per face of the photo (its crop) and a close button. A tap reports
 * the face, with the picker's mode (true: chose a face to fine tune).
 */
public class MultipleFaceSelectLayout extends LinearLayout {

    public interface FaceSelectListener {
        void onFaceSelect(int currFaceIndex, boolean isSelectFace);

        void onClose();

        SparseArray<MakeupFaceData> getFaceData();
    }

    private final boolean selectFaceToFineTune;
    private final FaceSelectListener listener;

    public MultipleFaceSelectLayout(Context context, boolean selectFaceToFineTune, FaceSelectListener listener) {
        super(context);
        this.selectFaceToFineTune = selectFaceToFineTune;
        this.listener = listener;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_makeup_face_select, this, true);
        findViewById(R.id.makeup_face_select_close_btn).setOnClickListener(v -> listener.onClose());
        LinearLayout faces = findViewById(R.id.makeup_face_select_faces_ll);
        // A null result gives a picker with only the close button.
        SparseArray<MakeupFaceData> data = listener.getFaceData();
        // 56 dp in pixels: at density 3 this is 168 px, and each side margin is 168 / 8 = 21 px.
        int size = Math.round(56 * getResources().getDisplayMetrics().density);
        for (int i = 0; data != null && i < data.size(); i++) {
            // valueAt walks the SparseArray in ascending key order, so buttons follow the keys,
            // not insertion order.
            final MakeupFaceData face = data.valueAt(i);
            ImageView button = new ImageView(context);
            button.setScaleType(ImageView.ScaleType.CENTER_CROP);
            button.setBackgroundResource(R.drawable.makeup_face_bg);
            button.setImageBitmap(face.getFaceBitmap());
            // Faces are numbered from 1 for accessibility: index 0 reads as face 1.
            button.setContentDescription(context.getString(R.string.makeup_face_n, face.getFaceIndex() + 1));
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = params.rightMargin = size / 8;
            // Reports the face's own index, not the loop position, together with the mode fixed at
            // construction.
            button.setOnClickListener(v -> listener.onFaceSelect(face.getFaceIndex(), selectFaceToFineTune));
            faces.addView(button, params);
        }
    }

    public boolean isSelectFaceToFineTune() {
        return selectFaceToFineTune;
    }
}
