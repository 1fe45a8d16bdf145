package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

/**
 * A small tip bubble shown above a button once (undo/redo, compare, reset). Type 1 is the bottom
 * bar's undo/redo tip; its text follows the mode show() is given (0 undo, 1 redo).
 */
public class PopupTipWindow extends PopupWindow {

    public static final int TYPE_UNDO_REDO = 1;

    private final int mType;
    private final TextView mTipText;
    private final View mContent;

    public PopupTipWindow(Activity activity, int type) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_window_tip, null),
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        mType = type;
        mContent = getContentView();
        mTipText = mContent.findViewById(R.id.tv_tip);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        mContent.setOnClickListener(v -> dismiss());
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    }

    /** Height of the bubble including its arrow. */
    public int getTipHeight() {
        return mContent.getMeasuredHeight();
    }

    public int getContentHeight() {
        return mContent.getMeasuredHeight();
    }

    /** Shows the undo (mode 0) or redo (mode 1) tip at x, y in the window of anchor. */
    public void show(View anchor, int gravity, int x, int y, int mode) {
        if (mType == TYPE_UNDO_REDO) {
            mTipText.setText(mode == 0 ? R.string.edit_tip_undo : R.string.edit_tip_redo);
        }
        mContent.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAtLocation(anchor, gravity == 0 ? Gravity.TOP | Gravity.START : gravity, x, y);
    }

    /** Shows the tip at the given gravity, margin from the side and y, shifted by offset. */
    public void showTip(View anchor, int gravity, int margin, int y, int offset) {
        showAtLocation(anchor, gravity, margin + offset, y);
    }
}
