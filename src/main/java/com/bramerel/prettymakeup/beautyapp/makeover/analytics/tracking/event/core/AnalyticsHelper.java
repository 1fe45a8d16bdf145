/*
 * Fans every analytics event out to each registered AnalyticsChannel in registration order.
 * Parameters are passed as a map: empty for a bare event, one pair for a keyed one.
 * logEventWithParam and track are other names for logEvent, and all three reach dispatch.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.analytics.tracking.event.core;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import sdk.base.core.analytics.AnalyticsChannel;

/**
 * The app's one analytics entry: every event goes to each channel registered at start
 * (AnalyticsInitTask).
 */
public class AnalyticsHelper {

    /**
     * CopyOnWriteArrayList lets dispatch iterate a snapshot while another thread registers,
     * without a ConcurrentModificationException.
     */
    private static final List<AnalyticsChannel> CHANNELS = new CopyOnWriteArrayList<>();

    public static void register(AnalyticsChannel channel) {
        // Null channels and ones already present are ignored, so registering twice does not log
        // events twice.
        if (channel != null && !CHANNELS.contains(channel)) {
            CHANNELS.add(channel);
        }
    }

    public static void logEvent(String event) {
        dispatch(event, Collections.<String, String>emptyMap());
    }

    public static void logEvent(String event, String key, String value) {
        // A single-entry map; with no channels registered the event is dropped.
        dispatch(event, Collections.singletonMap(key, value));
    }

    public static void logEventWithParam(String event, String key, String value) {
        logEvent(event, key, value);
    }

    public static void track(String event) {
        logEvent(event);
    }

    private static void dispatch(String event, Map<String, String> params) {
        for (AnalyticsChannel channel : CHANNELS) {
            channel.logEvent(event, params);
        }
    }
}
