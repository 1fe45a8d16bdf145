package com.bramerel.prettymakeup.beautyapp.makeover.edit.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.android.component.mvp.fragment.config.BaseContainerConfig;
import com.android.component.mvp.fragment.container.AbstractComponentContainer;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.base.BaseEditFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.contract.BottomComponentCallback;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.makeup.library.common.util.ClickUtils;
import com.meitu.core.types.NativeBitmap;
import com.meitu.library.opengl.MTGLSurfaceView;
import com.meitu.library.opengl.h.k;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A tool screen hosted as the editor hosts it: the photo in an EditController and on the editor's
 * GL surface (shown by the picture tool), the tool in a component container slot over it, given
 * the surface and controller by init(), its OK/cancel heard as the editor hears them, and the
 * editor's bottom bar answering findBehavior.
 */
final class Tools10Host {
    static final int W = 40;
    static final int H = 40;

    final FragmentActivity activity;
    final EditController controller;
    final MTGLSurfaceView surface;
    final Bitmap photo;
    int applied;
    int cancelled;

    /** The container of the tool; the editor's bottom bar stands behind findBehavior. */
    public static class Container extends AbstractComponentContainer<BaseContainerConfig> {
        static final int SLOT = View.generateViewId();
        private final Object bottomBar = Proxy.newProxyInstance(BottomComponentCallback.class.getClassLoader(),
                new Class<?>[]{BottomComponentCallback.class}, (proxy, method, args) -> null);

        @Override
        protected int ofLayoutId() {
            return 0;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout slot = new FrameLayout(inflater.getContext());
            slot.setId(SLOT);
            return slot;
        }

        @Override
        protected void initView(View rootView) {
        }

        @Override
        public <T> T findBehavior(Class<T> behavior) {
            return behavior == BottomComponentCallback.class ? behavior.cast(bottomBar) : super.findBehavior(behavior);
        }
    }

    private final Container container = new Container();

    /** A photo whose left half is dark and right half light, so a blur shows at the edge. */
    static Bitmap twoTonePhoto() {
        Bitmap photo = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(230, 220, 210));
        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W / 2; x++) {
                photo.setPixel(x, y, Color.rgb(30, 40, 50));
            }
        }
        return photo;
    }

    Tools10Host() {
        this(twoTonePhoto());
    }

    Tools10Host(Bitmap photo) {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        this.photo = photo;
        controller = new EditController(activity);
        controller.init(NativeBitmap.createBitmap(photo), null);
        FrameLayout root = new FrameLayout(activity);
        surface = new MTGLSurfaceView(activity);
        root.addView(surface, new FrameLayout.LayoutParams(400, 400));
        FrameLayout slot = new FrameLayout(activity);
        slot.setId(View.generateViewId());
        root.addView(slot);
        activity.setContentView(root);
        new k(activity, surface).b(controller.getCurrentBitmap());
        activity.getSupportFragmentManager().beginTransaction().add(slot.getId(), container).commitNow();
    }

    /** Opens the tool with these arguments, as the editor's router does. */
    <T extends BaseEditFragment> T open(T tool, Bundle args) {
        tool.setArguments(args);
        tool.init(surface, controller);
        tool.setOnSubFunctionEventListener(new BaseEditFragment.SubFunctionEventListener() {
            @Override
            public void onCancel() {
                cancelled++;
            }

            @Override
            public void onApply() {
                applied++;
            }

            @Override
            public void onMakeUpNoFaceCancel(Class<? extends BaseEditFragment> clz) {
            }

            @Override
            public void onFragmentDismissAnimEnd(Class<? extends BaseEditFragment> clz) {
            }
        });
        tool.attachContainer(container);
        container.getChildFragmentManager().beginTransaction().add(Container.SLOT, tool).commitNow();
        idle();
        return tool;
    }

    /** Opens the tool and presses its cancel: the editor hears cancel, the photo and history stay. */
    void openAndCancel(BaseEditFragment tool, Bundle args) {
        tap(open(tool, args).requireView(), R.id.iv_cancel);
        assertEquals(1, cancelled);
        assertEquals(0, historySteps());
        assertTrue(controller.getCurrentBitmap().getImage().sameAs(photo));
    }

    /** Lets the main thread run what is due and waits for the tool's background work until done holds. */
    static void waitFor(BooleanSupplier done) {
        PayTestSupport.idleUntil(done, Duration.ofMillis(600));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** A tap on a view of the tool, past the app's double-tap guard. */
    static void tap(View root, int id) {
        View view = root.findViewById(id);
        assertNotNull(root.getResources().getResourceEntryName(id), view);
        // The app's double-tap guard remembers the last tap (across tests too): take a tap now and
        // come back well after it.
        ClickUtils.isFastClick();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        idle();
    }

    /** One finger pressed and lifted at (x, y) of the view. */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + 2, y + 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + 2, y + 2, 0));
        idle();
    }

    /** The number of steps in the editor's history after the photo opened. */
    int historySteps() {
        int steps = 0;
        while (controller.canUndo()) {
            controller.undo();
            steps++;
        }
        for (int i = 0; i < steps; i++) {
            controller.redo();
        }
        return steps;
    }
}
