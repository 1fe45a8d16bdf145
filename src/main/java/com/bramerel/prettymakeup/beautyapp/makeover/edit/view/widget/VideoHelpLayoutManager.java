package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the help-video list (a plain linear list).
 */
public class VideoHelpLayoutManager extends LinearLayoutManager {

    public VideoHelpLayoutManager(Context context) {
        super(context);
    }
}
