// Stand-in for the component framework's registry base. The app's ConfigClassFactoryImpl fills the
// four tables in initClzMap(); nothing in the app names the impl, so it is loaded here by name.
package com.android.component.mvp.fragment.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ConfigClassFactory {
    private static final String IMPL = "com.android.component.mvp.fragment.config.ConfigClassFactoryImpl";
    private static ConfigClassFactory sInstance;

    /** Activity class -> ContainerFactory class. */
    protected final Map<Class<?>, Class<?>> mActivityConfigs = new HashMap<>();
    /** Container class -> container config (BaseContainerConfig) class. */
    protected final Map<Class<?>, Class<?>> mContainerConfigs = new HashMap<>();
    /** Component class -> provider class (its ComponentConfigs and createComponent()). */
    protected final Map<Class<?>, Class<?>> mComponentWrappers = new HashMap<>();
    /** Container config class -> the component classes of that container, in order. */
    protected final Map<Class<?>, ArrayList<Class<?>>> mCompontents = new HashMap<>();

    public abstract void initClzMap();

    public static synchronized ConfigClassFactory getInstance() {
        if (sInstance == null) {
            try {
                ConfigClassFactory factory = (ConfigClassFactory) Class.forName(IMPL).newInstance();
                factory.initClzMap();
                sInstance = factory;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no component registry " + IMPL, e);
            }
        }
        return sInstance;
    }

    public Class<?> getActivityConfig(Class<?> activityClass) {
        return mActivityConfigs.get(activityClass);
    }

    public Class<?> getContainerConfig(Class<?> containerClass) {
        return mContainerConfigs.get(containerClass);
    }

    public Class<?> getComponentWrapper(Class<?> componentClass) {
        return mComponentWrappers.get(componentClass);
    }

    public List<Class<?>> getComponents(Class<?> containerConfigClass) {
        return mCompontents.get(containerConfigClass);
    }
}
