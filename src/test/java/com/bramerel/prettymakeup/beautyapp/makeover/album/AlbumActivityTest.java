/*
 * Drives the album activity over the media store, using files written by AlbumListingTest.photo.
 * Granting storage lists a model-photos entry followed by the folders, a folder tap lists its
 * photos, and a photo tap starts the editor with that file's path. A model photo passes its index
 * instead, and the camera button starts the camera and finishes the album. Every tap waits past
 * the app's fast-tap guard first.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.android.providers.media.MediaProvider;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.camera.view.MakeupCameraActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The album screen as a user meets it: permission, folders, a folder's photos, model photos, camera. */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    @Before
    public void setUp() {
        // Registered before each test so the album's queries reach a media store that lists the
        // pictures folder.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    private static MakeupAlbumActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible; idle
        // then runs the work it posted.
        MakeupAlbumActivity activity = Robolectric.buildActivity(MakeupAlbumActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps an item after the app's fast-tap guard has passed. */
    private static void tap(MakeupAlbumActivity activity, int listId, int position) {
        PayTestSupport.waitPastClickGuard();
        RecyclerView list = activity.findViewById(listId);
        // AlbumListingTest.item lays the list out at phone size first, because a RecyclerView that
        // has not been laid out holds no view holders.
        AlbumListingTest.item(list, position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedAlbumListsFoldersAndOpensThePickedPhotoInTheEditor() throws Exception {
        // Modified times in ms set the order: sunset (5,000,000), then party (4,000,000), then
        // beach (3,000,000). Holiday holds the newest photo, so it is listed before Family, and
        // sunset is its first photo.
        AlbumListingTest.photo("Holiday", "beach.jpg", 3_000_000L);
        File sunset = AlbumListingTest.photo("Holiday", "sunset.jpg", 5_000_000L);
        AlbumListingTest.photo("Family", "party.png", 4_000_000L);

        MakeupAlbumActivity activity = start();
        // a new user is asked for storage first; allowing it lists the album
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting on the shadow does not call the activity back, so the result is delivered by
        // hand.
        activity.onRequestPermissionsResult(MakeupAlbumActivity.REQUEST_STORAGE_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView buckets = activity.findViewById(R.id.album_bucket_list);
        assertEquals(3, buckets.getAdapter().getItemCount()); // model photos, Holiday, Family

        // Position 1 is Holiday, the first real folder after the model entry.
        tap(activity, R.id.album_bucket_list, 1);
        RecyclerView images = activity.findViewById(R.id.album_image_list);
        assertEquals(2, images.getAdapter().getItemCount());
        // Position 0 in Holiday is its newest photo, sunset.jpg, whose path the editor intent must
        // carry.
        tap(activity, R.id.album_image_list, 0);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(sunset.getAbsolutePath(), edit.getStringExtra(MakeupEditActivity.EXTRA_PATH));
    }

    @Test
    public void modelPhotoOpensTheEditorOnThatModelFace() {
        // Storage is granted before the activity starts, as for a user who allowed it earlier.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MakeupAlbumActivity activity = start();
        // Position 0 of the folder list is the model-photos entry.
        tap(activity, R.id.album_bucket_list, 0);
        RecyclerView models = activity.findViewById(R.id.album_image_list);
        assertEquals(ModelItem.MODEL_FACES.length, models.getAdapter().getItemCount());
        // Tapping position 2 must send 2 as EXTRA_MODEL_SELECT, with the from-model flag set.
        tap(activity, R.id.album_image_list, 2);
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupEditActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra(MakeupEditActivity.EXTRA_FROM_MODEL_PHOTO, false));
        assertEquals(2, edit.getIntExtra(MakeupEditActivity.EXTRA_MODEL_SELECT, -1));
    }

    @Test
    public void cameraButtonOpensTheCameraAndLeavesTheAlbum() {
        // No permission is granted here, and the camera button works anyway.
        MakeupAlbumActivity activity = start();
        activity.findViewById(R.id.btn_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupCameraActivity.class.getName(), camera.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
