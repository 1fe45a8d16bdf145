/*
 * Resource task that preloads the splash image whose URL is stored per language in AppPreferences.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.makeup.library.common.util.LanguageUtil;
import com.makeup.library.imageloader.ImageLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;

/**
 * 加载图片资源
 */
public class ImageResourceLoadTask extends ResourceLoadTask {

    /**
     * @param priority 任务优先级
     */
    public ImageResourceLoadTask(int priority) {
        super("ImageResourceLoadTask");
        a(priority);
    }

    @Override
    protected void loadResources(Context appCtx) {
        String localeStr = LanguageUtil.getLanguageCode(appCtx);
        // The key is splash_ad_url with the language code appended, so each language has its own
        // URL; when none is stored, the empty string is passed to preload.
        String splashAdUrl = AppPreferences.getInstance().getString("splash_ad_url" + localeStr, "");
        ImageLoader.getInstance().preload(appCtx, (Object) splashAdUrl);
    }
}
