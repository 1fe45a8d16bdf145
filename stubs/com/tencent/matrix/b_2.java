// Stand-in for Tencent Matrix (obfuscated name b_2), the app-performance monitor. Its builder b_3
// takes the application, a plugin listener and the plugins; a(matrix) makes the built one current.
// Frame tracing and IO hooks cannot be had here: the plugins only record that they were started.
package com.tencent.matrix;

import android.app.Application;

import com.makeup.library.common.optimize.MatrixPluginListener;

import java.util.ArrayList;
import java.util.List;

public class b_2 {

    private static volatile b_2 sInstance;

    private final Application application;
    private final MatrixPluginListener listener;
    private final List<Plugin> plugins;

    private b_2(Application application, MatrixPluginListener listener, List<Plugin> plugins) {
        this.application = application;
        this.listener = listener;
        this.plugins = plugins;
    }

    /** What the trace and IO canary plugins share: start() marks the plugin started. */
    public abstract static class Plugin {
        private volatile boolean started;

        public void start() {
            started = true;
        }
    }

    public static b_2 a(b_2 matrix) {
        sInstance = matrix;
        return matrix;
    }

    public static class b_3 {
        private final Application application;
        private MatrixPluginListener listener;
        private final List<Plugin> plugins = new ArrayList<>();

        public b_3(Application application) {
            this.application = application;
        }

        public b_3 a(MatrixPluginListener listener) {
            this.listener = listener;
            return this;
        }

        public b_3 a(Plugin plugin) {
            plugins.add(plugin);
            return this;
        }

        public b_2 a() {
            return new b_2(application, listener, new ArrayList<>(plugins));
        }
    }
}
