package com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.makeup.library.common.util.PathUtil;
import com.meitu.core.imageloader.MteImageLoader;
import com.meitu.core.types.NativeBitmap;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.EditImgStack;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack.FunctionImgStack;

import java.io.File;

/**
 * The photo editor's image state: the original photo, the image shown now and the whole-image
 * history (EditImgStack, entry 0 = original). Tools read the current image, commit their result
 * as a new step, and the bottom bar walks the steps with undo/redo. Save writes the current image
 * to a new JPEG file. The tools name the same jobs several ways (pushImage/updateBitmap/
 * updateNativeBitmap/applyBitmap/saveBitmap/setResultBitmap, getCurrentBitmap/getNativeBitmap/
 * getBitmap/..., getOriginalBitmap/getOriginal/getOriginalNativeBitmap); each pair is one job.
 */
public class EditController {

    /** Bundled model face shown (0..3, 100 = guide face), or -1 for the user's photo. */
    public int modelIndex = -1;

    private final Context mContext;
    private EditImgStack mImgStack;
    private NativeBitmap mOriginal;
    private NativeBitmap mCurrent;
    /** Photo file the editor opened, or null for a model face. */
    private String mImagePath;
    private String mOriginalImagePath;
    private boolean mImageSaved;
    private final SaveConfig mSaveConfig = new SaveConfig();
    /** Steps of the tool open now (EditToolBase); cleared when the tool applies or leaves. */
    private final FunctionImgStack mCacheStack = new FunctionImgStack();

    /** How the edited photo is written. */
    public static class SaveConfig {
        public int quality = 100;
    }

    public EditController(Context context) {
        mContext = context.getApplicationContext();
    }

    private String stackDir() {
        return new File(mContext.getCacheDir(), "edit_stack").getAbsolutePath();
    }

    /** Starts editing a new photo: it becomes the original and the only history step. */
    public void init(NativeBitmap original, String imagePath) {
        if (mImgStack != null) {
            mImgStack.clear();
        }
        mImgStack = new EditImgStack(stackDir());
        mOriginal = original;
        mCurrent = original.copy();
        mImagePath = imagePath;
        mImageSaved = false;
        mOriginalImagePath = null;
        mImgStack.push(original.getImage());
    }

    /** Takes back a history saved before the process was recreated. */
    public boolean restore(EditImgStack imgStack) {
        Bitmap original = imgStack.original();
        Bitmap current = imgStack.current();
        if (original == null || current == null) {
            return false;
        }
        mImgStack = imgStack;
        mOriginal = NativeBitmap.createBitmap(original);
        mCurrent = NativeBitmap.createBitmap(current);
        mImageSaved = false;
        return true;
    }

    public EditImgStack getImgStack() {
        return mImgStack;
    }

    // ---- current image ----

    public NativeBitmap getCurrentBitmap() {
        return mCurrent;
    }

    public NativeBitmap getNativeBitmap() {
        return mCurrent;
    }

    public NativeBitmap getBitmap() {
        return mCurrent;
    }

    public NativeBitmap getShowBitmap() {
        return mCurrent;
    }

    public NativeBitmap getProcessImage() {
        return mCurrent;
    }

    public NativeBitmap getCurrentImage() {
        return mCurrent;
    }

    public Bitmap getProcessedBitmap() {
        return mCurrent == null ? null : mCurrent.getImage();
    }

    // ---- original ----

    public NativeBitmap getOriginalBitmap() {
        return mOriginal;
    }

    public NativeBitmap getOriginal() {
        return mOriginal;
    }

    public NativeBitmap getOriginalNativeBitmap() {
        return mOriginal;
    }

    // ---- history ----

    /** Commits a tool's result as a new step; steps undone before are dropped. */
    public void pushImage(NativeBitmap bitmap) {
        if (bitmap == null || mImgStack == null) {
            return;
        }
        mCurrent = bitmap;
        mImgStack.push(bitmap.getImage());
        mImageSaved = false;
    }

    public void updateBitmap(NativeBitmap bitmap) {
        pushImage(bitmap);
    }

