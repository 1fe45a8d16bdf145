// Stand-in for the makeup library's PerfTracker: named timers; report logs the elapsed time.
package com.makeup.library.common.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class PerfTracker {

    private static final Map<String, Long> STARTS = new HashMap<>();

    public static synchronized long start(String name) {
        long now = SystemClock.elapsedRealtime();
        STARTS.put(name, now);
        return now;
    }

    /** Milliseconds since start(name), or 0 when it was never started. */
    public static synchronized long stop(String name) {
        Long start = STARTS.remove(name);
        return start == null ? 0 : SystemClock.elapsedRealtime() - start;
    }

    public static void report(long id, long elapsedMs) {
        LogUtil.d("PerfTracker", id + " took " + elapsedMs + "ms");
    }
}
