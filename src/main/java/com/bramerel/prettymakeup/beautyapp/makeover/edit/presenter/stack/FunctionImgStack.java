package com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack;

import com.meitu.core.types.NativeBitmap;

import java.util.ArrayList;

/**
 * In-memory history of one tool screen. The first push is the state the tool opened on; undo and
 * redo write the chosen state into the caller's working bitmap. Each step keeps the tag it was
 * pushed with (for example the tool mode that made it).
 */
public class FunctionImgStack {

    private final ArrayList<NativeBitmap> mSteps = new ArrayList<>();
    private final ArrayList<Integer> mTags = new ArrayList<>();
    private int mIndex = -1;

    public void pushCacheImg(NativeBitmap bitmap) {
        pushCacheImg(bitmap, 0);
    }

    public void pushCacheImg(NativeBitmap bitmap, int tag) {
        while (mSteps.size() > mIndex + 1) {
            mSteps.remove(mSteps.size() - 1).recycle();
            mTags.remove(mTags.size() - 1);
        }
        mSteps.add(bitmap.copy());
        mTags.add(tag);
        mIndex = mSteps.size() - 1;
    }

    public boolean canUndo() {
        return mIndex > 0;
    }

    public boolean canRedo() {
        return mIndex >= 0 && mIndex < mSteps.size() - 1;
    }

    /** Moves back one step and draws it into target. */
    public boolean undo(NativeBitmap target) {
        if (!canUndo()) {
            return false;
        }
        mIndex--;
        NativeBitmap.drawBitmap(mSteps.get(mIndex), target);
        return true;
    }

    /** Moves forward one step and draws it into target. */
    public boolean redo(NativeBitmap target) {
        if (!canRedo()) {
            return false;
        }
        mIndex++;
        NativeBitmap.drawBitmap(mSteps.get(mIndex), target);
        return true;
    }

    public int getCurrentTag() {
        return mIndex < 0 ? 0 : mTags.get(mIndex);
    }

    public void clear() {
        for (NativeBitmap step : mSteps) {
            step.recycle();
        }
        mSteps.clear();
        mTags.clear();
        mIndex = -1;
    }
}
