/*
 * Shows a holiday promotion banner whose views are bound by HolidayBannerComponent_ViewBinding and
 * whose logic lives in HolidayBannerPresenter. The presenter is initialized from the bundles in
 * initData, asked to refresh in onViewCreated and notified on resume and destroy. The
 * HolidayBannerView setters let it fill in the title, discount and end-time texts. The close area
 * either notifies a CloseListener or, when none is set, finishes the activity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.makeup.library.common.ui.BaseFragment;
import com.meitu.library.util.display.DimensionUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.HolidayBannerPresenter;

public class HolidayBannerComponent extends BaseFragment implements View.OnClickListener,
        HolidayBannerView, SubscribeContract.HolidayBannerContract {
    private static final String TAG = "HolidayBannerComponent";

    @BindView(R.id.holiday_banner_img)
    ImageView mHolidayImg;
    @BindView(R.id.holiday_banner_container)
    RelativeLayout mHolidayContainer;
    @BindView(R.id.holiday_banner_cancel_rl)
    RelativeLayout mHolidayCancelRl;
    @BindView(R.id.holiday_banner_cancel_iv)
    ImageView mHolidayCancelIv;
    @BindView(R.id.holiday_banner_off_tv)
    TextView mHolidayOffTv;
    @BindView(R.id.holiday_banner_title_tv)
    TextView mHolidayTitleTv;
    @BindView(R.id.holiday_banner_end_times_tv)
    TextView mHolidayEndTimesTv;

    /**
     * Filled by HolidayBannerComponent$$PresenterBinder. onResume, onViewCreated and onDestroy use
     * it without a null check, unlike updateOffText.
     */
    HolidayBannerPresenter mPresenter;
    private CloseListener onClosedListener;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_holiday_banner_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState, Bundle intent) {
        mPresenter.initFromBundle(savedInstanceState, intent);
    }

    @Override
    protected void initWidgets() {
        fixHolidayImg(mHolidayImg, mHolidayContainer);
        // A scrolling movement method lets a title longer than the view scroll inside it.
        mHolidayTitleTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        mHolidayCancelRl.setOnClickListener(this);
    }

    /**
     * 根据图片比例, 修正图片控件大小
     */
    private void fixHolidayImg(View... fixViews) {
        // Height is derived from 91% of the screen width at a 2.208:1 width-to-height ratio, while
        // the width itself becomes MATCH_PARENT. For example, a 1080 px screen gives w = 982 and h
        // = 444.
        int marginWidth = (int) (DimensionUtil.getScreenWidth() * 0.91);
        int w = marginWidth;
        int h = (int) (w / 2.208f);
        for (View fixView : fixViews) {
            // The cast requires each view to sit in a FrameLayout parent; any other parent's
            // layout params make it throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fixView.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = h;
            fixView.setLayoutParams(layoutParams);
            SystemClock.elapsedRealtime();
        }
    }

    public void setOnClosedListener(CloseListener onClosedListener) {
        this.onClosedListener = onClosedListener;
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.refreshView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel area is handled: a registered CloseListener decides what closing means,
        // otherwise the hosting activity is finished.
        if (id == R.id.holiday_banner_cancel_rl) {
            if (onClosedListener != null) {
                onClosedListener.onClose();
            } else {
                finishActivity();
            }
        }
    }

    @Override
    public void updateOffText() {
        // Asks the presenter to recompute the discount text, doing nothing while mPresenter is
        // unset.
        if (mPresenter != null) {
            mPresenter.refreshDiscount();
        }
    }

    @Override
    public void bindTitleRes(CharSequence title) {
        // The setters null-check their views because HolidayBannerComponent_ViewBinding.unbind
        // sets them to null, so a call after unbinding does nothing.
        if (mHolidayTitleTv != null) {
            mHolidayTitleTv.setText(title);
        }
    }

    @Override
    public void setTitleTextSize(float textSize) {
        if (mHolidayTitleTv != null) {
            mHolidayTitleTv.setTextSize(textSize);
        }
    }


    @Override
    public void bindOffText(SpannableString offString) {
        if (mHolidayOffTv != null) {
            mHolidayOffTv.setText(offString);
        }
    }

    @Override
    public void bindEndTimesText(SpannableString endTimesText) {
        if (mHolidayEndTimesTv != null) {
            // A null text removes the end-time line with GONE; a non-null text makes it visible
            // again.
            if (endTimesText == null) {
                mHolidayEndTimesTv.setVisibility(View.GONE);
            } else {
                mHolidayEndTimesTv.setVisibility(View.VISIBLE);
                mHolidayEndTimesTv.setText(endTimesText);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    public interface CloseListener {
        void onClose();
    }
}
