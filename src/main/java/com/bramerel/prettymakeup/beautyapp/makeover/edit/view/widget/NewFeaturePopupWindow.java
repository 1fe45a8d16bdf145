package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.entity.NewFeatureModel;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.EditARouter;

/**
 * Announces a new feature once in the editor: its title and text, and a button that opens it
 * (the model's router path) or closes the popup. onTry, when given, is told of the button click.
 */
public class NewFeaturePopupWindow extends PopupWindow {

    public NewFeaturePopupWindow(Activity activity, final NewFeatureModel model, final View.OnClickListener onTry) {
        super(LayoutInflater.from(activity).inflate(R.layout.pop_window_feature, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View root = getContentView();
        setBackgroundDrawable(new ColorDrawable(0x99000000));
        ((TextView) root.findViewById(R.id.tv_feature_title)).setText(model.title != null ? model.title : model.name);
        ((TextView) root.findViewById(R.id.tv_feature_content)).setText(model.content);
        root.findViewById(R.id.feature_video).setVisibility(View.GONE);
        root.findViewById(R.id.btn_feature_try).setOnClickListener(v -> {
            dismiss();
            if (onTry != null) {
                onTry.onClick(v);
            }
            if (!TextUtils.isEmpty(model.router)) {
                EditARouter.getInstance().build(model.router).withAnimation(true).navigation();
            }
        });
        root.setOnClickListener(v -> dismiss());
    }
}
