package com.bramerel.prettymakeup.beautyapp.makeover.common.ui.widget;

/**
 * Widgets that outlive a screen (the advert pop-up). release() closes them, e.g. before the app
 * restarts its screens in a new language.
 */
public class WidgetManager {

    private static final WidgetManager INSTANCE = new WidgetManager();

    public static WidgetManager getInstance() {
        return INSTANCE;
    }

    public void release() {
        PopupManager.getInstance().dismiss();
    }
}
