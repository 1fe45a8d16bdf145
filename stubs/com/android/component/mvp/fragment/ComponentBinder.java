// Stand-in for the component framework's ComponentBinder: finds the generated <Class>$$PresenterBinder
// of an object (or of its nearest superclass that has one) and lets it bind the presenter.
package com.android.component.mvp.fragment;

import com.android.component.mvp.presenter.binder.PresenterBinder;

public final class ComponentBinder {
    private ComponentBinder() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void bind(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                return;
            }
            Class<?> binderClass;
            try {
                binderClass = Class.forName(name + "$$PresenterBinder", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                ((PresenterBinder) binderClass.getDeclaredConstructor().newInstance()).bindPresenter(target);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot bind presenter of " + name, e);
            }
            return;
        }
    }
}
