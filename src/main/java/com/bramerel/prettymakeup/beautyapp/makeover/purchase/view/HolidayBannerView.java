package com.bramerel.prettymakeup.beautyapp.makeover.purchase.view;

import android.text.SpannableString;

import com.android.component.mvp.mvp.view.MvpView;

/**
 * Declares the calls a holiday-banner presenter can make on its view, on top of MvpView: setting
 * the title and its size, the discount text and the end-time text.
 */
public interface HolidayBannerView extends MvpView {

    void bindTitleRes(CharSequence title);

    void setTitleTextSize(float textSize);

    void bindOffText(SpannableString offString);

    void bindEndTimesText(SpannableString endTimesString);

}
