/*
 * Startup task that registers three analytics channels with AnalyticsHelper, in primary, secondary
 * and tertiary order, when its resources load. AppStartupManager builds it with the Flurry test
 * and release keys and runs it second in startInitTasks.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core.AnalyticsHelper;
import sdk.base.core.analytics.PrimaryAnalyticsChannel;
import sdk.base.core.analytics.SecondaryAnalyticsChannel;
import sdk.base.core.analytics.TertiaryAnalyticsChannel;

/**
 * 初始化数据统计服务
 */
public class AnalyticsInitTask extends UiInitTask {

    private String testKey;
    private String key;

    public AnalyticsInitTask(String testKey, String key) {
        super(AnalyticsInitTask.class.getName());
        this.testKey = testKey;
        this.key = key;
    }

    @Override
    protected void loadResources(Context appCtx) {
        initAnalytics(appCtx);
    }

    private void initAnalytics(Context ctx) {
        // prepareAnalytics is empty, so channel registration is all this step does.
        prepareAnalytics(ctx);
        AnalyticsHelper.register(new PrimaryAnalyticsChannel(ctx));
        AnalyticsHelper.register(new SecondaryAnalyticsChannel(ctx));
        AnalyticsHelper.register(new TertiaryAnalyticsChannel(ctx));
    }

    private void prepareAnalytics(Context ctx) {
    }
}
