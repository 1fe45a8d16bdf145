package com.bramerel.prettymakeup.beautyapp.makeover.edit.util;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.component.mvp.fragment.config.ConfigClassFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;

import java.util.List;

/**
 * Routes the editor's paths to its screens. A path names a screen by its class name ("/SmoothFragment");
 * a screen opened from the Tools grid is one level deeper ("/ToolsFragment/ColorsFragment"). The
 * screen class is looked up among the edit container's components in the app's registry, made with
 * the route's arguments and level, and handed to the registered listener (the edit container).
 */
public final class EditARouter {

    private static final String TAG = "EditARouter";

    /** L1: a screen opened from the editor's bottom bar; L2: a screen opened inside another (the Tools grid). */
    public enum ARouterLevel {
        ARouter_L1, ARouter_L2
    }

    public interface EditARouterListener {
        void onFetcherFragment(BaseEditFragment fragment, boolean isFuncFragment, boolean needAnim);
    }

    private static final EditARouter INSTANCE = new EditARouter();

    private EditARouterListener mListener;

    private EditARouter() {
    }

    public static EditARouter getInstance() {
        return INSTANCE;
    }

    public void register(EditARouterListener listener) {
        mListener = listener;
    }

    public void unregister(EditARouterListener listener) {
        if (mListener == listener) {
            mListener = null;
        }
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }

    /** Opens a saved route again (after the activity was recreated). */
    public void navigate(String path, Bundle args) {
        build(path).withBundle(args).navigation();
    }

    /** The screen class a path names, or null when the edit container has none of that name. */
    public static Class<? extends BaseEditFragment> findScreen(String path) {
        String[] segments = segments(path);
        if (segments.length == 0) {
            return null;
        }
        String name = segments[segments.length - 1];
        List<Class<?>> components = ConfigClassFactory.getInstance().getComponents(EditContainerConfig.class);
        if (components == null) {
            return null;
        }
        for (Class<?> cls : components) {
            if (cls.getSimpleName().equals(name) && BaseEditFragment.class.isAssignableFrom(cls)) {
                return cls.asSubclass(BaseEditFragment.class);
            }
        }
        return null;
    }

    /** L2 for a path under another screen, unless the route says it is not opened inside it. */
    static ARouterLevel levelOf(String path, Boolean inTools) {
        return segments(path).length > 1 && !Boolean.FALSE.equals(inTools)
                ? ARouterLevel.ARouter_L2 : ARouterLevel.ARouter_L1;
    }

    private static String[] segments(String path) {
        if (TextUtils.isEmpty(path)) {
            return new String[0];
        }
        String trimmed = path.startsWith("/") ? path.substring(1) : path;
        return trimmed.isEmpty() ? new String[0] : trimmed.split("/");
    }

    /** One route being built. */
    public final class Postcard {
        private final String mPath;
        private Bundle mBundle;
        private boolean mAnimation;
        private Boolean mInTools;
        private boolean mBackToTools;

        Postcard(String path) {
            mPath = path;
        }

        public Postcard withBundle(Bundle bundle) {
            mBundle = bundle;
            return this;
        }

        public Postcard withAnimation(boolean animation) {
            mAnimation = animation;
            return this;
        }

        public Postcard setInTools(boolean inTools) {
            mInTools = inTools;
            return this;
        }

        /** Opens the Tools grid under the screen first, so leaving the screen goes back to it. */
        public Postcard setBackToTools(boolean backToTools) {
            mBackToTools = backToTools;
            return this;
        }

        /** Returns false when nothing is registered or the path names no screen. */
        public boolean navigation() {
            return navigation(true);
        }

        /** A screen opened under another is added at once, without the bottom bar's animation. */
        private boolean navigation(boolean isFuncFragment) {
            if (mListener == null) {
                Log.w(TAG, "no listener for " + mPath);
                return false;
            }
            Class<? extends BaseEditFragment> cls = findScreen(mPath);
            if (cls == null) {
                Log.w(TAG, "no screen for " + mPath);
                return false;
            }
            String[] segments = segments(mPath);
            if (mBackToTools && segments.length > 1) {
                build("/" + segments[0]).navigation(false);
            }
            BaseEditFragment fragment;
            try {
                fragment = cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                Log.e(TAG, "cannot make " + cls, e);
                return false;
            }
            fragment.setArguments(mBundle);
            fragment.attachARouterLevel(levelOf(mPath, mInTools), mPath);
            mListener.onFetcherFragment(fragment, isFuncFragment, mAnimation);
            return true;
        }
    }
}
