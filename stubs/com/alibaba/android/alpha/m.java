// Stand-in for the Alibaba "alpha" start-up framework's task (obfuscated name m). A task has a
// name and a priority (a(int); higher runs first); the thread wish is accepted, every task runs on
// the runner's thread; i() is its work. The runner calls
// the context hook a(Context) and then i(); e() tells whether it finished, f() whether it runs.
package com.alibaba.android.alpha;

import android.content.Context;

public abstract class m {

    private final String name;
    private int priority;
    private volatile boolean running;
    private volatile boolean finished;

    public m(String name) {
        this(name, false);
    }

    public m(String name, int priority) {
        this(name, false);
        this.priority = priority;
    }

    public m(String name, boolean threadOfMain) {
        this.name = name;
    }

    /** The task's work. */
    public abstract void i();

    /** Called by the runner with its context just before i(). */
    protected void a(Context context) {
    }

    public void a(int priority) {
        this.priority = priority;
    }

    int priority() {
        return priority;
    }

    String name() {
        return name;
    }

    /** Finished. */
    public boolean e() {
        return finished;
    }

    /** Running. */
    public boolean f() {
        return running;
    }

    /** Runs the task now on the calling thread. */
    public void execute() {
        run(null);
    }

    final void run(Context context) {
        running = true;
        try {
            if (context != null) {
                a(context);
            }
            i();
        } catch (RuntimeException e) {
            b_2.a(e);
        } finally {
            running = false;
            finished = true;
        }
    }
}
