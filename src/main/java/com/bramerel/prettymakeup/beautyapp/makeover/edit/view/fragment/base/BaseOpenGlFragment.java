/*
 * Adds compare, reset, undo and redo buttons on top of the purchase-aware edit base. initWidgets
 * runs the base wiring first, then sends taps on reset, undo and redo to overridable hooks and
 * touches on the compare button to onTouchOri. The purchase info and unlock presenter both return
 * null here.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;

import com.meitu.library.d.g.a_2;

public abstract class BaseOpenGlFragment extends PurchaseBaseEditFragment implements View.OnTouchListener, View.OnClickListener {

    protected boolean isSaveing;

    protected ImageButton btnOri;

    protected ImageButton btnReset;
    protected ImageButton btnUndo;
    protected ImageButton btnRedo;
    @Override
    protected PurchaseInfo createPurchaseInfo() {
        return null;
    }

    @Override
    protected PurchaseViewContract.Presenter getUnlockPresenterImpl() {
        return null;
    }

    @Override
    protected void initWidgets() {
        super.initWidgets();
        btnOri = mRootView.findViewById(R.id.btn_ori);
        ViewUtil.expandTouchArea(btnOri, a_2.b(mActivity, 10f));
        btnOri.setOnTouchListener(this);

        btnReset = mRootView.findViewById(R.id.btn_reset);
        btnReset.setOnClickListener(this);

        btnUndo = mRootView.findViewById(R.id.btn_undo);
        btnUndo.setOnClickListener(this);
        btnRedo = mRootView.findViewById(R.id.btn_redo);
        btnRedo.setOnClickListener(this);
        // The compare, undo and redo buttons start hidden; reset is left as it is.
        dismissCompareBar();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_undo:
                undo();
                break;
            case R.id.btn_redo:
                redo();
                break;
            case R.id.btn_reset:
                reset();
                break;
        }
    }


    protected void undo() {

    }

    protected void redo() {

    }

    protected void reset() {

    }

    protected void onTouchOri(MotionEvent event) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.btn_ori) {
            onTouchOri(event);
        }
        // Returns false, so the touch is not consumed and btnOri's other touch handling still
        // runs.
        return false;
    }


    protected void dismissCompareBar() {

        // Returns if initWidgets has not yet found these buttons; btnReset is not changed here.
        if (btnOri == null || btnUndo == null || btnRedo == null) {
            return;
        }
        btnOri.setVisibility(View.GONE);
        btnUndo.setVisibility(View.GONE);
        btnRedo.setVisibility(View.GONE);
        dismissCompareTipPopupWindow();
    }


}
