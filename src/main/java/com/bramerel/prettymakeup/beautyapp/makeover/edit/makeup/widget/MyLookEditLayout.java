/*
 * Edits a working copy of My Look and reports to its listener. show() makes the copy and opens the
 * brows tab; a tab change sets the open part and reports that part's opacity. applyMakeup and
 * setMyLookAlpha change only the copy and mark it edited. Save may first ask for a dialog, then
 * checks for a lock, stores the copy and hides; cancel hides without storing. Effect callbacks
 * reach the listener only when it also implements MakeupContract.MakeupEffectListener.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeupContract;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;

/**
 * The My Look editor, over the makeup bottom bar: a tab per part (brows 100, eyes 200, blush 300,
 * lips 400). Choosing a look in the list while a part is open takes that part from the look; the
 * slider sets the part's opacity. Save keeps My Look (id -100); cancel drops the changes.
 */
public class MyLookEditLayout extends LinearLayout {

    public interface MyLookEditListener {
        void onGo2Helper();

        void onMyLookEditShowCallback(MakeupBean makeupBean);

        void onMyLookEditHideCallback(MakeupBean newMyMakeupBean);

        boolean hasMyLookParams();
    }

    private MyLookEditListener listener;
    private LinearLayout bottomBar;
    private MakeupBean myLook;
    /**
     * The open part; show() resets it to brows each time.
     */
    private int currentEditPart = MakeupParam.PART_BROWS;
    /**
     * Reset by show() and set by real edits; hide() leaves it as it was.
     */
    private boolean edited;

    public MyLookEditLayout(Context context) {
        this(context, null);
    }

    public MyLookEditLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_my_look_edit, this, true);
        RadioGroup parts = findViewById(R.id.my_look_parts_rg);
        parts.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.my_look_part_brows) {
                selectPart(MakeupParam.PART_BROWS);
            } else if (checkedId == R.id.my_look_part_eyes) {
                selectPart(MakeupParam.PART_EYES);
            } else if (checkedId == R.id.my_look_part_blush) {
                selectPart(MakeupParam.PART_BLUSH);
            } else if (checkedId == R.id.my_look_part_lips) {
                selectPart(MakeupParam.PART_LIPS);
            }
        });
        // Cancel passes null to the hide callback, so the working copy is dropped and nothing is
        // stored.
        findViewById(R.id.my_look_cancel_btn).setOnClickListener(v -> hide(null));
        findViewById(R.id.my_look_save_btn).setOnClickListener(v -> onSaveClick());
        findViewById(R.id.my_look_help_btn).setOnClickListener(v -> {
            if (listener != null) {
                listener.onGo2Helper();
            }
        });
        // Hidden until show() is called.
        setVisibility(GONE);
    }

    public void setOnMyLookEditListener(MyLookEditListener listener) {
        this.listener = listener;
    }

    /** Opens the editor on myLook, hiding the bottom bar; current is the look worn now. */
    public void show(LinearLayout bottomBar, MakeupBean myLook, MakeupBean current) {
        if (myLook == null) {
            return;
        }
        this.bottomBar = bottomBar;
        // A stored My Look wins over the myLook argument, which is used only when none is stored.
        // Copying means edits touch neither bean until save.
        MakeupBean saved = MakeupDataManager.getInstance().getMyLookBean();
        this.myLook = saved != null ? saved.copy() : myLook.copy();
        edited = false;
        if (bottomBar != null) {
            bottomBar.setVisibility(View.GONE);
        }
        setVisibility(VISIBLE);
        ((RadioGroup) findViewById(R.id.my_look_parts_rg)).check(R.id.my_look_part_brows);
        selectPart(MakeupParam.PART_BROWS);
        if (listener != null) {
            // The callback gets the look worn now, not the My Look copy.
            listener.onMyLookEditShowCallback(current);
        }
    }

    private void selectPart(int part) {
        currentEditPart = part;
        MakeupParam param = myLook == null ? null : myLook.getParams().get(part);
        MakeupContract.MakeupEffectListener effectListener = effectListener();
        if (effectListener != null) {
            // -1 is sent when My Look has no such part, so there is no opacity to show.
            effectListener.onEditPartChange(null, param == null ? -1 : param.getAlpha());
        }
    }

    /** Takes the open part from the look (or drops the part when the look has none). */
    public void applyMakeup(MakeupBean makeupBean) {
        if (myLook == null || makeupBean == null) {
            return;
        }
        // Example: with blush (300) open and a chosen look without part 300, blush is removed from
        // My Look; with one, a copy is stored, so later opacity changes leave the chosen look
        // alone. A replaced key keeps its place in the map; a new one goes last.
        MakeupParam param = makeupBean.getParams().get(currentEditPart);
        if (param == null) {
            myLook.getParams().remove(currentEditPart);
        } else {
            myLook.getParams().put(currentEditPart, param.copy());
        }
        edited = true;
    }

    public void setMyLookAlpha(int alpha) {
        // With the open part absent this changes nothing and does not mark the look edited.
        MakeupParam param = myLook == null ? null : myLook.getParams().get(currentEditPart);
        if (param != null) {
            param.setAlpha(alpha);
            edited = true;
        }
    }

    private void onSaveClick() {
        MakeupContract.MakeupEffectListener effectListener = effectListener();
        // The dialog is shown only when an effect listener exists, a My Look is already stored and
        // the preference is set; saving then does not happen here.
        if (effectListener != null && MakeupDataManager.getInstance().getMyLookBean() != null
                && AppPreferences.getBoolean(getContext(), "IS_FIRST_UPDATE_MY_LOOK")) {
            effectListener.showUpdateMyLookDialog();
            return;
        }
        saveMyLook();
    }

    /** Keeps the edited My Look and closes, unless My Look is locked (then the purchase shows). */
    public void saveMyLook() {
        if (myLook == null) {
            return;
        }
        MakeupContract.MakeupEffectListener effectListener = effectListener();
        // A true result stops the save and leaves the editor open with its edits.
        if (effectListener != null && effectListener.onUnlockIntercepted()) {
            return;
        }
        // Stores the working copy itself; hide() then clears the field, so this layout no longer
        // refers to it.
        MakeupDataManager.getInstance().setMyLookBean(myLook);
        hide(myLook);
    }

    private void hide(MakeupBean saved) {
        setVisibility(GONE);
        if (bottomBar != null) {
            bottomBar.setVisibility(View.VISIBLE);
        }
        // With no working copy, applyMakeup, setMyLookAlpha and saveMyLook do nothing until the
        // next show().
        myLook = null;
        if (listener != null) {
            listener.onMyLookEditHideCallback(saved);
        }
    }

    private MakeupContract.MakeupEffectListener effectListener() {
        return listener instanceof MakeupContract.MakeupEffectListener ? (MakeupContract.MakeupEffectListener) listener : null;
    }

    public boolean hasEditParams() {
        return edited;
    }

    public MakeupBean getMyMakeupBean() {
        return myLook;
    }

    public int getCurrentEditPart() {
        return currentEditPart;
    }
}
