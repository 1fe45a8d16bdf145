/*
 * Hosts AboutFragment in a bare activity with commitNow and taps its rows through the fast-tap
 * guard. Each intent the host started is taken one at a time with next. Rows lead to the tutorial,
 * the about page, the FAQ, the store page, feedback, data privacy, subscription management, the
 * demo editor and the pay screen with several purchase types. Other rows change settings read back
 * through ImageSizeHelper and LanguageUtil. The language test follows the restart into home, a new
 * drawer and the editor to check their Portuguese texts. The last two tests open the about and
 * privacy pages on their own.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.prettymakeup.beautyapp.makeover.BuildConfig;
import com.bramerel.prettymakeup.beautyapp.makeover.PrivacyActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.RemoveAdDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.common.AboutActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.AboutFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupHomeActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.MakeupInstabugNotifyActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.ImageSizeHelper;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.VipLauncherDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.MakeupEditActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.fragment.MakeupVideoHelpActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.pay.PayTestSupport;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.makeup.library.common.util.Language;
import com.makeup.library.common.util.LanguageUtil;
import com.meitu.library.application.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings drawer's AboutFragment, hosted directly (home itself refuses this copy), and the pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class StartAboutTest {

    /**
     * The application context used to read strings and settings and to reach the shadows of system
     * services.
     */
    private final Application app = BaseApplication.getApplication();
    private AppCompatActivity host;
    private AboutFragment about;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        about = new AboutFragment();
        // commitNow attaches the fragment synchronously, so each test can call requireView at
        // once.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
    }

    /** Taps a row of the drawer as a user would, past the app's guard against double taps. */
    private void tap(int id) {
        PayTestSupport.waitPastClickGuard();
        about.requireView().findViewById(id).performClick();
        // Runs what the click posted, so the started intent or dialog exists before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent next() {
        // The intent is removed from the queue; a tap that started nothing fails here with a plain
        // assertion instead of a NullPointerException later.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    private void assertPayScreen(PurchaseInfo.PurchaseType type) {
        Intent pay = next();
        // The pay screen is matched by the class name held in ActivityNavigator.PAY, and its type
        // by the "purchase_type" extra.
        assertEquals(ActivityNavigator.PAY, pay.getComponent().getClassName());
        assertEquals(type, pay.getSerializableExtra("purchase_type"));
    }

    @Test
    public void rowsOpenTheirPages() {
        TextView version = about.requireView().findViewById(R.id.tv_app_version);
        // The label must end in a space and the build's version name; any wording before that is
        // allowed.
        assertTrue(version.getText().toString().endsWith(" " + BuildConfig.VERSION_NAME));

        tap(R.id.btn_go_tutorial);
        Intent tutorial = next();
        assertEquals(MakeupVideoHelpActivity.class.getName(), tutorial.getComponent().getClassName());
        // the tutorial lists the help videos, the first on top
        RecyclerView videos = Robolectric.buildActivity(MakeupVideoHelpActivity.class, tutorial).setup().get()
                .findViewById(R.id.rv_video_help);
        // The tutorial lists eight help videos, and the first title is the smooth feature's
        // string.
        assertEquals(8, videos.getAdapter().getItemCount());
        TextView firstTitle = videos.getChildAt(0).findViewById(R.id.tv_video_help_title);
        assertEquals(app.getString(R.string.edit_main_smooth), firstTitle.getText().toString());
        tap(R.id.btn_web_site_url);
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
        tap(R.id.btn_go_faq);
        Intent faq = next();
        assertEquals(ActivityNavigator.WEB, faq.getComponent().getClassName());
        // The web screen receives its address in the "url" extra.
        assertEquals("http://makeup-help.example/en/faq/", faq.getStringExtra("url"));

        tap(R.id.btn_no_ads);
        // The cast fails the test if the latest dialog is not the remove-ads dialog.
        RemoveAdDialog removeAds = (RemoveAdDialog) ShadowDialog.getLatestDialog();
        // The dialog's button has its own fast-tap guard, so another wait comes between the row
        // tap and this click.
        PayTestSupport.waitPastClickGuard();
        removeAds.findViewById(R.id.btn_positive).performClick();
        assertPayScreen(PurchaseInfo.PurchaseType.SETTING_REMOVE_AD);
    }

    @Test
    public void otherRowsReachTheirTargets() {
        tap(R.id.btn_go_rate);
        // The rate row opens a store URI built from the app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), next().getDataString());
        tap(R.id.btn_feedback);
        Intent feedback = next();
        assertEquals(MakeupInstabugNotifyActivity.class.getName(), feedback.getComponent().getClassName());
        // The default of false means a missing extra fails the check.
        assertTrue(feedback.getBooleanExtra("is_from_feedback", false));
        tap(R.id.btn_gdpr_data);
        assertEquals(ActivityNavigator.DATA_PRIVACY, next().getComponent().getClassName());
        tap(R.id.btn_manage_subscription);
        // Only the start of the help address is checked.
        assertTrue(next().getStringExtra("url").startsWith("https://support.google.com/goplay/"));
        tap(R.id.btn_try_demo);
        Intent demo = next();
        assertEquals(MakeupEditActivity.class.getName(), demo.getComponent().getClassName());
        // The demo row opens the editor flagged to use the model photo.
        assertTrue(demo.getBooleanExtra(MakeupEditActivity.EXTRA_FROM_MODEL_PHOTO, false));
        // no Facebook app on this device
        tap(R.id.btn_facebook);
        // The test device has no such app, so the toast formats the not-installed message with its
        // name.
        assertEquals(app.getString(R.string.share_app_not_installed, app.getString(R.string.facebook)),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void proQualityAsksANonMemberToSubscribe() {
        // pro quality is offered on devices with 4 GB of RAM or more
        ActivityManager.MemoryInfo ram = new ActivityManager.MemoryInfo();
        // 6L << 30 = 6 × 1,073,741,824 = 6,442,450,944 bytes, which is 6 GB and above the 4 GB
        // mark.
        ram.totalMem = 6L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(ram);
        // The quality is read before the tap, so the later check shows that the pro choice left
        // the setting unchanged.
        int quality = ImageSizeHelper.getImageQuality(app);
        tap(R.id.ll_picture_quality);
        ViewGroup rows = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        // The row at index 3, the fourth, is tapped; for a non-member this does not switch the
        // quality but opens a subscribe prompt.
        rows.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(quality, ImageSizeHelper.getImageQuality(app));

        // The prompt is a child fragment of AboutFragment under the tag "ConfirmDialog". Its
        // positive button opens the pay screen for pro quality.
        DialogFragment prompt = (DialogFragment) about.getChildFragmentManager().findFragmentByTag("ConfirmDialog");
        prompt.requireView().findViewById(R.id.btn_confirm_positive).performClick();
        assertPayScreen(PurchaseInfo.PurchaseType.PICTURE_QUALITY_PRO);
    }

    @Test
    public void restoreWithNothingBoughtSaysSo() {
        tap(R.id.btn_restore_purchases);
        String tip = app.getString(R.string.restore_purchases_null_tip);
        // The restore result arrives asynchronously, so the looper runs until the toast shows the
        // nothing-bought tip, for up to 20 s.
        PayTestSupport.idleUntil(() -> tip.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void vipIconSwitchOffersVipToANonPurchaserAndStaysOff() {
        SwitchCompat vipSwitch = about.requireView().findViewById(R.id.tb_rl_change_app_icon);
        assertFalse(vipSwitch.isChecked());
        tap(R.id.touch_view_change_app);
        // The first child fragment must be the VIP dialog; the switch reads as checked while the
        // offer is open.
        DialogFragment offer = (DialogFragment) about.getChildFragmentManager().getFragments().get(0);
        assertTrue(offer instanceof VipLauncherDialog);
        assertTrue(vipSwitch.isChecked());

        // Choosing later closes the offer, and the switch goes back to off.
        offer.requireView().findViewById(R.id.vip_launcher_tv_later).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(vipSwitch.isChecked());
    }

    @Test
    public void saveOriginalCheckboxIsKept() {
        CheckBox saveOriginal = about.requireView().findViewById(R.id.cb_save_ori_photo);
        boolean before = ImageSizeHelper.isSaveOriginalPhoto(app);
        // The checkbox is clicked directly without the guard, and the stored setting flips to the
        // opposite value.
        saveOriginal.performClick();
        assertEquals(!before, ImageSizeHelper.isSaveOriginalPhoto(app));
    }

    @Test
    public void languageChoiceRestartsHomeAndItsTextsFollow() throws Exception {
        tap(R.id.ll_change_language);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.language_pt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This confirm dialog is on the host's fragment manager, unlike the quality prompt, which
        // is on the fragment's child manager.
        DialogFragment confirm = (DialogFragment) host.getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        confirm.requireView().findViewById(R.id.btn_confirm_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After confirming, the stored language is PT, the resources' locale is pt, the popup is
        // closed and home is restarted with CLEAR_TASK.
        assertEquals(Language.PT, LanguageUtil.getLanguage(app));
        assertEquals("pt", app.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertFalse(popup.isShowing());
        Intent home = next();
        assertEquals(ActivityNavigator.HOME, home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the restarted home speaks Portuguese: its licence refusal, its drawer, and the editor's menu
        Robolectric.buildActivity(MakeupHomeActivity.class, home).create();
        // Home is only created, and its refusal toast now comes in Portuguese.
        assertEquals("Esta cópia do app não é licenciada. Instale o app pela loja oficial.", ShadowToast.getTextOfLatestToast());
        AppCompatActivity drawerHost = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A new drawer in a fresh host shows whether its labels now follow the chosen language.
        drawerHost.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AboutFragment()).commitNow();
        assertShown(drawerHost, "Idioma");
        File photo = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The permission is granted before the editor opens on the PNG written above.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MakeupEditActivity editor = Robolectric.buildActivity(MakeupEditActivity.class,
                new Intent(app, MakeupEditActivity.class).putExtra(MakeupEditActivity.EXTRA_PATH, photo.getPath())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(editor, "Editar");
    }

    private static void assertShown(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given string, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Passing the text as the message names the missing string when the check fails; only the
        // first match is checked for being shown.
        assertFalse(text, found.isEmpty());
        assertTrue(text, found.get(0).isShown());
    }

    @Test
    public void aboutPageLinksOpenTheSiteAndPolicies() {
        AboutActivity page = Robolectric.buildActivity(AboutActivity.class).setup().get();
        int[] rows = {R.id.web_site, R.id.privacy, R.id.tos};
        int[] urls = {R.string.app_web_site, R.string.app_web_privacy, R.string.app_web_terms};
        // rows and urls are paired by index: each row must open the web screen with its own
        // string's address.
        for (int i = 0; i < rows.length; i++) {
            page.findViewById(rows[i]).performClick();
            Intent web = shadowOf(page).getNextStartedActivity();
            assertEquals(ActivityNavigator.WEB, web.getComponent().getClassName());
            assertEquals(page.getString(urls[i]), web.getStringExtra("url"));
        }
    }

    @Test
    public void privacyPageShowsItsText() {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        privacy.getWindow().getDecorView().findViewsWithText(found, privacy.getString(R.string.gdpr_alert2_content),
                View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view may carry the privacy text, and it must be on screen.
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }
}
