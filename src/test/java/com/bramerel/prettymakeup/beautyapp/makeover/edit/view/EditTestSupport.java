package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.waitPastClickGuard;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.component.mvp.fragment.config.ConfigClassFactory;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFineTuneFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFineTuneFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.hairdye.HairDyeFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter.GlitterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.retouch.glitter.GlitterFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur.BlurFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.blur.BlurFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance.EnhanceFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.enhance.EnhanceFragmentConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.tools.eraser.EraserFragmentProvider;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.config.EditContainerConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.*;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.meitu.library.opengl.MTGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The editor as a user meets it: the registry's edit entries, a photo of one's own, taps through the screens. */
final class EditTestSupport {
    private EditTestSupport() {
    }

    /** The editor's entries of the app's registry (ConfigClassFactoryImpl), while the registry as a whole does not compile. */
    static final class EditRegistry extends ConfigClassFactory {
        @Override
        public void initClzMap() {
            mActivityConfigs.put(MakeupEditActivity.class, MakeupEditActivityConfig.class);
            mContainerConfigs.put(EditContainer.class, EditContainerConfig.class);
            ArrayList<Class<?>> list = new ArrayList<>();
            put(list, "EditBottomComponent", "EditBottomComponentConfig");
            put(list, EditTitleComponent.class, EditTitleComponentConfig.class);
            put(list, EditMenuComponent.class, EditMenuComponentConfig.class);
            put(list, BeautyMagicFragment.class, BeautyMagicFragmentConfig.class);
            put(list, SmoothFragment.class, SmoothFragmentConfig.class);
            put(list, AcneFragment.class, AcneFragmentConfig.class);
            put(list, RemoveWrinkleFragment.class, RemoveWrinkleFragmentConfig.class);
            put(list, WhitenFragment.class, WhitenFragmentConfig.class);
            put(list, BrightenFragment.class, BrightenFragmentConfig.class);
            put(list, BlackEyeFragment.class, BlackEyeFragmentConfig.class);
            put(list, SkinFragment.class, SkinFragmentConfig.class);
            put(list, ReshapeFragment.class, ReshapeFragmentConfig.class);
            put(list, GlitterFragment.class, GlitterFragmentConfig.class);
            put(list, HeightenFragment.class, HeightenFragmentConfig.class);
            put(list, HairDyeFragment.class, HairDyeComponent.class);
            put(list, HairDyeFineTuneFragment.class, HairDyeFineTuneFragmentConfig.class);
            put(list, ScaleFragment.class, ScaleFragmentConfig.class);
            put(list, SculptFragment.class, SculptFragmentConfig.class);
            put(list, ToolsFragment.class, ToolsFragmentConfig.class);
            put(list, RotationFragment.class, RotationFragmentConfig.class);
            put(list, CutFragment.class, CutFragmentConfig.class);
            put(list, EnhanceFragment.class, EnhanceFragmentConfig.class);
            put(list, BlurFragment.class, BlurFragmentConfig.class);
            put(list, VignetteFragment.class, VignetteFragmentConfig.class);
            put(list, EditRelightFragment.class, EditRelightFragmentConfig.class);
            put(list, EraserFragment.class, EraserFragmentProvider.class);
            mCompontents.put(EditContainerConfig.class, list);
        }

        private void put(ArrayList<Class<?>> list, Class<?> component, Class<?> config) {
            mComponentWrappers.put(component, config);
            list.add(component);
        }

        /** The bottom bar by name: it comes into the build with the My Kit menu it switches to. */
        private void put(ArrayList<Class<?>> list, String component, String config) {
            String pkg = EditContainer.class.getPackage().getName() + ".";
            try {
                put(list, Class.forName(pkg + component), Class.forName(pkg + config));
            } catch (ClassNotFoundException e) {
                throw new AssertionError("not in the build yet: " + component, e);
            }
        }
    }

    private static boolean sInstalled;

    static void installRegistry() throws Exception {
        sInstalled = PayTestSupport.installRegistry(new EditRegistry());
    }

    static void dropRegistry() throws Exception {
        if (sInstalled) {
            PayTestSupport.dropRegistry();
            sInstalled = false;
        }
    }

    /** A photo of one's own: skin-coloured (one face to the detector) with a blue top-left quarter. */
    static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(224, 172, 150));
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor on the photo as the album does, storage allowed; returns once the photo is shown. */
    static MakeupEditActivity open(File photo) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, MakeupEditActivity.class).putExtra(MakeupEditActivity.EXTRA_PATH, photo.getPath());
        ActivityController<MakeupEditActivity> controller = Robolectric.buildActivity(MakeupEditActivity.class, intent).setup();
        MakeupEditActivity activity = controller.get();
        idleUntil(() -> controller(activity).getCurrentBitmap() != null && shown(activity) != null);
        return activity;
    }

    static EditController controller(MakeupEditActivity activity) {
        return activity.mPresenter.getEditController();
    }

    /** What the editor's surface shows now. */
    static Bitmap shown(MakeupEditActivity activity) {
        MTGLSurfaceView surface = activity.findViewById(R.id.edit_surface_view);
        return surface.getMTRenderer() == null ? null : surface.getMTRenderer().getDisplayBitmap();
    }

    static void click(MakeupEditActivity activity, int id) {
        waitPastClickGuard();
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps a view of one screen (the Tools grid under a tool has its own OK). */
    static void clickIn(Fragment screen, int id) {
        waitPastClickGuard();
        screen.requireView().findViewById(id).performClick();
        settle();
    }

    /** Lets posted work and the screens' 300 ms animations run. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Taps an entry of the beauty menu row. */
    static void clickMenu(MakeupEditActivity activity, EditMenuAdapter.EditFunc func) throws Exception {
        Field funcField = EditMenuAdapter.EditMenuItem.class.getDeclaredField("func");
        funcField.setAccessible(true);
        RecyclerView row = activity.findViewById(R.id.rv_edit_menu);
        EditMenuAdapter adapter = (EditMenuAdapter) row.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (funcField.get(adapter.dataList.get(i)) == func) {
                position = i;
            }
        }
        if (position < 0) {
            throw new AssertionError(func + " not in the menu");
        }
        row.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        row.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 4000, 200);
        waitPastClickGuard();
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The screen of that class if it is open in the editor. */
    static <T extends Fragment> T screen(MakeupEditActivity activity, Class<T> cls) {
        return activity.getContainer().getComponent(cls);
    }
}
