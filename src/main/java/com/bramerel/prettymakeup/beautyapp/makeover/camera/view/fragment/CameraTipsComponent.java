/*
 * Camera fragment that shows a short secondary tip line, which hides itself after 1500 ms. It also
 * marks the tips preference as shown when the container inflates.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.callback.CameraTipsView;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;

import java.util.LinkedList;

public class CameraTipsComponent extends BehaviorCameraComponent implements CameraTipsView {

    @BindView(R.id.tv_tips_second_menu_text)
    TextView mTvSecondTips;

    private LinkedList<String> mAnimationLinkedList;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_camera_tips_layout;
    }

    @Override
    protected void initData(Bundle arguments, Bundle savedInstanceState) {

    }

    @Override
    protected void initWidgets() {
        mTvSecondTips.setVisibility(View.GONE);
    }

    @Override
    public void onContainerInflated() {
        super.onContainerInflated();
        // Writes the flag only the first time; later inflations leave the preference as it is.
        if (!AppPreferences.isTipsShown(getContext())) {
            AppPreferences.setTipsShown(getContext(), true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending hide so it cannot run after the fragment is destroyed.
        mHandler.removeCallbacks(mShowSecondTipsRunnable);
    }

    private Runnable mShowSecondTipsRunnable = new Runnable() {
        @Override
        public void run() {
            // By the time the delayed hide runs, the view may be unbound or already hidden.
            if (mTvSecondTips != null && mTvSecondTips.getVisibility() == View.VISIBLE) {
                mTvSecondTips.setVisibility(View.GONE);
            }
        }
    };

    @Override
    public void showSecondTips(String tips) {
        hideFilterComponent();
        mTvSecondTips.setText(tips);
        mTvSecondTips.setVisibility(View.VISIBLE);
        // Resetting the timer keeps each new tip up for a full 1500 ms; e.g. a second tip shown at
        // 1000 ms hides at 2500 ms, not at 1500 ms.
        mHandler.removeCallbacks(mShowSecondTipsRunnable);
        mHandler.postDelayed(mShowSecondTipsRunnable, 1500);
    }
}
