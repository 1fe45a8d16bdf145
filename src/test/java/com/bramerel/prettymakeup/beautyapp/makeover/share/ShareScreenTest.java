/*
 * Drives the save and share activity against a real JPEG written into the public DCIM Camera
 * folder. setUp starts the local API server, prepares external storage and writes a 60x80 image;
 * open launches the activity in camera or album mode with that file's path. Each test taps through
 * the fast-tap guard via PayTestSupport.tap, then reads from the activity's shadow the intent it
 * started next. The tests cover the shown path, sharing through the chooser and straight to one
 * app, share buttons that follow the language, navigation to camera, editor, album and home, the
 * remove-ads path to the pay screen, and the feature lab entry.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bramerel.prettymakeup.beautyapp.makeover.DeviceStandIns;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.album.MakeupAlbumActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupFeatureLabActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupSaveAndShareActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.featurelab.MakeupFeatureLabEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayActivity;
import com.makeup.library.http.server.LocalApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/** The save & share screen after a photo is saved, and the feature lab it leads to. */
@RunWith(RobolectricTestRunner.class)
public class ShareScreenTest {

    /**
     * The saved photo used by every test, written again in each setUp.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        // The feature lab test waits for the server's answer, so the server is started before any
        // activity opens.
        LocalApiServer.start(0);
        // Called before the public DCIM directory is resolved and written to.
        DeviceStandIns.joinExternalStorage();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // The result is ignored; if the folder already exists, mkdirs returns false and nothing
        // changes.
        dir.mkdirs();
        photo = new File(dir, "IMG_saved.jpg");
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        // Fills the bitmap with one colour so the file has real content; the chooser test compares
        // its byte length with what the provider serves.
        bitmap.eraseColor(Color.rgb(230, 180, 160));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Quality 90. Try-with-resources closes the stream, so the file's length is final
            // before any test reads it.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @After
    public void tearDown() {
        // Work posted by the taps is run here, at the end of each test.
        shadowOf(Looper.getMainLooper()).idle(); // taps re-enable themselves on the main looper
    }

    /**
     * The mode decides where the album button leads: the editor in camera mode, the album in album
     * mode.
     */
    private MakeupSaveAndShareActivity open(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeupSaveAndShareActivity.class)
                .putExtra(MakeupSaveAndShareActivity.EXTRA_IMAGE_PATH, photo.getAbsolutePath())
                .putExtra(MakeupSaveAndShareActivity.EXTRA_MODE, mode);
        // setup runs create, start and resume; the idle then runs work the activity posted during
        // start-up.
        MakeupSaveAndShareActivity activity = Robolectric.buildActivity(MakeupSaveAndShareActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String started(MakeupSaveAndShareActivity activity) {
        // getNextStartedActivity removes the intent from the queue, so each call sees the
        // following one; if nothing was started, getComponent throws NullPointerException.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheSavedPhotoAndItsPath() {
        MakeupSaveAndShareActivity activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        // In camera mode the path card is shown and the photo card is hidden.
        assertEquals(photo.getAbsolutePath(), ((TextView) activity.findViewById(R.id.tv_save_path)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.path_card_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.photo_card_view).getVisibility());
    }

    @Test
    public void moreSendsThePhotoThroughTheChooser() throws Exception {
        MakeupSaveAndShareActivity activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        tap(activity, R.id.btn_share_more);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The read grant lets the receiving app open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority is the package name plus ".fileprovider". Reading the stream back through
        // the content resolver checks that the provider serves the whole file: its byte count must
        // equal photo.length().
        assertEquals(activity.getPackageName() + ".fileprovider", stream.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(stream)) {
            assertEquals(photo.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void shareAppSaysNotInstalledThenSendsOnceItIs() {
        MakeupSaveAndShareActivity activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        // No package by that name is installed yet, so the tap shows the not-installed toast with
        // the app's name and starts nothing.
        tap(activity, R.id.btn_share_to_instagram);
        assertEquals(activity.getString(R.string.share_app_not_installed, activity.getString(R.string.instagram)),
                ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        // Registering the package with the shadow package manager makes the next tap send the
        // photo directly.
        shadowOf(activity.getPackageManager()).installPackage(instagram);
        tap(activity, R.id.btn_share_to_instagram);
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send is addressed to that package rather than going through a chooser.
        assertEquals("com.instagram.android", send.getPackage());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareButtonsFollowTheLanguage() {
        int[] buttons = {R.id.btn_share_to_facebook, R.id.btn_share_to_twitter, R.id.btn_share_to_line};
        // The expected array follows the order of buttons. Under the default locale the first two
        // buttons are shown and the third is hidden.
        assertArrayEquals(new int[]{View.VISIBLE, View.VISIBLE, View.GONE},
                visibility(open(MakeupSaveAndShareActivity.MODE_CAMERA), buttons));
        // The new qualifiers affect only activities opened afterwards, so the second open gets the
        // Japanese layout: the first button is hidden and the third is shown.
        RuntimeEnvironment.setQualifiers("ja");
        assertArrayEquals(new int[]{View.GONE, View.VISIBLE, View.VISIBLE},
                visibility(open(MakeupSaveAndShareActivity.MODE_CAMERA), buttons));
    }

    /**
     * Returns each view's visibility in the same order as ids; any id missing from the layout
     * throws NullPointerException.
     */
    private static int[] visibility(MakeupSaveAndShareActivity activity, int[] ids) {
        int[] shown = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            shown[i] = activity.findViewById(ids[i]).getVisibility();
        }
        return shown;
    }

    @Test
    public void backToCameraEditAndHome() {
        MakeupSaveAndShareActivity activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        tap(activity, R.id.btn_to_camera);
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupCameraActivity.class.getName(), camera.getComponent().getClassName());
        // Compared with equals, so any extra flag on the camera intent fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, camera.getFlags());
        assertTrue(activity.isFinishing());

        // A fresh activity is opened because the previous one finished; its started-activity queue
        // is also empty.
        activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        tap(activity, R.id.btn_to_album);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupEditActivity.class.getName(), edit.getComponent().getClassName());
        // In camera mode the album button opens the editor on the saved photo.
        assertEquals(photo.getAbsolutePath(), edit.getStringExtra(MakeupEditActivity.EXTRA_PATH));

        activity = open(MakeupSaveAndShareActivity.MODE_ALBUM);
        // The same button in album mode opens the album instead.
        tap(activity, R.id.btn_to_album);
        assertEquals(MakeupAlbumActivity.class.getName(), started(activity));
        tap(activity, R.id.rl_home);
        assertEquals(MakeupHomeActivity.class.getName(), started(activity));
    }

    @Test
    public void removeAdsLeadsToThePayScreen() {
        MakeupSaveAndShareActivity activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        tap(activity, R.id.btn_remove_ad);
        // The remove-ads tap shows a dialog; only its positive button starts the pay screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's button sits behind the same fast-tap guard, so it needs its own wait after
        // the first tap.
        PayTestSupport.waitPastClickGuard();
        dialog.findViewById(R.id.btn_positive).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen reads its purchase type from the "purchase_type" extra; here it must be
        // SS_REMOVE_AD.
        assertEquals(PurchaseInfo.PurchaseType.SS_REMOVE_AD, pay.getSerializableExtra("purchase_type"));
    }

    @Test
    public void featureLabOpensFromItsEntryWhenTheServerListsIt() {
        MakeupSaveAndShareActivity activity = open(MakeupSaveAndShareActivity.MODE_CAMERA);
        View entry = activity.findViewById(R.id.ivLab);
        // The entry is shown only once the server's answer arrives off the main thread, so the
        // looper runs until it is visible.
        PayTestSupport.idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        tap(activity, R.id.ivLab);
        assertEquals(MakeupFeatureLabActivity.class.getName(), started(activity));

        MakeupFeatureLabActivity welcome = Robolectric.buildActivity(MakeupFeatureLabActivity.class).setup().get();
        // Tapping try opens the lab editor and finishes the welcome page.
        welcome.findViewById(R.id.tvTry).performClick();
        assertEquals(MakeupFeatureLabEditActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        MakeupFeatureLabEditActivity lab = Robolectric.buildActivity(MakeupFeatureLabEditActivity.class).setup().get();
        LinearLayout demos = lab.findViewById(R.id.feature_lab_list_ll);
        // The demo list is filled asynchronously; the test waits for its first row before reading
        // the text.
        PayTestSupport.idleUntil(() -> demos.getChildCount() > 0);
        assertTrue(((TextView) demos.getChildAt(0)).getText().toString().contains("MuscleSticker"));
    }
}
