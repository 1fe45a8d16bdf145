/*
 * Builds and shows a small non-focusable tip popup above an anchor view; show is the only way to
 * create one because the constructor is private, and the text depends on the type passed.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.filter.widget;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The tip over the end of the filter strip: type 1 points at the store's packs, type 2 says new
 * packs arrived.
 */
public class FilterMorePopWindow extends PopupWindow {
    public static final int TYPE_MORE = 1;
    public static final int TYPE_NEW = 2;

    private FilterMorePopWindow(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setOutsideTouchable(true);
    }

    public static FilterMorePopWindow show(View anchor, int type) {
        View content = LayoutInflater.from(anchor.getContext()).inflate(R.layout.pop_filter_more, null);
        TextView text = content.findViewById(R.id.filter_more_pop_tv);
        // Any type other than TYPE_NEW shows the store text.
        text.setText(type == TYPE_NEW ? R.string.filter_more_pop_new : R.string.filter_more_pop_more);
        FilterMorePopWindow window = new FilterMorePopWindow(content);
        // The content is measured before showing because the offsets need its size.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The y offset lifts the popup by the anchor's height and its own, so its bottom edge
        // meets the anchor's top instead of hanging below it.
        window.showAsDropDown(anchor, anchor.getWidth() - content.getMeasuredWidth(),
                -anchor.getHeight() - content.getMeasuredHeight(), Gravity.END);
        return window;
    }
}
