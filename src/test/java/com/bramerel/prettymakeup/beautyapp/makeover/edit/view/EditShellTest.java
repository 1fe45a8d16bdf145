/*
 * Drives MakeupEditActivity as a user would, through the EditTestSupport helpers. open starts the
 * editor with storage allowed and waits until the surface shows the photo. click, clickMenu and
 * the touch helper each wait past the app's double-tap guards and then run the main looper, so an
 * assertion sees the result of the tap. Results are read in three places: the pixels the surface
 * shows, the EditController's image stack, and the intents and dialogs the activity produces. Most
 * tests make exactly one edit, the Skin tool at full strength, through warmSkin.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.edit.view;

import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.click;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.clickMenu;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.controller;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.open;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.photo;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.screen;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.settle;
import static com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupSaveAndShareActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditFilterFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.EditMenuComponent;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.SkinFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.EditMenuAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The photo editor's shell: open a photo, a beauty tool, compare, undo/redo, save, back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditShellTest {
    /**
     * A new 40x60 file is written before each test, so no test sees another's photo.
     */
    private File photo;

    @Before
    public void setUp() throws Exception {
        photo = photo(40, 60);
    }

    /**
     * Despite the name, this samples three quarters across and down, at (30, 45) on the 40x60
     * photo. That point is outside the blue top-left quarter (x < 20, y < 30), so it falls on the
     * skin-coloured area, which the Skin tool is shown below to change.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() * 3 / 4, bitmap.getHeight() * 3 / 4);
    }

    /** Beauty menu > Skin tone, slider to warm, OK. */
    private static void warmSkin(MakeupEditActivity activity) throws Exception {
        // clickMenu finds the SKIN entry by its func field, scrolls to it and taps it, so the Skin
        // screen is open when the next line looks it up.
        clickMenu(activity, EditMenuAdapter.EditFunc.SKIN);
        SkinFragment skin = screen(activity, SkinFragment.class);
        ((SeekBar) skin.requireView().findViewById(R.id.sb_tool_strength)).setProgress(100);
        // OK is tapped through the activity's view tree; beautyMenuToolOpensAndOkAddsOneStep
        // checks that this adds exactly one step, which the other tests rely on.
        click(activity, R.id.iv_done);
    }

    @Test
    public void opensThePhotoWithTheBeautyMenu() {
        MakeupEditActivity activity = open(photo);
        Bitmap shown = shown(activity);
        // The shown bitmap keeps the file's 40x60 size, so the pixel coordinates used in these
        // tests map directly onto the photo.
        assertEquals(40, shown.getWidth());
        assertEquals(60, shown.getHeight());
        // (5, 5) lies in the blue quarter, so this compares a known colour against the decoded
        // file.
        assertEquals(BitmapFactory.decodeFile(photo.getPath()).getPixel(5, 5), shown.getPixel(5, 5));
        assertNotNull(screen(activity, EditMenuComponent.class));
        // With no step made yet, the undo button is hidden, not merely disabled.
        assertEquals(View.GONE, activity.findViewById(R.id.btn_undo).getVisibility());
    }

    @Test
    public void opensABundledModelFaceAndSavesWithItsIndex() {
        // The intent carries no photo path, only the model flag and index 1, so the editor must
        // load the picture from its own resources.
        MakeupEditActivity activity = EditTestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MakeupEditActivity.class)
                .putExtra(MakeupEditActivity.EXTRA_FROM_MODEL_PHOTO, true)
                .putExtra(MakeupEditActivity.EXTRA_MODEL_SELECT, 1)).get();
        // The picture shown must match the model_face_1 drawable pixel for pixel, which ties index
        // 1 to that resource.
        Bitmap face = BitmapFactory.decodeResource(activity.getResources(), R.drawable.model_face_1);
        assertTrue(face.sameAs(shown(activity)));

        click(activity, R.id.btn_save);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Saving passes the model index on to the save-and-share screen and keeps the model flag,
        // with -1 as the default if the index is missing.
        assertEquals(1, next.getIntExtra(MakeupSaveAndShareActivity.EXTRA_MODE_INDEX, -1));
        assertTrue(next.getBooleanExtra(MakeupEditActivity.EXTRA_FROM_MODEL_PHOTO, false));
    }

    @Test
    public void recreatedEditorKeepsItsStepsAndReopensTheOpenTool() throws Exception {
        // start is used instead of open because this test needs the ActivityController in order to
        // recreate the activity.
        ActivityController<MakeupEditActivity> editor = EditTestSupport.start(new Intent(RuntimeEnvironment.getApplication(),
                MakeupEditActivity.class).putExtra(MakeupEditActivity.EXTRA_PATH, photo.getPath()));
        warmSkin(editor.get());
        int edited = centre(shown(editor.get()));
        // Skin is opened again and left open, so a tool screen is showing at the moment the
        // activity is recreated.
        clickMenu(editor.get(), EditMenuAdapter.EditFunc.SKIN);

        editor.recreate();
        // settle lets the recreated activity's posted work and screen animations run before the
        // state is checked.
        settle();
        MakeupEditActivity activity = editor.get();
        // Two entries, the original photo and the warm step, survive recreation.
        assertEquals(2, controller(activity).getImgStack().size());
        // The current image after recreation still has the edited colour recorded before it.
        assertEquals(edited, centre(controller(activity).getCurrentBitmap().getImage()));
        assertNotNull(screen(activity, SkinFragment.class));
    }

    @Test
    public void deniedStorageShowsTheTipAndCloses() {
        // Built directly rather than through start, so write-storage permission is never granted
        // and the editor has to ask for it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MakeupEditActivity.class)
                .putExtra(MakeupEditActivity.EXTRA_PATH, photo.getPath());
        MakeupEditActivity activity = Robolectric.buildActivity(MakeupEditActivity.class, intent).setup().get();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by calling the result callback directly with the editor's own
        // request code.
        activity.onRequestPermissionsResult(MakeupEditActivity.REQUEST_CODE_ASK_PERMISSIONS_FOR_BEAUTY,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // After a denial the controller has no picture, so the photo was not loaded.
        assertNull(controller(activity).getCurrentBitmap());
        tip.dismiss();
        // The activity finishes only once the dismissal has been handled on the main looper, so
        // the looper is idled before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void beautyMenuToolOpensAndOkAddsOneStep() throws Exception {
        MakeupEditActivity activity = open(photo);
        clickMenu(activity, EditMenuAdapter.EditFunc.SKIN);
        assertNotNull(screen(activity, SkinFragment.class));
        // Opening a tool alone adds no step, so undo stays unavailable until OK is tapped.
        assertFalse(controller(activity).canUndo());

        SkinFragment skin = screen(activity, SkinFragment.class);
        ((SeekBar) skin.requireView().findViewById(R.id.sb_tool_strength)).setProgress(100);
        click(activity, R.id.iv_done);

        // OK closes the Skin screen as well as applying it.
        assertNull(screen(activity, SkinFragment.class));
        assertEquals(2, controller(activity).getImgStack().size());
        // The sample point is on the skin-coloured area, so a full-strength warm must change its
        // colour.
        assertNotEquals(centre(BitmapFactory.decodeFile(photo.getPath())), centre(shown(activity)));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_undo).getVisibility());
    }

    /**
     * Sends one event at (1, 1) inside the view, with down and event time both now and no meta
     * state, then idles the main looper so the handlers have run before the caller asserts.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void holdingCompareShowsTheOriginal() throws Exception {
        MakeupEditActivity activity = open(photo);
        warmSkin(activity);
        int edited = centre(shown(activity));
        int original = centre(BitmapFactory.decodeFile(photo.getPath()));
        View compare = activity.findViewById(R.id.btn_ori);
        assertEquals(View.VISIBLE, compare.getVisibility());

        // Each press is preceded by a wait past the guards, since the compare button is fed raw
        // touch events that could otherwise be dropped as too soon after the previous tap.
        EditTestSupport.waitPastClickGuards();
        touch(compare, MotionEvent.ACTION_DOWN);
        // While the button is held down, the surface shows the unedited photo.
        assertEquals(original, centre(shown(activity)));
        touch(compare, MotionEvent.ACTION_UP);
        // Lifting the finger brings the edited picture back.
        assertEquals(edited, centre(shown(activity)));

        // a hold the system cancels (the finger slid off) ends as a lift does
        EditTestSupport.waitPastClickGuards();
        touch(compare, MotionEvent.ACTION_DOWN);
        assertEquals(original, centre(shown(activity)));
        touch(compare, MotionEvent.ACTION_CANCEL);
        assertEquals(edited, centre(shown(activity)));
    }

    @Test
    public void undoAndRedoMoveThroughTheSteps() throws Exception {
        MakeupEditActivity activity = open(photo);
        warmSkin(activity);
        int edited = centre(shown(activity));
        int original = centre(BitmapFactory.decodeFile(photo.getPath()));

        // With one step, undo returns to the original, disables undo and enables redo.
        click(activity, R.id.btn_undo);
        assertEquals(original, centre(shown(activity)));
        assertFalse(activity.findViewById(R.id.btn_undo).isEnabled());
        assertTrue(activity.findViewById(R.id.btn_redo).isEnabled());

        // Redo moves back to the single step, so redo is disabled again and undo enabled.
        click(activity, R.id.btn_redo);
        assertEquals(edited, centre(shown(activity)));
        assertTrue(activity.findViewById(R.id.btn_undo).isEnabled());
        assertFalse(activity.findViewById(R.id.btn_redo).isEnabled());
    }

    @Test
    public void saveWritesAJpegAndOpensSaveAndShareOnIt() throws Exception {
        MakeupEditActivity activity = open(photo);
        warmSkin(activity);
        int edited = centre(shown(activity));

        // Saving starts the save-and-share activity instead of writing in place; the saved file's
        // path travels in the intent.
        click(activity, R.id.btn_save);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MakeupSaveAndShareActivity.class.getName(), next.getComponent().getClassName());
        String saved = next.getStringExtra(MakeupSaveAndShareActivity.EXTRA_IMAGE_PATH);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap written = BitmapFactory.decodeFile(saved, options);
        // decodeFile fills options.outMimeType from the file's contents, so this checks the actual
        // format rather than the file name.
        assertEquals("image/jpeg", options.outMimeType);
        // The written file keeps the photo's 40-pixel width.
        assertEquals(40, written.getWidth());
        int pixel = centre(written);
        // JPEG keeps the warmed colour within a few levels
        assertTrue(Math.abs(android.graphics.Color.red(pixel) - android.graphics.Color.red(edited)) < 6);
        assertTrue(Math.abs(android.graphics.Color.blue(pixel) - android.graphics.Color.blue(edited)) < 6);
    }

    @Test
    public void saveAfterLeavingTheFilterTabStillHandsOnTheEditedPhoto() throws Exception {
        MakeupEditActivity activity = open(photo);
        warmSkin(activity);
        click(activity, R.id.btn_save);
        // This first save's intent is taken off the queue, so the next getNextStartedActivity
        // returns the second save's intent.
        shadowOf(activity).getNextStartedActivity();

        // the filter tab hands its photo path to the title bar; the user leaves the filter without applying
        click(activity, R.id.btn_filter);
        EditFilterFragment filter = screen(activity, EditFilterFragment.class);
        assertNotNull(filter);
        // its first render runs off the main thread under a wait dialog
        PayTestSupport.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Cancel belongs to the filter screen's own view, so it is tapped through clickIn on that
        // fragment.
        EditTestSupport.clickIn(filter, R.id.iv_cancel);
        assertNull(screen(activity, EditFilterFragment.class));
        // The second save comes after leaving the filter without applying it; its file must still
        // carry the warm step.
        click(activity, R.id.btn_save);

        Intent next = shadowOf(activity).getNextStartedActivity();
        Bitmap handed = BitmapFactory.decodeFile(next.getStringExtra(MakeupSaveAndShareActivity.EXTRA_IMAGE_PATH));
        // The edited colour is read from the surface after the filter was left, and the handed
        // file is compared with it within the same JPEG margin.
        int edited = centre(shown(activity));
        assertTrue(Math.abs(android.graphics.Color.red(centre(handed)) - android.graphics.Color.red(edited)) < 6);
        assertTrue(Math.abs(android.graphics.Color.blue(centre(handed)) - android.graphics.Color.blue(edited)) < 6);
    }

    /** A user who closed the editor's first-time guide on an earlier visit (the start-up turns it on for a new one). */
    private static void guideSeen() {
        // Writes false under the key the start-up reads, so when called before open the editor
        // starts with the guide closed.
        AppPreferences.setBoolean(RuntimeEnvironment.getApplication(), "IS_FIRST_MAIN_EDIT", false);
    }

    @Test
    public void backWithChangesAsksBeforeDiscarding() throws Exception {
        // Without this the guide would be open, and the first back would close it instead of
        // asking about the changes.
        guideSeen();
        MakeupEditActivity activity = open(photo);
        warmSkin(activity);

        // With one step made, back shows a confirmation dialog and leaves the activity running.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(activity.isFinishing());

        // The positive button discards the changes and finishes the editor.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newUserSeesTheGuideAndTheUndoTipOnce() throws Exception {
        // No guideSeen call here, so the guide is visible on opening.
        MakeupEditActivity activity = open(photo);
        View guide = activity.findViewById(R.id.layout_main_edit_new_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // back first closes the guide, for good
        activity.onBackPressed();
        settle();
        assertEquals(View.GONE, guide.getVisibility());
        assertFalse(activity.isFinishing());
        // After that back the key reads false, so the guide will not show on later visits.
        assertFalse(AppPreferences.getBoolean(activity, "IS_FIRST_MAIN_EDIT"));

        warmSkin(activity);
        // After the first step the undo-tip key reads false and the redo-tip key reads true.
        assertFalse(AppPreferences.getBoolean(activity, "NEED_SHOW_UNDO_TIP"));
        assertTrue(AppPreferences.getBoolean(activity, "NEED_SHOW_REDO_TIP"));
    }

    @Test
    public void backWithoutChangesCloses() {
        // The guide is closed beforehand and no edit is made, so a single back finishes the editor
        // without a dialog.
        guideSeen();
        MakeupEditActivity activity = open(photo);
        activity.onBackPressed();
        settle();
        assertTrue(activity.isFinishing());
    }
}
