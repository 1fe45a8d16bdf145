/*
 * Shows each purchase-related dialog on a bare AppCompatActivity host, built fresh for every test
 * after PayTestSupport.newUser(). Each dialog is driven by clicks, and the test checks what it
 * leaves behind: listener calls, started intents, preference values, and whether the dialog's
 * fragment is still in the host's FragmentManager. The main looper is idled after each show or
 * click so fragment transactions and posted work finish before the asserts.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.advert.RemoveAdDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences;
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.PrefsStore;
import com.bramerel.prettymakeup.beautyapp.makeover.common.ui.dialogs.PurchaseIssueDialog;
import com.bramerel.prettymakeup.beautyapp.makeover.common.util.ActivityNavigator;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.data.PurchaseInfo;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseRules;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.PurchaseViewContract;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.presenter.SharePresenterImpl;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PayActivity;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.PurchaseDialogFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.purchase.view.TaskUnlockDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The in-editor purchase dialog, the share-to-unlock dialog, remove-ads and the grace-period notice. */
@RunWith(RobolectricTestRunner.class)
public class PayDialogsTest {

    private AppCompatActivity host;

    @Before
    public void setUp() {
        PayTestSupport.newUser();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * The title "Eraser" matters beyond display: the share test later checks
     * AppPreferences.isPurchased(host, info.title) with it.
     */
    private static PurchaseInfo eraserInfo() {
        PurchaseInfo info = new PurchaseInfo();
        info.purchaseType = PurchaseInfo.PurchaseType.ERASER;
        info.title = "Eraser";
        info.productId = "com.bramerel.prettymakeup.beautyapp.makeover.unlock_eraser";
        return info;
    }

    /**
     * unlocked stays null until unlockFunction is called, so a test can tell "never called" apart
     * from a call with false. onReplaceUnlockPresenter is left empty because no test here checks
     * it.
     */
    private static class Unlocks implements PurchaseDialogFragment.UnlockListener {
        Boolean unlocked;
        boolean cancelled;

        @Override
        public void unlockFunction(boolean success) {
            unlocked = success;
        }

        @Override
        public void onUnlockCancel() {
            cancelled = true;
        }

        @Override
        public void onReplaceUnlockPresenter(PurchaseViewContract.Presenter presenter) {
        }
    }

    @Test
    public void purchaseDialogShowsPlansAndClosingCancelsTheUnlock() {
        Unlocks unlocks = new Unlocks();
        PurchaseDialogFragment dialog = PurchaseDialogFragment.newInstance(eraserInfo(), false, false,
                new SharePresenterImpl(host), unlocks);
        dialog.show(host.getSupportFragmentManager(), PurchaseDialogFragment.TAG);
        // Idling lets the dialog's child components attach, so they can be found by their tags.
        shadowOf(Looper.getMainLooper()).idle();

        Fragment banner = dialog.getChildFragmentManager().findFragmentByTag("PayBannerComponent");
        assertNotNull(banner);
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("SubscribeGroupComponent"));
        assertNotNull(dialog.getChildFragmentManager().findFragmentByTag("PayScrollBannerComponent"));

        // the banner's close button closes the dialog; nothing was unlocked, so the tool hears a cancel
        banner.requireView().findViewById(R.id.pay_cancel_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After closing, the dialog is gone from the host, the listener heard onUnlockCancel, and
        // unlockFunction was never called, since unlocked is still null.
        assertNull(host.getSupportFragmentManager().findFragmentByTag(PurchaseDialogFragment.TAG));
        assertTrue(unlocks.cancelled);
        assertNull(unlocks.unlocked);
    }

    @Test
    public void shareTaskUnlocksOneUse() {
        final Boolean[] unlocked = {null};
        PurchaseInfo info = eraserInfo();
        TaskUnlockDialog dialog = TaskUnlockDialog.newInstance(info, false, new SharePresenterImpl(host),
                show -> unlocked[0] = show);
        dialog.show(host.getSupportFragmentManager(), TaskUnlockDialog.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        View root = dialog.requireView();
        Button doTask = root.findViewById(R.id.btnDoTask);
        // Before the task is done, the button offers sharing for a single use.
        assertEquals(host.getString(R.string.android_share_to_unlock_singular), doTask.getText().toString());

        doTask.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the task button shows the share-target row.
        assertEquals(View.VISIBLE, root.findViewById(R.id.purchase_share_container_ll).getVisibility());
        root.findViewById(R.id.purchase_share_facebook).performClick();
        // the share went out as ACTION_SEND (through the chooser, the app is not installed)
        Intent sent = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
        // Advances the main looper by one second so that work scheduled after the share runs.
        // Afterwards the button reads the use-now text, the title counts as purchased in
        // AppPreferences, and the callback was given FALSE.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(host.getString(R.string.watch_video_use_now), doTask.getText().toString());
        assertTrue(AppPreferences.isPurchased(host, info.title));
        assertEquals(Boolean.FALSE, unlocked[0]);
    }

    @Test
    public void removeAdsLeadsToThePayScreen() {
        // The positive button is wired as a caller in the app would wire it, opening the
        // subscription screen for the SETTING_REMOVE_AD type.
        RemoveAdDialog dialog = new RemoveAdDialog.Builder(host)
                .setCanceledOnTouchOutside(true)
                .setPositiveButton(R.string.dialog_unlock_to_remove_ads_btn_yes, (d, which) ->
                        ActivityNavigator.openSubscription(host, PurchaseInfo.PurchaseType.SETTING_REMOVE_AD))
                .create();
        dialog.show();
        PayTestSupport.waitPastClickGuard();
        // The positive click must dismiss the dialog and start PayActivity with SETTING_REMOVE_AD
        // under the "purchase_type" extra.
        dialog.findViewById(R.id.btn_positive).performClick();
        assertFalse(dialog.isShowing());
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(PurchaseInfo.PurchaseType.SETTING_REMOVE_AD, next.getSerializableExtra("purchase_type"));
    }

    @Test
    public void gracePeriodNoticeOnlyWhenServerSaidSoAndFlagged() {
        // With neither preference set, no notice is shown and the method returns false.
        assertFalse(PurchaseRules.showGracePeriodDialogIfNeeded(host.getSupportFragmentManager()));

        // The notice needs both values: IS_GRACE_PERIOD in PrefsStore and "flag_1" in
        // AppPreferences. With both set, attach returns true and adds PurchaseIssueDialog once the
        // looper idles. Afterwards hasFlag(1) reads false, and the later button removes the
        // dialog.
        PrefsStore.getInstance().putBoolean("IS_GRACE_PERIOD", true);
        AppPreferences.getInstance().putBoolean("flag_1", true);
        assertTrue(PurchaseRules.attach(host.getSupportFragmentManager()));
        shadowOf(Looper.getMainLooper()).idle();
        PurchaseIssueDialog notice = (PurchaseIssueDialog) host.getSupportFragmentManager().findFragmentByTag(PurchaseIssueDialog.TAG);
        assertNotNull(notice);
        // shown once: the flag is used up
        assertFalse(AppPreferences.hasFlag(1));
        ((TextView) notice.requireView().findViewById(R.id.tv_later)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(host.getSupportFragmentManager().findFragmentByTag(PurchaseIssueDialog.TAG));
    }
}
