package com.bramerel.prettymakeup.beautyapp.makeover.start;

import static org.junit.Assert.assertEquals;

import com.bramerel.prettymakeup.beautyapp.makeover.SubscriberIndex;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's EventBus index: installed by the start path, and naming exactly the handlers each class declares. */
@RunWith(RobolectricTestRunner.class)
public class StartEventIndexTest {

    @Test
    public void startInstallsTheIndexIntoTheDefaultBus() {
        // the app's start (AirBrushApplication.onCreate) has run before any test code
        assertEquals("EventBus[indexCount=1, eventInheritance=true]", EventBus.getDefault().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void everyEntryNamesExactlyTheHandlersItsClassDeclares() throws Exception {
        Field map = SubscriberIndex.class.getDeclaredField("SUBSCRIBER_INDEX_MAP");
        map.setAccessible(true);
        Field method = SubscriberMethod.class.getDeclaredField("method");
        method.setAccessible(true);
        for (SubscriberInfo info : ((Map<Class<?>, SubscriberInfo>) map.get(null)).values()) {
            Set<Method> declared = new HashSet<>();
            for (Method m : info.getSubscriberClass().getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscribe.class)) declared.add(m);
            }
            // an entry naming no such handler throws here, as EventBus would on register
            Set<Method> listed = new HashSet<>();
            for (SubscriberMethod m : info.getSubscriberMethods()) listed.add((Method) method.get(m));
            // a handler left out of its class's entry would never be called
            assertEquals(info.getSubscriberClass().getName(), declared, listed);
        }
    }
}
