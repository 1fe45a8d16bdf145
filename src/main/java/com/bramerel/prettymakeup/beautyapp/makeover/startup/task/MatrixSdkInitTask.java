/*
 * Sets up Tencent Matrix monitoring at startup with a trace plugin and an IO canary plugin. A
 * MatrixDynamicConfig instance supplies the values both plugins read: it passes most defaults
 * through, overrides a few fixed keys, and its two feature flags feed the trace config builder.
 * MatrixPluginListener is attached to the builder before either plugin is added.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.startup.task;

import android.content.Context;

import com.makeup.library.common.optimize.MatrixEnum;
import com.makeup.library.common.optimize.MatrixPluginListener;
import com.meitu.library.application.BaseApplication;
import com.tencent.matrix.util.a_2;
import com.tencent.mrs.plugin.IDynamicConfig;

/**
 * 腾讯 Matrix 优化监控框架
 */
public class MatrixSdkInitTask extends UiInitTask {

    private static final String TAG = "MatrixSdkInitTask";

    public MatrixSdkInitTask() {
        super(MatrixSdkInitTask.class.getName());
    }

    @Override
    protected void loadResources(Context appCtx) {
        // a_2.b() is called before any Matrix object is built.
        a_2.b();
        MatrixDynamicConfig matrixDynamicConfig = new MatrixDynamicConfig();
        // The fps flag is always false and the IO canary flag always true; both are passed to the
        // trace config builder.
        boolean fpsEnable = matrixDynamicConfig.isTraceEnabled();
        boolean ioCanaryEnable = matrixDynamicConfig.isIoCanaryEnabled();

        com.tencent.matrix.b_2.b_3 builder = new com.tencent.matrix.b_2.b_3(BaseApplication.a());
        builder.a(new MatrixPluginListener(appCtx));

        // trace feature start.
        com.tencent.matrix.trace.c.b_2 traceConfig = new com.tencent.matrix.trace.c.b_2.b_3()
                .a(matrixDynamicConfig).c(fpsEnable).b(ioCanaryEnable)
                .a(ioCanaryEnable).d(ioCanaryEnable)
                .a("com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupStartupActivity;")
                .e(true).f(false)
                .a();
        // The trace plugin is created, added and started even though the fps flag is false.
        com.tencent.matrix.trace.b_2 tracePlugin = new com.tencent.matrix.trace.b_2(traceConfig);
        builder.a(tracePlugin);


        // io-canary feature start.
        com.tencent.matrix.iocanary.b_2 ioCanaryPlugin = new com.tencent.matrix.iocanary.b_2(
                new com.tencent.matrix.iocanary.c.a_2.b_2()
                .a(matrixDynamicConfig)
                .a());
        builder.a(ioCanaryPlugin);
        // Both plugins are added to the builder before its result goes to
        // com.tencent.matrix.b_2.a, and they are started only after that call.
        com.tencent.matrix.b_2.a(builder.a());
        tracePlugin.start();
        ioCanaryPlugin.start();
    }

    /**
     * Matrix 动态配置
     */
    private class MatrixDynamicConfig implements IDynamicConfig {

        /**
         * Boolean, float and String lookups return the caller's default unchanged.
         */
        @Override
        public boolean a(String key, boolean value) {
            return value;
        }

        @Override
        public float a(String key, float value) {
            return value;
        }

        @Override
        public int a(String key, int value) {
            // Overrides the resource detect count to 2 and logs the old and new values.
            if (MatrixEnum.clicfg_matrix_resource_max_detect_times.name().equals(key)) {
                com.tencent.matrix.util.b_2.c(TAG, "key:" + key + ", before change:"
                        + value + ", after change, value:" + 2);
                return 2;
            }
            // The int fps report threshold becomes 10000 and the fps time slice 12000, whatever
            // default is passed.
            if (MatrixEnum.clicfg_matrix_trace_fps_report_threshold.name().equals(key)) {
                return 10000;
            }
            if (MatrixEnum.clicfg_matrix_trace_fps_time_slice.name().equals(key)) {
                return 12000;
            }
            return value;
        }

        public boolean isTraceEnabled() {
            return false;
        }

        public boolean isIoCanaryEnabled() {
            return true;
        }

        @Override
        public String get(String key, String value) {
            return value;
        }

        @Override
        public long a(String key, long value) {
            // The long fps report threshold also becomes 10 * 1000, matching the int lookup for
            // the same key.
            if (MatrixEnum.clicfg_matrix_trace_fps_report_threshold.name().equals(key)) {
                return 10 * 1000L;
            }

            // The resource detect interval becomes 2 * 1000 milliseconds, with a log line; other
            // long keys keep their defaults.
            if (MatrixEnum.clicfg_matrix_resource_detect_interval_millis.name().equals(key)) {
                com.tencent.matrix.util.b_2.c(TAG, key + ", before change:"
                        + value + ", after change, value:" + (2 * 1000L));
                return 2 * 1000L;
            }
            return value;
        }
    }
}