    public void updateNativeBitmap(NativeBitmap bitmap) {
        pushImage(bitmap);
    }

    public void applyBitmap(NativeBitmap bitmap) {
        pushImage(bitmap);
    }

    public void saveBitmap(NativeBitmap bitmap) {
        pushImage(bitmap);
    }

    public void setResultBitmap(NativeBitmap bitmap) {
        pushImage(bitmap);
    }

    public boolean canUndo() {
        return mImgStack != null && mImgStack.canUndo();
    }

    public boolean canRedo() {
        return mImgStack != null && mImgStack.canRedo();
    }

    public boolean undo() {
        if (!canUndo()) {
            return false;
        }
        mCurrent = NativeBitmap.createBitmap(mImgStack.undo());
        mImageSaved = false;
        return true;
    }

    public boolean redo() {
        if (!canRedo()) {
            return false;
        }
        mCurrent = NativeBitmap.createBitmap(mImgStack.redo());
        mImageSaved = false;
        return true;
    }

    /** True when the image shown differs from the photo opened (any step not undone). */
    public boolean hasChanges() {
        return canUndo();
    }

    // ---- the open tool's own steps ----

    /** Records the open tool's working image as one of its steps. */
    public void pushCacheImg(NativeBitmap bitmap) {
        mCacheStack.pushCacheImg(bitmap);
    }

    public boolean canUndoCache() {
        return mCacheStack.canUndo();
    }

    public boolean canRedoCache() {
        return mCacheStack.canRedo();
    }

    /** Writes the tool's previous step into target. */
    public boolean undoCache(NativeBitmap target) {
        return mCacheStack.undo(target);
    }

    public boolean redoCache(NativeBitmap target) {
        return mCacheStack.redo(target);
    }

    public void clearCache() {
        mCacheStack.clear();
    }

    // ---- save ----

    public SaveConfig getSaveConfig() {
        return mSaveConfig;
    }

    public boolean isImageSaved() {
        return mImageSaved;
    }

    public void setImageSaved(boolean saved) {
        mImageSaved = saved;
    }

    /** Writes the current image to a new file; returns its path, or "" when it could not. */
    public String saveImage(Context context, SaveConfig config) {
        if (mCurrent == null) {
            return "";
        }
        String path = PathUtil.createSavePath();
        if (TextUtils.isEmpty(path) || !MteImageLoader.saveImageToDisk(mCurrent, path, config.quality)) {
            return "";
        }
        return path;
    }

    /** Writes the image to a temporary file (for screens that take a path); "" when it could not. */
    public String saveTempImage(Context context, NativeBitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        File file = new File(context.getCacheDir(), "edit_temp.jpg");
        return MteImageLoader.saveImageToDisk(bitmap, file.getAbsolutePath(), 100) ? file.getAbsolutePath() : "";
    }

    /** Cache file of the original photo, written on first ask, for the share screen's compare. */
    public String getOriginalImagePath() {
        if (mOriginalImagePath == null && mOriginal != null) {
            File file = new File(mContext.getCacheDir(), "edit_original.jpg");
            if (MteImageLoader.saveImageToDisk(mOriginal, file.getAbsolutePath(), 100)) {
                mOriginalImagePath = file.getAbsolutePath();
            }
        }
        return mOriginalImagePath;
    }

    public String getImagePath() {
        return mImagePath;
    }

    // ---- lifecycle ----

    /** Result of a sub-screen opened for an edit (request 1): a change makes the last save stale. */
    public void onEditResult(boolean changed) {
        if (changed) {
            mImageSaved = false;
        }
    }

    /** Called when the editor finishes: drops the tool steps and deletes the history files. */
    public void release() {
        mCacheStack.clear();
        if (mImgStack != null) {
            mImgStack.clear();
        }
    }

    /**
     * Called when the editor's screen goes away; the controller is unusable afterwards. The history
     * files stay: a screen the system recreates takes them back from its saved state.
     */
    public void destroy() {
        mCurrent = null;
        mOriginal = null;
    }
}
