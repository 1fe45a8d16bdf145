package com.bramerel.prettymakeup.beautyapp.makeover.album;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The album's entry for the bundled model photos; its cover is the first model face.
 */
public class ModelItem extends AlbumItem {
    /** The model faces the editor opens by index (EXTRA_MODEL_SELECT 0..3). */
    static final int[] MODEL_FACES = {
            R.drawable.model_face_0, R.drawable.model_face_1, R.drawable.model_face_2, R.drawable.model_face_3
    };

    public ModelItem() {
        super(null, null, MODEL_FACES.length, null, null);
    }

    public int getCoverResId() {
        return MODEL_FACES[0];
    }
}
