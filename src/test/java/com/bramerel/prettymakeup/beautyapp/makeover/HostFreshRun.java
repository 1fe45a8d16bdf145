package com.bramerel.prettymakeup.beautyapp.makeover;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Part of the host the app runs in: Robolectric begins each run (the start command, each test) with a fresh main
 * looper but keeps what libraries hold in static fields. This gives such state the start a new app process has:
 * - the device's GL (DeviceGl) is empty;
 * - the event bus's main-thread poster is idle and empty: a message it had left on the last run's looper is gone with
 *   that looper, and the poster would wait for it for ever, delivering no event from a background thread to the main
 *   thread again, which a device never does.
 * Registered in META-INF/services, so the start command and every test run with it.
 */
public class HostFreshRun implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        DeviceGl.reset();
        EventBus bus = ReflectionHelpers.getStaticField(EventBus.class, "defaultInstance");
        if (bus == null) {
            return;
        }
        Object poster = ReflectionHelpers.getField(bus, "mainThreadPoster");
        synchronized (poster) {
            Object queue = ReflectionHelpers.getField(poster, "queue");
            while (ReflectionHelpers.callInstanceMethod(queue, "poll") != null) {
                // the last run's undelivered events go with its looper
            }
            ReflectionHelpers.setField(poster, "handlerActive", false);
        }
    }
}
