package com.bramerel.prettymakeup.beautyapp.makeover.edit.presenter.stack;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * The editor's whole-image history. Each step is a PNG file in a cache folder, so the stack can be
 * put in a Bundle and read back after the process is recreated. Entry 0 is the original photo;
 * the index points at the step shown. Pushing after an undo drops the steps that were undone.
 */
public class EditImgStack implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String mDir;
    private final ArrayList<String> mPaths = new ArrayList<>();
    private int mIndex = -1;
    private int mSeq = 0;

    public EditImgStack(String dir) {
        mDir = dir;
        new File(dir).mkdirs();
    }

    /** Writes the step and makes it the current one. Returns false if it could not be written. */
    public boolean push(Bitmap bitmap) {
        File file = new File(mDir, "step_" + (mSeq++) + ".png");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, png)) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            png.writeTo(out);
        } catch (IOException e) {
            return false;
        }
        while (mPaths.size() > mIndex + 1) {
            new File(mPaths.remove(mPaths.size() - 1)).delete();
        }
        mPaths.add(file.getAbsolutePath());
        mIndex = mPaths.size() - 1;
        return true;
    }

    public boolean canUndo() {
        return mIndex > 0;
    }

    public boolean canRedo() {
        return mIndex >= 0 && mIndex < mPaths.size() - 1;
    }

    /** Steps back and returns the step now shown, or null when there is none before. */
    public Bitmap undo() {
        if (!canUndo()) {
            return null;
        }
        mIndex--;
        return current();
    }

    /** Steps forward and returns the step now shown, or null when there is none after. */
    public Bitmap redo() {
        if (!canRedo()) {
            return null;
        }
        mIndex++;
        return current();
    }

    public Bitmap current() {
        return mIndex < 0 ? null : decode(mPaths.get(mIndex));
    }

    public Bitmap original() {
        return mPaths.isEmpty() ? null : decode(mPaths.get(0));
    }

    public String getCurrentPath() {
        return mIndex < 0 ? null : mPaths.get(mIndex);
    }

    public int size() {
        return mPaths.size();
    }

    public int getIndex() {
        return mIndex;
    }

    /** Deletes every step file. */
    public void clear() {
        for (String path : mPaths) {
            new File(path).delete();
        }
        mPaths.clear();
        mIndex = -1;
    }

    private static Bitmap decode(String path) {
        byte[] bytes;
        try {
            bytes = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inMutable = true;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }
}
