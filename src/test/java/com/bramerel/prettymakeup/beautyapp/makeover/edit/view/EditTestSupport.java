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

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.editor.core.controller.EditController;
import com.makeup.library.common.util.ClickUtils;
import com.meitu.library.opengl.MTGLSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The editor as a user meets it: the registry's edit entries, a photo of one's own, taps through the screens. */
public final class EditTestSupport {
    private EditTestSupport() {
    }

    /** A photo of one's own: skin-coloured (one face to the detector) with a blue top-left quarter. */
    public static File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(224, 172, 150));
        for (int y = 0; y < height / 2; y++) {
            for (int x = 0; x < width / 2; x++) {
                bitmap.setPixel(x, y, Color.BLUE);
            }
        }
        return photo(bitmap);
    }

    /** A photo of one colour (a sky: no face to the detector). */
    public static File plainPhoto(int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return photo(bitmap);
    }

    /** The picture as a photo file of one's own. */
    public static File photo(Bitmap bitmap) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the editor on the photo as the album does, storage allowed; returns once the photo is shown. */
    public static MakeupEditActivity open(File photo) {
        return start(new Intent(RuntimeEnvironment.getApplication(), MakeupEditActivity.class)
                .putExtra(MakeupEditActivity.EXTRA_PATH, photo.getPath())).get();
    }

    /** Starts the editor as the intent asks, storage allowed; returns once its photo is shown. */
    public static ActivityController<MakeupEditActivity> start(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<MakeupEditActivity> controller = Robolectric.buildActivity(MakeupEditActivity.class, intent).setup();
        idleUntil(() -> controller(controller.get()).getCurrentBitmap() != null && shown(controller.get()) != null);
        return controller;
    }

    public static EditController controller(MakeupEditActivity activity) {
        return activity.mPresenter.getEditController();
    }

    /** Whether the two pictures are the same, pixel for pixel. */
    public static boolean sameImage(Bitmap a, Bitmap b) {
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    /** What the editor's surface shows now. */
    public static Bitmap shown(MakeupEditActivity activity) {
        MTGLSurfaceView surface = activity.findViewById(R.id.edit_surface_view);
        return surface.getMTRenderer() == null ? null : surface.getMTRenderer().getDisplayBitmap();
    }

    public static void click(MakeupEditActivity activity, int id) {
        waitPastClickGuards();
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps a view of one screen (the Tools grid under a tool has its own OK). */
    public static void clickIn(Fragment screen, int id) {
        waitPastClickGuards();
        screen.requireView().findViewById(id).performClick();
        settle();
    }

    /** The app drops taps that follow another too soon (two guards, kept across tests); lets that time pass. */
    public static void waitPastClickGuards() {
        ClickUtils.isFastDoubleClick();
        waitPastClickGuard();
    }

    /** Lets posted work and the screens' 300 ms animations run. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
    }

    /** Taps an entry of the beauty menu row. */
    public static void clickMenu(MakeupEditActivity activity, EditMenuAdapter.EditFunc func) {
        Field funcField;
        try {
            funcField = EditMenuAdapter.EditMenuItem.class.getDeclaredField("func");
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
        funcField.setAccessible(true);
        RecyclerView row = activity.findViewById(R.id.rv_edit_menu);
        EditMenuAdapter adapter = (EditMenuAdapter) row.getAdapter();
        int position = -1;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            try {
                if (funcField.get(adapter.dataList.get(i)) == func) {
                    position = i;
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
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
        waitPastClickGuards();
        row.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    /** The screen of that class if it is open in the editor. */
    public static <T extends Fragment> T screen(MakeupEditActivity activity, Class<T> cls) {
        return activity.getContainer().getComponent(cls);
    }
}
