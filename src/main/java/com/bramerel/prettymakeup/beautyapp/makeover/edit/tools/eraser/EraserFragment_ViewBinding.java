/*
 * Binds and unbinds the views of EraserFragment by id. The constructor looks up each view in the
 * source view and stores it, cast to its type, in the matching fragment field; ButterKnife's
 * findRequiredViewAsType throws when a required id is missing, so binding fails at once if the
 * layout lacks any of these views. unbind drops the stored target first and then nulls every
 * field, which is the state that the fragment's null checks on its buttons detect.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.RemoveWrinkleView;

public class EraserFragment_ViewBinding implements Unbinder {
    private EraserFragment target;

    @UiThread
    public EraserFragment_ViewBinding(EraserFragment target, View source) {
        this.target = target;

        // Each description string names the field in the error raised when that view is missing or
        // has another type.
        target.sbScale = Utils.findRequiredViewAsType(source, R.id.sb_scale, "field 'sbScale'", SeekBar.class);
        target.rlItemEditMenu = Utils.findRequiredViewAsType(source, R.id.rl_item_edit_menu, "field 'rlItemEditMenu'", RelativeLayout.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.btnHelp = Utils.findRequiredViewAsType(source, R.id.btn_help, "field 'btnHelp'", RelativeLayout.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", RelativeLayout.class);
        target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", LinearLayout.class);
        target.removeWrinkleView = Utils.findRequiredViewAsType(source, R.id.remove_wrinkle_view, "field 'removeWrinkleView'", RemoveWrinkleView.class);
        target.btnUndo = Utils.findRequiredViewAsType(source, R.id.btn_undo, "field 'btnUndo'", ImageButton.class);
        target.btnRedo = Utils.findRequiredViewAsType(source, R.id.btn_redo, "field 'btnRedo'", ImageButton.class);
        target.btnOri = Utils.findRequiredViewAsType(source, R.id.btn_ori, "field 'btnOri'", ImageButton.class);
        target.sbTextView = Utils.findRequiredViewAsType(source, R.id.sb_text_view, "field 'sbTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EraserFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbScale = null;
        target.rlItemEditMenu = null;
        target.btnCancel = null;
        target.tvTitle = null;
        target.ivHelp = null;
        target.btnHelp = null;
        target.btnOk = null;
        target.rlBottomBar = null;
        target.removeWrinkleView = null;
        target.btnUndo = null;
        target.btnRedo = null;
        target.btnOri = null;
        target.sbTextView = null;
    }
}
