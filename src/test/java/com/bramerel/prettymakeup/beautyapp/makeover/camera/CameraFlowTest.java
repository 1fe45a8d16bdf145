/*
 * Drives the camera screen end to end, with MTCamera reading its frames from a skin-coloured JPEG
 * named by PICTURE_PROPERTY. openCamera builds the activity, answers its permission request and
 * runs the clock until the preview is up. shoot taps the shutter and waits for check-photo; tests
 * then tap save, share or Back and inspect DCIM/Camera or the started intent. Other tests change
 * settings through the magic panel, the settings popup, swipes and bars, and read them back from
 * CameraPrefs, ImageSizeHelper or the MTCamera object. tearDown restores filter intensities and
 * the picture property and destroys the activity.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.camera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.looks.LooksFilterStripTest;
import com.bramerel.prettymakeup.beautyapp.makeover.album.AlbumListingTest;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CameraTitleComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.presenter.PVCameraPresenter;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.CheckPhotoComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.fragment.PVCameraComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupSaveAndShareActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ActivityStateUtil;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.CameraPrefs;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.meitu.library.camera.MTCamera;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The camera as a new user meets it, with a picture of the user's own as the camera's picture:
 * open with permission, shutter, check-photo, save, retouch, share, discard, settings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraFlowTest {

    /**
     * Saved photos are later compared with this colour channel by channel, with a tolerance of 8.
     */
    private static final int PICTURE_COLOR = Color.rgb(220, 170, 140); // skin: the face detector finds a face
    /**
     * Kept so tearDown can end the activity. It stays null if a test fails before openCamera.
     */
    private ActivityController<MakeupCameraActivity> controller;

    @Before
    public void setUp() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // A fresh 300 by 400 picture is written to the app's files folder for each test. Its path
        // is set as the system property MTCamera reads its frames from.
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "my_picture.jpg");
        Bitmap bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(PICTURE_COLOR);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        System.setProperty(MTCamera.PICTURE_PROPERTY, picture.getAbsolutePath());
    }

    /**
     * Created with the test instance, before the test body changes any intensity, and run in
     * tearDown.
     */
    private final Runnable restoreIntensities = LooksFilterStripTest.keepIntensities();

    @After
    public void tearDown() throws Exception {
        restoreIntensities.run();
        System.clearProperty(MTCamera.PICTURE_PROPERTY);
        if (controller != null) {
            // Pause, stop and destroy in order, so the activity does not stay resumed into the
            // next test.
            controller.pause().stop().destroy();
        }
    }

    /** Waits for the camera's threads, moving the clock on for the work the app delays. */
    private static void idleUntil(BooleanSupplier condition) {
        // Each wait step moves the looper clock on by 50 ms.
        PayTestSupport.idleUntil(condition, Duration.ofMillis(50));
    }

    /** Opens the camera as a new user who allows camera and storage when asked. */
    private MakeupCameraActivity openCamera() {
        controller = Robolectric.buildActivity(MakeupCameraActivity.class).setup();
        MakeupCameraActivity activity = controller.get();
        // 400 ms of looper time lets the activity make its permission request before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // The request must ask for camera and storage together, in this order.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        shadowOf(activity).grantPermissions(asked.requestedPermissions);
        // Granting on the shadow does not call the activity back, so the result is delivered by
        // hand with both permissions granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        shadowOf(activity).clearNextStartedActivities(); // the system's permission screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the camera opens, the overlay goes
        return activity;
    }

    /** Shutter: check-photo opens on the picture just taken. */
    private static CheckPhotoComponent shoot(MakeupCameraActivity activity) {
        // tap comes from PayTestSupport and is statically imported.
        tap(activity, R.id.iv_take_picture);
        return checkPhoto(activity);
    }

    private static CheckPhotoComponent checkPhoto(MakeupCameraActivity activity) {
        idleUntil(() -> {
            CheckPhotoComponent check = activity.getContainer().getComponent(CheckPhotoComponent.class);
            // Check-photo counts as open only once it is present, resumed and not hidden.
            return check != null && check.isResumed() && !check.isHidden();
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the cross-fade to the render
        return activity.getContainer().getComponent(CheckPhotoComponent.class);
    }

    private static String okText(MakeupCameraActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_camera_ok)).getText().toString();
    }

    /** The app's save folder: saved photos (IMG_...) and kept originals (IMG_ORI_...). */
    private static File[] saved(boolean originals) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // Names starting with IMG_ORI_ also start with IMG_, so the filter compares two booleans.
        // IMG_1.jpg is listed when originals is false, and IMG_ORI_1.jpg when it is true.
        File[] files = dir.listFiles((d, name) -> name.startsWith("IMG_") && originals == name.startsWith("IMG_ORI_"));
        // listFiles returns null while the folder does not exist, as before the first save; that
        // counts as no files.
        return files == null ? new File[0] : files;
    }

    private static PVCameraComponent pvCamera(MakeupCameraActivity activity) {
        return activity.getContainer().getComponent(PVCameraComponent.class);
    }

    /** The camera stand-in behind the preview. */
    private static MTCamera camera(MakeupCameraActivity activity) {
        // The presenter is read from the component's private field by its name, so renaming that
        // field breaks these tests.
        PVCameraPresenter presenter = ReflectionHelpers.getField(pvCamera(activity), "mPVCameraPresenter");
        return presenter.getCamera();
    }

    /** A quick finger drag across the middle of the view (a fling on the preview, a drag on a bar). */
    private static void drag(View view, float fromX, float toX) {
        long down = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        // Five events over 40 ms: DOWN at i=0, MOVE at 1 to 3, UP at 4, with x moving evenly. On a
        // 1000-pixel view, 0.9 to 0.1 of the width gives x = 900, 700, 500, 300, 100.
        for (int i = 0; i <= 4; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 4 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, fromX + (toX - fromX) * i / 4, y, 0));
        }
        // Runs what the gesture set off before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static String text(MakeupCameraActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void shutterSavesMyPictureAndOkAgainRetouchesIt() {
        MakeupCameraActivity activity = openCamera();
        shoot(activity);

        tap(activity, R.id.rl_camera_ok);
        String retouch = activity.getString(R.string.retouch);
        // The OK label turns to the retouch text once saving is done; the test waits for that
        // before it reads the folder.
        idleUntil(() -> retouch.equals(okText(activity)));
        File[] photos = saved(false);
        assertEquals(1, photos.length);
        Bitmap photo = BitmapFactory.decodeFile(photos[0].getAbsolutePath());
        int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // The centre's green channel must be within 8 of the picture's, which allows for JPEG loss
        // while showing the user's picture was saved.
        assertEquals(Color.green(PICTURE_COLOR), Color.green(centre), 8);
        assertEquals(0, saved(true).length); // the original is kept only when that setting is on

        // A second OK on the saved photo opens the editor on that same file.
        tap(activity, R.id.rl_camera_ok);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(photos[0].getAbsolutePath(), edit.getStringExtra(MakeupEditActivity.EXTRA_PATH));
    }

    @Test
    public void saveKeepsTheOriginalWhenThatSettingIsOn() {
        // Turned on before the camera opens.
        ImageSizeHelper.setSaveOriginalEnabled(RuntimeEnvironment.getApplication(), true);
        MakeupCameraActivity activity = openCamera();
        shoot(activity);
        tap(activity, R.id.rl_camera_ok);
        String retouch = activity.getString(R.string.retouch);
        idleUntil(() -> retouch.equals(okText(activity)));
        // One kept original and one saved photo, told apart by the name filter in saved.
        assertEquals(1, saved(true).length);
        assertEquals(1, saved(false).length);
    }

    @Test
    public void shareSavesAndOpensSaveAndShareOnThePhoto() {
        MakeupCameraActivity activity = openCamera();
        shoot(activity);
        tap(activity, R.id.rl_share);
        // Waits until a start is queued, because the activity is not started at the moment of the
        // tap.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupSaveAndShareActivity.class.getName(), share.getComponent().getClassName());
        String path = share.getStringExtra(MakeupSaveAndShareActivity.EXTRA_IMAGE_PATH);
        // The path handed on must be a real file, and a signature for the photo must come with it.
        assertTrue(new File(path).isFile());
        assertNotNull(share.getStringExtra(MakeupSaveAndShareActivity.EXTRA_PHOTO_SIGNATURE));
    }

    @Test
    public void timerCountsDownThenShoots() {
        MakeupCameraActivity activity = openCamera();
        tap(activity, R.id.iv_camera_timer);
        // The seconds that one tap on the timer selects. They must be positive, or the countdown
        // check below proves nothing.
        int seconds = activity.getContainer().getComponent(CameraTitleComponent.class).getTimerSeconds();
        assertTrue(seconds > 0);
        tap(activity, R.id.iv_take_picture);
        // Half a second before the count ends no photo exists yet; with 3 s, that is 2500 ms.
        // checkPhoto then waits out the rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 1000L - 500));
        assertNull(activity.getContainer().getComponent(CheckPhotoComponent.class));
        checkPhoto(activity);
    }

    @Test
    public void autoSaveWithBeautyAndAFilterWritesMyPhotoWithoutCheckPhoto() {
        ImageSizeHelper.setAutoSaveEnabled(RuntimeEnvironment.getApplication(), true);
        MakeupCameraActivity activity = openCamera();
        tap(activity, R.id.iv_btn_camera_magic);
        AlbumListingTest.item(activity.findViewById(R.id.magic_recycler_view), 0).itemView.performClick(); // smooth
        View preview = activity.findViewById(R.id.camera_layout);
        // A right-to-left swipe across the preview moves to the next filter.
        drag(preview, preview.getWidth() * 0.9f, preview.getWidth() * 0.1f); // the next filter
        tap(activity, R.id.iv_take_picture);
        // written once the app hands the file to the media scanner
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())));
        assertEquals(1, saved(false).length);
        // With auto-save on, check-photo is never shown.
        assertNull(activity.getContainer().getComponent(CheckPhotoComponent.class));
        // my face, through beauty and the filter
        Bitmap photo = BitmapFactory.decodeFile(saved(false)[0].getAbsolutePath());
        int centre = photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2);
        // Red and green stay within 8 of the picture's, so beauty and the filter keep the face's
        // colour close to the source.
        assertEquals(Color.red(PICTURE_COLOR), Color.red(centre), 8);
        assertEquals(Color.green(PICTURE_COLOR), Color.green(centre), 8);
    }

    @Test
    public void magicPanelItemsChangeTheirSettings() {
        MakeupCameraActivity activity = openCamera();
        // Values are read before the panel is used, so the checks below only require a change, not
        // a particular value.
        int smooth = CameraPrefs.getSmoothLevel(activity);
        boolean whiten = CameraPrefs.getWhiten(activity);
        tap(activity, R.id.iv_btn_camera_magic);
        RecyclerView items = activity.findViewById(R.id.magic_recycler_view);
        AlbumListingTest.item(items, 0).itemView.performClick(); // smooth
        // Position 2 is the whiten item, and the click changes that setting's value.
        AlbumListingTest.item(items, 2).itemView.performClick(); // whiten
        assertNotEquals(smooth, CameraPrefs.getSmoothLevel(activity));
        assertNotEquals(whiten, CameraPrefs.getWhiten(activity));
    }

    @Test
    public void backDiscardsThePhotoThenLeavesTheCamera() {
        MakeupCameraActivity activity = openCamera();
        CheckPhotoComponent check = shoot(activity);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(check.isHidden() || !check.isAdded());
        assertEquals(0, saved(false).length);
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsPopupSwitchesChangeTheirSettings() {
        MakeupCameraActivity activity = openCamera();
        boolean blur = CameraPrefs.isBlurEnabled(activity);
        boolean autoSave = ImageSizeHelper.isAutoSaveEnabled(activity);
        tap(activity, R.id.iv_camera_more);
        // The popup is found through the application shadow's latest popup window, not among the
        // activity's views.
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.sw_auto_save).performClick();
        popup.getContentView().findViewById(R.id.b_blur_layout).performClick();
        // Each switch changes its setting at once, before the popup is closed.
        assertNotEquals(autoSave, ImageSizeHelper.isAutoSaveEnabled(activity));
        assertNotEquals(blur, CameraPrefs.isBlurEnabled(activity));
    }

    @Test
    public void swipeOnThePreviewChangesTheFilterAndTheBarItsIntensity() {
        MakeupCameraActivity activity = openCamera();
        // The filter id is read before the swipe so the swipe can be shown to change it.
        int before = CameraPrefs.getFilterId(activity);
        View preview = activity.findViewById(R.id.camera_layout);
        drag(preview, preview.getWidth() * 0.9f, preview.getWidth() * 0.1f);
        int filterId = CameraPrefs.getFilterId(activity);
        assertNotEquals(before, filterId);
        // Right after the swipe, the info label shows the new filter's name.
        assertEquals(FilterRepository.getFilter(filterId).getFilterName(), text(activity, R.id.tv_filter_info));

        tap(activity, R.id.iv_btn_camera_filter);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SeekBar intensity = activity.findViewById(R.id.sb_filter);
        int progress = intensity.getProgress();
        // Dragging from the bar's middle to a fifth of its width lowers the progress.
        drag(intensity, intensity.getWidth() * 0.5f, intensity.getWidth() * 0.2f);
        assertNotEquals(progress, intensity.getProgress());
        // The intensity is stored per filter id, so it is read back for the filter the swipe
        // chose.
        assertEquals(intensity.getProgress(), CameraPrefs.getFilterProgress(filterId, activity));
        // After the bar moves, the label shows the intensity as getAlphaTextValue formats it
        // instead of the name.
        assertEquals(FilterFragment.getAlphaTextValue(intensity.getProgress()), text(activity, R.id.tv_filter_info));
    }

    @Test
    public void zoomBarOfTheBackCameraZoomsTheCamera() {
        MakeupCameraActivity activity = openCamera();
        // The camera opens front-facing; switching to the back camera shows the zoom bar.
        tap(activity, R.id.iv_camera_switch);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.camer_zoomer_ll).getVisibility());
        SeekBar zoom = activity.findViewById(R.id.camer_zoomer_sb);
        // Dragging from the bar's left edge to 60% of its width must push the progress above 1.
        drag(zoom, 0, zoom.getWidth() * 0.6f);
        assertTrue(zoom.getProgress() > 1);
        // The camera's zoom must match the bar's progress within 0.01.
        assertEquals(zoom.getProgress(), camera(activity).getZoom(), 0.01f);
    }

    @Test
    public void ratioButtonGoesFrom4To3ToSquareToFullScreenAndIsKept() {
        MakeupCameraActivity activity = openCamera();
        // Each press of the ratio button moves the camera to the next ratio constant. The choice
        // is kept by storing its text under CAMERA_ASPECTRATIO.
        assertSame(MTCamera.d_2.e, camera(activity).s().i);
        tap(activity, R.id.iv_camera_ratio);
        assertSame(MTCamera.d_2.f, camera(activity).s().i);
        assertEquals("[AspectRatio 1:1]", ActivityStateUtil.getString(activity, "CAMERA_ASPECTRATIO", null));
        tap(activity, R.id.iv_camera_ratio);
        assertSame(MTCamera.d_2.a, camera(activity).s().i);
        assertEquals("[Full Screen]", ActivityStateUtil.getString(activity, "CAMERA_ASPECTRATIO", null));
    }

    @Test
    public void switchCameraFlipsFacingAndFlashIsForTheBackCamera() {
        MakeupCameraActivity activity = openCamera();
        View flash = activity.findViewById(R.id.iv_camera_flash);
        assertTrue(pvCamera(activity).isFrontCamera());
        // The front camera starts with the flash button hidden.
        assertEquals(View.GONE, flash.getVisibility());
        tap(activity, R.id.iv_camera_switch);
        assertEquals("BACK_FACING", camera(activity).r().g());
        assertFalse(pvCamera(activity).isFrontCamera());
        // The flash button shows only after the switch, and its mode is then read back from the
        // camera as "on".
        assertEquals(View.VISIBLE, flash.getVisibility());
        tap(activity, R.id.iv_camera_flash);
        assertEquals("on", camera(activity).getFlashMode());
    }

    @Test
    public void comingBackToTheCameraDropsCheckPhotoAndShootsAgain() {
        MakeupCameraActivity activity = openCamera();
        shoot(activity);
        // Leaving and coming back is modelled by a CLEAR_TOP and SINGLE_TOP intent. It goes to the
        // existing instance as a new intent, so no new activity is created.
        controller.pause().stop();
        controller.newIntent(new Intent(activity, MakeupCameraActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // On return check-photo is gone and the controls are enabled again. The second shoot must
        // then reach check-photo once more.
        assertNull(activity.getContainer().getComponent(CheckPhotoComponent.class));
        assertTrue(activity.findViewById(R.id.iv_camera_switch).isEnabled());
        shoot(activity);
    }
}
