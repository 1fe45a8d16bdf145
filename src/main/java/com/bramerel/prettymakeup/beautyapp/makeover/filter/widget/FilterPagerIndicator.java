/*
 * Wraps a ViewPager and a row of dots in one frame built in code: the dots are recreated whenever
 * an adapter is set, and page changes recolor them and are passed on to an optional listener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager of a pack's filter previews with a dot per page under it.
 */
public class FilterPagerIndicator extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout dots;
    private OnPageSelectedListener listener;

    public interface OnPageSelectedListener {
        void onPageSelected(int position);
    }

    public FilterPagerIndicator(Context context) {
        this(context, null);
    }

    public FilterPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // A pager made in code has no id, and ViewPager needs one to save and restore its state.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new LinearLayout(context);
        dots.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = dp(8);
        addView(dots, params);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dots are recolored before the listener is told, so it sees the indicator already
                // updated.
                updateDots(position);
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }
        });
    }

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.listener = listener;
    }

    public void setPagerAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        // One 6 dp dot per page counted now; pages added later get no dot unless the adapter is
        // set again.
        dots.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = params.rightMargin = dp(3);
            dots.addView(dot, params);
        }
        updateDots(0);
        // Setting an adapter does not fire onPageSelected for the first page, so page 0 is
        // reported here; the listener must be set before this call to get it, and an empty adapter
        // reports nothing.
        if (listener != null && adapter.getCount() > 0) {
            listener.onPageSelected(0);
        }
    }

    public int getCurrentItem() {
        return pager.getCurrentItem();
    }

    /**
     * Each call gives every dot a fresh oval drawable; a selected index with no matching dot
     * leaves all of them dim.
     */
    private void updateDots(int selected) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == selected ? 0xFFFF813C : 0x66FFFFFF);
            dots.getChildAt(i).setBackground(shape);
        }
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 6 dp at density 2.75 is 16.5, which becomes 17.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
