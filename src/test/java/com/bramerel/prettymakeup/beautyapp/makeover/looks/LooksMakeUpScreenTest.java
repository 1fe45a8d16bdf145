/*
 * Opens a generated photo in the editor, switches to its makeup tab and drives the look list,
 * intensity slider, fine-tune panel, My Look part editor, server-hosted looks, face picker and
 * no-face dialog. One local API server runs for the whole class; the makeup data manager is a
 * shared singleton, so tearDown clears its saved My Look. Tests start with open() or
 * openOnAFace(), then tap through the real views and wait between taps past the click guard.
 * steps() counts the editor's history, so confirming a look moves it from 1 to 2. drag() is also
 * used by the filter strip test.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.idleUntil;
import static com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport.waitPastClickGuard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.core.data.MakeupDataManager;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFineTuneLayout;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeUpFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.MakeupEffectAdapter;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.makeup.entity.MakeupParam;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.EditTestSupport;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.makeup.library.http.server.LocalApiServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The makeup screen, as the editor's makeup tab opens it on a photo. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LooksMakeUpScreenTest {
    /**
     * Both fields are set by open() and read by every helper below.
     */
    private MakeupEditActivity activity;
    private MakeUpFragment fragment;

    /** The server is up before each test's app starts, as it is for a device. */
    @BeforeClass
    public static void serverUp() throws Exception {
        LocalApiServer.start(0);
    }

    @AfterClass
    public static void serverDown() {
        // Stopped once after every test in the class has run.
        LocalApiServer.stop();
    }

    @After
    public void tearDown() {
        // The singleton outlives each test; a saved My Look would otherwise take slot 1 of the
        // look list in the next test.
        MakeupDataManager.getInstance().setMyLookBean(null);
    }

    /** Opens the photo in the editor as the album does, then its makeup tab. */
    private void open(File photo) {
        activity = EditTestSupport.open(photo);
        // The editor opens on its own screen; the makeup button is what adds the makeup fragment
        // that is fetched next.
        EditTestSupport.click(activity, R.id.btn_makeup);
        fragment = EditTestSupport.screen(activity, MakeUpFragment.class);
        assertNotNull(fragment);
    }

    private void openOnAFace() throws Exception {
        // A photo filled with one skin tone, which gives one face here; the blue fill in the
        // no-face test gives none.
        open(EditTestSupport.plainPhoto(Color.rgb(224, 172, 150)));
        // Ready when the wait dialog is gone and "none" is put on (the list selects it).
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && list().getChildCount() > 3);
        // Without this wait the first tap a test makes could fall inside the click guard's window
        // and be dropped.
        waitPastClickGuard();
    }

    /** The steps in the editor's history: the photo as opened is one. */
    private int steps() {
        return EditTestSupport.controller(activity).getImgStack().size();
    }

    private <T extends View> T view(int id) {
        return fragment.requireView().findViewById(id);
    }

    private RecyclerView list() {
        return view(R.id.make_up_effect_rv);
    }

    private void tapLook(int makeupId) {
        RecyclerView list = list();
        // Only attached rows are searched, each mapped through its adapter position into the data
        // manager's list, so the adapter must follow that list's order; an off-screen look fails
        // with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            int position = list.getChildAdapterPosition(item);
            if (MakeupDataManager.getInstance().getMakeupList().get(position).getMakeupId() == makeupId) {
                item.performClick();
                return;
            }
        }
        throw new AssertionError("look " + makeupId + " not on screen");
    }

    /** A finger put down and lifted at the slider's place for the value. */
    static int drag(SeekBar bar, int value) {
        // A width of 0 means the bar has not been laid out and the x position below would be
        // meaningless.
        idleUntil(() -> bar.getWidth() > 0);
        waitPastClickGuard();
        // Maps the value onto the track between the paddings: width 300, paddings 20 each, max 100
        // and value 25 give x = 20 + 260 × 25 / 100 = 85.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same spot 20 ms apart, with no move events, act as a tap on the
        // track.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        // The returned progress is what the bar derived from the touch and can differ from the
        // requested value by rounding.
        return bar.getProgress();
    }

    @Test
    public void pickALookSetItsIntensityAndOkAddsOneStep() throws Exception {
        openOnAFace();
        MakeupBean natural = MakeupDataManager.getInstance().getMakeupById(1);
        tapLook(1);
        SeekBar slider = view(R.id.sb_scale);
        idleUntil(() -> slider.getVisibility() == View.VISIBLE);
        // A look picked for the first time starts at its own intensity.
        assertEquals(natural.getAlpha(), slider.getProgress());

        int set = drag(slider, 25);
        assertNotEquals(natural.getAlpha(), set);
        // Tapping the worn look again keeps the intensity the face has for it.
        slider.setProgress(0);
        tapLook(1);
        // The re-tap restores the intensity chosen earlier over the 0 just set on the bar.
        idleUntil(() -> slider.getProgress() == set);

        waitPastClickGuard();
        view(R.id.iv_done).performClick();
        // The photo as opened is step 1, so confirming the look adds exactly one step.
        idleUntil(() -> steps() == 2);
        assertEquals(1, MakeupDataManager.getInstance().getLastMakeup().getMakeupId());
    }

    @Test
    public void fineTuneSetsOnePartOfTheLookWorn() throws Exception {
        openOnAFace();
        tapLook(2);
        View fineTune = view(R.id.fineTuneBtn);
        idleUntil(() -> fineTune.getVisibility() == View.VISIBLE);
        waitPastClickGuard();
        fineTune.performClick();

        FrameLayout panel = view(R.id.dynamic_layout);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The fine-tune layout is added as the panel's first child.
        MakeUpFineTuneLayout fineTuneLayout = (MakeUpFineTuneLayout) panel.getChildAt(0);
        RadioGroup parts = fineTuneLayout.findViewById(R.id.makeup_fine_tune_parts_rg);
        assertEquals(4, parts.getChildCount());
        // Parts are checked by their MakeupParam constants, which double as the radio button ids.
        parts.check(MakeupParam.PART_LIPS);
        shadowIdle();
        int lips = drag(fineTuneLayout.findViewById(R.id.makeup_fine_tune_sb), 30);

        // OK closes the panel, then saves the look with its tuned part.
        waitPastClickGuard();
        view(R.id.iv_done).performClick();
        // The first OK only closes the fine-tune panel; nothing is added to the history yet.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(1, steps());
        waitPastClickGuard();
        view(R.id.iv_done).performClick();
        idleUntil(() -> steps() == 2);
        MakeupBean saved = MakeupDataManager.getInstance().getLastMakeup();
        assertEquals(lips, saved.getParams().get(MakeupParam.PART_LIPS).getAlpha());
        // The tuned lips value goes into the saved look while look 2 in the catalogue still
        // reports 90.
        assertEquals(90, MakeupDataManager.getInstance().getMakeupById(2).getParams().get(MakeupParam.PART_LIPS).getAlpha());
    }

    @Test
    public void myLookIsCreatedFromItsPartEditorAndSaved() throws Exception {
        openOnAFace();
        // With no saved My Look, tapping it shows a creation dialog as a child fragment.
        tapLook(MakeupBean.MY_LOOK_ID);
        shadowIdle();
        DialogFragment create = null;
        // The last DialogFragment among the children is used; if there is none, the next line
        // throws.
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof DialogFragment) {
                create = (DialogFragment) child;
            }
        }
        create.requireView().findViewById(R.id.btn_confirm_positive).performClick();
        shadowIdle();

        View editor = view(R.id.makup_edit_layout);
        assertEquals(View.VISIBLE, editor.getVisibility());
        // The bottom bar is hidden while the part editor is open and shown again after saving.
        assertEquals(View.GONE, view(R.id.makeup_bottom_bar).getVisibility());
        // Brows are open first; the slider sets their opacity.
        SeekBar slider = view(R.id.sb_scale);
        idleUntil(() -> slider.getVisibility() == View.VISIBLE);
        int brows = drag(slider, 20);
        editor.findViewById(R.id.my_look_save_btn).performClick();
        shadowIdle();

        MakeupBean myLook = MakeupDataManager.getInstance().getMyLookBean();
        assertEquals(MakeupBean.MY_LOOK_ID, myLook.getMakeupId());
        assertEquals(brows, myLook.getParams().get(MakeupParam.PART_BROWS).getAlpha());
        assertEquals(View.GONE, editor.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.makeup_bottom_bar).getVisibility());
    }

    @Test
    public void aLookFromTheServerDownloadsWhenPicked() throws Exception {
        // Look 4 comes from the server and appears only after this load, not yet downloaded.
        MakeupDataManager.getInstance().loadData();
        idleUntil(() -> MakeupDataManager.getInstance().getMakeupById(4) != null);
        assertFalse(MakeupDataManager.getInstance().getMakeupById(4).isDownloaded());
        openOnAFace();
        // Scrolls to the list's end so look 4's row is attached and tapLook can find it.
        list().scrollToPosition(MakeupDataManager.getInstance().getMakeupList().size() - 1);
        shadowIdle();
        tapLook(4);
        SeekBar slider = view(R.id.sb_scale);
        idleUntil(() -> slider.getVisibility() == View.VISIBLE);
        MakeupBean evening = MakeupDataManager.getInstance().getMakeupById(4);
        // Picking the look downloads it, giving it its parameters and putting the slider at its
        // intensity.
        assertTrue(evening.isDownloaded());
        assertEquals(2, evening.getParams().size());
        assertEquals(evening.getAlpha(), slider.getProgress());
    }

    /** A new user (no My Kit makeup entry): the app's start-up asks the server, so the tab lists its looks. */
    @Test
    public void aNewUsersFirstVisitListsTheServersLooks() throws Exception {
        idleUntil(() -> MakeupDataManager.getInstance().getMakeupById(4) != null);
        openOnAFace();
        boolean listed = false;
        // Searches the adapter's data rather than attached rows, so an entry scrolled off screen
        // still counts.
        for (MakeupBean look : ((MakeupEffectAdapter) list().getAdapter()).getData()) {
            listed |= look.getMakeupId() == 4;
        }
        assertTrue(listed);
    }

    @Test
    public void withTwoFacesEachFaceKeepsItsOwnLook() throws Exception {
        // Two skin-coloured patches apart on a blue photo: two faces.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(40, 60, 200));
        Paint skin = new Paint();
        skin.setColor(Color.rgb(224, 172, 150));
        // Two patches 50 px wide with a 20 px gap between them, each from y 40 to 120.
        new Canvas(photo).drawRect(0, 40, 50, 120, skin);
        new Canvas(photo).drawRect(70, 40, 120, 120, skin);
        open(EditTestSupport.photo(photo));
        FrameLayout panel = view(R.id.dynamic_layout);
        // With more than one face, the face picker panel opens by itself once the wait dialog is
        // gone.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing() && panel.getVisibility() == View.VISIBLE);
        ViewGroup faces = panel.findViewById(R.id.makeup_face_select_faces_ll);
        assertEquals(2, faces.getChildCount());

        // Face 0 gets look 1; the picker is then reopened and face 1 gets look 2.
        faces.getChildAt(0).performClick();
        shadowIdle();
        waitPastClickGuard();
        tapLook(1);
        idleUntil(() -> view(R.id.sb_scale).getVisibility() == View.VISIBLE);
        view(R.id.ibtn_selfie_select_face).performClick();
        ((ViewGroup) panel.findViewById(R.id.makeup_face_select_faces_ll)).getChildAt(1).performClick();
        shadowIdle();
        waitPastClickGuard();
        tapLook(2);
        idleUntil(() -> selectedLook() == 2);
        // Back on face 1, its own look is the one selected.
        view(R.id.ibtn_selfie_select_face).performClick();
        ((ViewGroup) panel.findViewById(R.id.makeup_face_select_faces_ll)).getChildAt(0).performClick();
        // Switching back to face 0 reselects its own look in the list.
        idleUntil(() -> selectedLook() == 1);

        waitPastClickGuard();
        view(R.id.iv_done).performClick();
        // Both faces' looks are confirmed together as one history step.
        idleUntil(() -> steps() == 2);
    }

    private int selectedLook() {
        // The adapter's selected position is mapped through the data manager's list, as in
        // tapLook.
        int position = ((MakeupEffectAdapter) list().getAdapter()).getSelectedPosition();
        return MakeupDataManager.getInstance().getMakeupList().get(position).getMakeupId();
    }

    @Test
    public void withNoFaceTheNoFaceDialogClosesTheTool() throws Exception {
        open(EditTestSupport.plainPhoto(Color.rgb(40, 60, 200)));
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_positive) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm_positive).performClick();
        idleUntil(() -> EditTestSupport.screen(activity, MakeUpFragment.class) == null);
        // Confirming the no-face dialog closes the tool without adding a step.
        assertEquals(1, steps());
    }

    private static void shadowIdle() {
        // Runs the main looper's queued tasks without moving its clock forward.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
