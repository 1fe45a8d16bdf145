package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * The hint over the look list pointing at My Look. A tap closes it.
 */
public class MyLookPopupWindow extends PopupWindow {

    public MyLookPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_my_look, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        setOutsideTouchable(true);
        getContentView().setOnClickListener(v -> dismiss());
    }

    /** Shows the hint above the anchor's start, where My Look (the second item) is. */
    public void show(View anchor) {
        View content = getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getHeight() / 2, -anchor.getHeight() - content.getMeasuredHeight());
    }
}
