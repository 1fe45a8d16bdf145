// Stand-in for the vendor UI library's RVPIndicator: a row of page titles tied to a ViewPager; a tapped
// title turns to its page and the title of the page shown is marked selected.
package com.makeup.library.common.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class RVPIndicator extends LinearLayout {
    private final List<String> mTitles = new ArrayList<>();
    private ViewPager mViewPager;
    private int mTypefaceStyle = Typeface.NORMAL;
    private int mTextSize;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public RVPIndicator(Context context) {
        this(context, null);
    }

    public RVPIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mTextSize = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public void setTitleList(List<String> titles) {
        mTitles.clear();
        if (titles != null) {
            mTitles.addAll(titles);
        }
        removeAllViews();
        for (int i = 0; i < mTitles.size(); i++) {
            final int position = i;
            TextView title = new TextView(getContext());
            title.setText(mTitles.get(i));
            title.setGravity(Gravity.CENTER);
            title.setTypeface(Typeface.DEFAULT, mTypefaceStyle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            title.setOnClickListener(v -> {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                } else {
                    select(position);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        select(mViewPager == null ? 0 : mViewPager.getCurrentItem());
    }

    public void setViewPager(ViewPager viewPager, int position) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        mViewPager.setCurrentItem(position);
        select(position);
    }

    public void setTypeface(int style) {
        mTypefaceStyle = style;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTypeface(Typeface.DEFAULT, style);
        }
    }

    /** Title size in pixels. */
    public int getTextSize() {
        return mTextSize;
    }

    /** Title size in pixels. */
    public void setTextSize(int size) {
        mTextSize = size;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
