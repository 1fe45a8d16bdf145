/*
 * Connects MakeupAlbumActivity to its layout. The constructor looks up the back icon, the back and
 * camera buttons, the ad container and the remove-ad button by id, and stores them in the
 * activity's fields. It also routes remove-ad clicks to onClick through a debouncing listener.
 * unbind clears those fields and the click listener, and it may run only once.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.prettymakeup.beautyapp.makeover.R;

public class MakeupAlbumActivity_ViewBinding implements Unbinder {
    private MakeupAlbumActivity target;

    /**
     * Kept so that unbind can detach the click listener from the remove-ad button.
     */
    private View sourceView;

    @UiThread
    public MakeupAlbumActivity_ViewBinding(MakeupAlbumActivity target) {
        // Searches the whole window, starting from the decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MakeupAlbumActivity_ViewBinding(final MakeupAlbumActivity activity, View source) {
        target = activity;
        // Each lookup fails with an exception if the id is missing or the view has another type.
        activity.mBack = Utils.findRequiredViewAsType(source, R.id.iv_btn_back, "field 'mBack'", ImageView.class);
        activity.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", RelativeLayout.class);
        activity.btnCamera = Utils.findRequiredViewAsType(source, R.id.btn_camera, "field 'btnCamera'", RelativeLayout.class);
        activity.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
        View btnRemoveAdView = Utils.findRequiredView(source, R.id.btn_remove_ad, "field 'mBtnRemoveAd' and method 'onClick'");
        activity.mBtnRemoveAd = Utils.castView(btnRemoveAdView, R.id.btn_remove_ad, "field 'mBtnRemoveAd'", Button.class);
        sourceView = btnRemoveAdView;
        btnRemoveAdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @androidx.annotation.CallSuper
    public void unbind() {
        MakeupAlbumActivity target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.btnBack = null;
        target.btnCamera = null;
        target.flAdContainer = null;
        target.mBtnRemoveAd = null;

        sourceView.setOnClickListener(null);
        sourceView = null;
    }
}
