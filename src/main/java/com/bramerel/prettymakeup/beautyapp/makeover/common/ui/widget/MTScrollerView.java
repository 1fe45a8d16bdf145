/*
 * Extends ScrollView with one optional listener: each scroll change is passed on as the step since
 * the previous position, and each layout pass reports the first child's measured height, the full
 * height of the scrolled content.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that reports its scrolls and, after each layout, the height its content needs.
 */
public class MTScrollerView extends ScrollView {

    public interface OnScrolledListener {
        void onScrolled(int diffX, int diffY);

        void onScrollHeightMeasured(int scrollHeight);
    }

    private OnScrolledListener mOnScrolledListener;

    public MTScrollerView(Context context) {
        super(context);
    }

    public MTScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTScrollerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrolledListener(OnScrolledListener listener) {
        mOnScrolledListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrolledListener != null) {
            // Deltas, not positions: scrolling from y 100 to y 140 reports diffY 40.
            mOnScrolledListener.onScrolled(l - oldl, t - oldt);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Fires on every layout pass, changed or not, and only when there is a child to measure.
        if (mOnScrolledListener != null && getChildCount() > 0) {
            mOnScrolledListener.onScrollHeightMeasured(getChildAt(0).getMeasuredHeight());
        }
    }
}
