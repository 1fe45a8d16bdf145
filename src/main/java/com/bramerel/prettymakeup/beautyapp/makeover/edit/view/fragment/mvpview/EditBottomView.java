package com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.mvpview;

import android.view.View;

/**
 * The editor's bottom bar as its presenter sees it.
 */
public interface EditBottomView {

    void setTextSeekBar(String value);

    void disMissTextSeekBar();

    View getRootView();

    void showMagicEdit(int defaultTabIndex);

    void showMyKit();

    void showOriButton(boolean isShow);

    void updateSeekBarVis(boolean visible);

    void updateButtonStatus();
}
