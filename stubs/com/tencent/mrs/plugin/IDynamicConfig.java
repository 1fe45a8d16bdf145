// Stand-in for Tencent Matrix's dynamic configuration interface: the plugins ask it for each
// setting by key, passing the default they would use.
package com.tencent.mrs.plugin;

public interface IDynamicConfig {

    boolean a(String key, boolean value);

    float a(String key, float value);

    int a(String key, int value);

    String get(String key, String value);

    long a(String key, long value);
}
