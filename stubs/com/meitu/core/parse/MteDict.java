// Stand-in for the Meitu plist node: one node type for both plist <dict> (keys in file order) and
// <array> (no keys); objectForIndex works on both.
package com.meitu.core.parse;

import java.util.ArrayList;
import java.util.List;

public class MteDict {
    private final List<String> keys = new ArrayList<>();
    private final List<Object> values = new ArrayList<>();

    void put(String key, Object value) {
        keys.add(key);
        values.add(value);
    }

    public int size() {
        return values.size();
    }

    public Object objectForIndex(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : null;
    }

    public Object objectForKey(String key) {
        int i = keys.indexOf(key);
        return i >= 0 ? values.get(i) : null;
    }

    public String stringValueForKey(String key) {
        Object v = objectForKey(key);
        return v == null ? null : String.valueOf(v);
    }

    public boolean booleanValueForKey(String key) {
        Object v = objectForKey(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        return v != null && ("true".equalsIgnoreCase(v.toString()) || "1".equals(v.toString()));
    }

    public float floatValueForKey(String key) {
        Object v = objectForKey(key);
        if (v instanceof Number) {
            return ((Number) v).floatValue();
        }
        try {
            return v == null ? 0f : Float.parseFloat(v.toString().trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    public int intValueForKey(String key) {
        return (int) floatValueForKey(key);
    }
}
