// Stand-in for the alpha framework's project (obfuscated name l): the tasks and listener put
// together by its builder l.c_2 (a(task) adds a task, a(listener) sets the listener, a() builds).
package com.alibaba.android.alpha;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class l {

    final List<m> tasks;
    final k listener;

    private l(List<m> tasks, k listener) {
        this.tasks = tasks;
        this.listener = listener;
    }

    /** The tasks by falling priority; equal priorities keep the order they were added in. */
    List<m> ordered() {
        List<m> list = new ArrayList<>(tasks);
        Collections.sort(list, (x, y) -> Integer.compare(y.priority(), x.priority()));
        return list;
    }

    public static class c_2 {
        private final List<m> tasks = new ArrayList<>();
        private k listener;

        public c_2 a(m task) {
            tasks.add(task);
            return this;
        }

        public c_2 a(k listener) {
            this.listener = listener;
            return this;
        }

        public l a() {
            return new l(new ArrayList<>(tasks), listener);
        }
    }
}
