/*
 * Background startup task, registered at highest priority with dependOnUi false, that brings up
 * the beauty engine stack in a fixed order. It initialises default preferences, MteApplication,
 * ViewUtil, ImageSegmentExecutor, MtSecret, the Skia image loader and EngineBootstrap. It then
 * hands a country lookup to AsyncRunner, so loadResources returns without waiting for the lookup's
 * result. The lookup's success callback stores the continent flag and country name only the first
 * time, and the country code every time.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.makeup.library.common.util.LogUtil;
import com.meitu.core.MteApplication;
import com.meitu.core.imageloader.MteSkiaImageLoader;
import com.meitu.countrylocation.Localizer;
import com.meitu.countrylocation.LocationBean;
import com.meitu.library.application.BaseApplication;
import com.meitu.secret.MtSecret;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ViewUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.bokeh.ImageSegmentExecutor;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner;
import com.bramerel.prettymakeup.beautyapp.makeover.engine.boot.EngineBootstrap;

/**
 * 初始化核心 美颜SDK
 * 1：MTApplication 初始化
 * 2：MTSecret 初始化
 */
public class CoreSdkInitTask extends BackgroundInitTask {

    public CoreSdkInitTask(int priority) {
        super(CoreSdkInitTask.class.getName(), false);
        a(priority);
    }

    private void requestCountryLocation(Context appCtx) {
        //定位方式: SIM, 时区
        Localizer.Type[] types = {Localizer.Type.SIM, Localizer.Type.TIMEZONE};
        com.meitu.countrylocation.f config = new com.meitu.countrylocation.f();
        config.c(5000);
        com.meitu.countrylocation.d_2 localizer = new com.meitu.countrylocation.d_2(appCtx, config, types);
        localizer.a(new com.meitu.countrylocation.e_2() {
            @Override
            public void a(Localizer.Type type, String s, LocationBean locationBean) {
                // The Asia flag and country name are written once; after isLocationSaved is set,
                // later successes change only the country code.
                if (!AppPreferences.isLocationSaved(appCtx)) {
                    AppPreferences.setAsiaUser(appCtx,
                            locationBean.getContinent_en().equalsIgnoreCase("Asia"));
                    AppPreferences.setLocationSaved(appCtx, true);
                    AppPreferences.setCountryName(appCtx,
                            locationBean.getCountry_en());
                }
                LogUtil.debug("MTSDKInitTask", "onSuccessed Country_code :" + locationBean.getCountry_code()
                        + ", Continent :" + locationBean.getContinent_en());
                AppPreferences.setCountryCode(appCtx, locationBean.getCountry_code());
            }

            // The other callbacks, failure included, do nothing, so stored values stay as they
            // were.
            @Override
            public void a() {
            }

            @Override
            public void a(double v, double v1) {
            }

            @Override
            public void onFailed() {

            }
        });
        localizer.f();
    }

    @Override
    protected void loadResources(Context appCtx) {
        AppPreferences.initDefaults(appCtx);
        MteApplication.getInstance().init(BaseApplication.a());
        ViewUtil.init(BaseApplication.a());
        ImageSegmentExecutor.init(BaseApplication.a());
        MtSecret.a(appCtx);
        new MteSkiaImageLoader().init(appCtx);
        EngineBootstrap.init();
        AsyncRunner.execute(() -> {
            // 异步请求一次国家定位
            requestCountryLocation(appCtx);
        });
    }
}
