package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager whose smooth scroll takes millisPerInch per inch (the strips pass 100..150,
 * slower than the default 25). l / O / M are the short names its callers use for setOrientation,
 * findLastVisibleItemPosition and findFirstVisibleItemPosition.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {
    private final float millisPerInch;

    public SmoothScrollLayoutManager(Context context, float millisPerInch) {
        super(context);
        this.millisPerInch = millisPerInch;
    }

    public void l(int orientation) {
        setOrientation(orientation);
    }

    public int O() {
        return findLastVisibleItemPosition();
    }

    public int M() {
        return findFirstVisibleItemPosition();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return millisPerInch / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
