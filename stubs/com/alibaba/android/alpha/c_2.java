// Stand-in for the alpha framework's manager (obfuscated name c_2). a(context) is the one manager;
// a(project, mode) queues a project for the main process (mode 1) or for the other processes
// (mode 2); b() runs the projects meant for this process, in the order queued. Each project's
// tasks run in priority order on the calling thread; each is marked finished (even when it
// threw) and reported to the project's listener.
package com.alibaba.android.alpha;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class c_2 {

    public static final int MAIN_PROCESS = 1;
    public static final int OTHER_PROCESS = 2;

    private static c_2 sInstance;

    private final Context context;
    private final List<l> projects = new ArrayList<>();
    private final List<Integer> modes = new ArrayList<>();

    private c_2(Context context) {
        this.context = context;
    }

    public static synchronized c_2 a(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.context != app) {
            sInstance = new c_2(app);
        }
        return sInstance;
    }

    public synchronized c_2 a(l project, int mode) {
        projects.add(project);
        modes.add(mode);
        return this;
    }

    public void b() {
        List<l> run = new ArrayList<>();
        synchronized (this) {
            boolean main = d_2.c(context);
            for (int i = 0; i < projects.size(); i++) {
                int mode = modes.get(i);
                if ((mode == MAIN_PROCESS) == main) {
                    run.add(projects.get(i));
                }
            }
            projects.clear();
            modes.clear();
        }
        for (l project : run) {
            if (project.listener != null) {
                project.listener.a();
            }
            for (m task : project.ordered()) {
                task.run(context);
                if (project.listener != null) {
                    project.listener.a(task.name());
                }
            }
            if (project.listener != null) {
                project.listener.b();
            }
        }
    }
}
