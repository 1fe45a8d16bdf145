package com.bramerel.prettymakeup.beautyapp.makeover.common.prefs;

import com.meitu.library.application.BaseApplication;

/** Seeds the preference defaults (AppPreferences.initDefaults) for the running application. */
public class PrefsInitializer {

    public void init() {
        AppPreferences.initDefaults(BaseApplication.getApplication());
    }
}
