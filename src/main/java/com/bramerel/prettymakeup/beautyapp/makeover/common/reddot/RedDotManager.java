package com.bramerel.prettymakeup.beautyapp.makeover.common.reddot;

import android.content.Context;
import android.content.SharedPreferences;

import com.meitu.library.application.BaseApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * The red dots waiting to be seen. A dot is added once (addDot) and shown until it is read or
 * removed; the set of dot types is kept in "red_dot" so it survives restarts. Asking about a
 * type also counts every type nested under it (DotTools covers DotBokeh.SmartSelect).
 * One manager, reached as instance, INSTANCE, the static calls or Companion.
 */
public class RedDotManager {

    public static final RedDotManager instance = new RedDotManager();
    public static final RedDotManager INSTANCE = instance;
    public static final CompanionObject Companion = new CompanionObject();

    private static final String KEY_DOTS = "dots";

    private SharedPreferences prefs() {
        return BaseApplication.getApplication().getSharedPreferences("red_dot", Context.MODE_PRIVATE);
    }

    private Set<String> dots() {
        return new HashSet<>(prefs().getStringSet(KEY_DOTS, new HashSet<>()));
    }

    public synchronized void addDot(RedDot dot) {
        Set<String> dots = dots();
        dots.add(dot.getClass().getName());
        prefs().edit().putStringSet(KEY_DOTS, dots).apply();
    }

    public static void addRedDot(RedDot dot) {
        instance.addDot(dot);
    }

    /** True when a dot of this type, or of a type nested under it, is waiting. */
    public synchronized boolean hasRedDot(Class<? extends RedDot> type) {
        for (String name : dots()) {
            try {
                if (type.isAssignableFrom(Class.forName(name))) {
                    return true;
                }
            } catch (ClassNotFoundException ignored) {
                // a dot type that no longer exists shows nothing
            }
        }
        return false;
    }

    public boolean isDotShown(Class<? extends RedDot> type) {
        return hasRedDot(type);
    }

    public boolean getRedDot(Class<? extends RedDot> type) {
        return hasRedDot(type);
    }

    /** Drops the dots of the named type and of the types nested under it. */
    public synchronized void markRead(String typeName) {
        Set<String> dots = dots();
        Class<?> type;
        try {
            type = Class.forName(typeName);
        } catch (ClassNotFoundException e) {
            type = null;
        }
        Set<String> kept = new HashSet<>();
        for (String name : dots) {
            boolean drop = name.equals(typeName);
            if (!drop && type != null) {
                try {
                    drop = type.isAssignableFrom(Class.forName(name));
                } catch (ClassNotFoundException ignored) {
                    drop = true;
                }
            }
            if (!drop) {
                kept.add(name);
            }
        }
        prefs().edit().putStringSet(KEY_DOTS, kept).apply();
    }

    public void clearRedDot(String typeName) {
        markRead(typeName);
    }

    public void removeRedDot(String typeName) {
        markRead(typeName);
    }

    /** The companion form of the same manager. */
    public static final class CompanionObject {
        public boolean shouldShow(Class<? extends RedDot> type) {
            return instance.hasRedDot(type);
        }
    }
}
