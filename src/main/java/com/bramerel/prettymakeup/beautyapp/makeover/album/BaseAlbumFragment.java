/*
 * Base for album fragments. It keeps the attached activity and calls reloadData when the fragment
 * resumes after a pause, skipping the first resume.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public abstract class BaseAlbumFragment extends Fragment {
    protected Activity activity;
    /**
     * Set on every pause and cleared on the next resume, so the first resume never reloads.
     */
    private boolean paused = false;

    /** Called when the fragment resumes after having been paused. */
    protected abstract void reloadData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            reloadData();
        }
    }
}
