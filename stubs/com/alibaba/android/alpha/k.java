// Stand-in for the alpha framework's project listener (obfuscated name k): a() when a project
// starts, a(taskName) after each of its tasks finished, b() when all of them finished.
package com.alibaba.android.alpha;

public interface k {
    void a();

    void a(String taskName);

    void b();
}
