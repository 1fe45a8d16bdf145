package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.event;

/** Asks the home screen to redraw its banners from the data it holds. */
public class BannerDataRefreshEvent {
}
