/*
 * Runs the filter store against LocalApiServer. FilterConfigLoader fetches the config, downloads
 * pack 201 through FileDownloader while progress arrives on EventBus, and then deletes the pack.
 * Two further tests cover a card click while offline and a retry after a failed config load.
 * waitFor drives both the main looper and FileDownloader's service, which Robolectric only records
 * as started and never runs by itself. The test registers itself on EventBus in setUp to collect
 * progress values and unregisters in tearDown.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.looks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bramerel.prettymakeup.beautyapp.makeover.R;
import com.bramerel.prettymakeup.beautyapp.makeover.edit.view.widget.ConfirmDialogBuilder;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterConfigLoader;
import com.bramerel.prettymakeup.beautyapp.makeover.effect.listener.FilterGroupListener;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStoreFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.fragment.FilterStorePagerFragment;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupBean;
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupHolder;
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.makeup.library.http.server.LocalApiServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The filter config fetch and a pack download from the server stand-in, then its deletion. */
@RunWith(RobolectricTestRunner.class)
public class LooksFilterStoreDownloadTest {
    private Application app;
    /**
     * Loading progress from each FilterGroupHolder event, in the order the events arrive.
     */
    private final List<Integer> progress = new ArrayList<>();

    @Subscribe
    public void onMessageEvent(FilterGroupHolder holder) {
        progress.add(holder.getGroup().getLoadingProgress());
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        LocalApiServer.start(0);
        // The loader lives for the whole run: a load an earlier test began and ended before its answer came (that
        // test's main looper is dropped with it) would keep this one from starting, which a new app never meets.
        ReflectionHelpers.setField(FilterConfigLoader.INSTANCE, "loading", false);
        // The downloader is set up with this test's application before any download is asked for.
        FileDownloader.setup(app);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LocalApiServer.stop();
    }

    /** Runs the main looper (and the download service once it is asked for) until done holds. */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is fifteen seconds, longer than the ten used elsewhere, because downloads
        // run inside this loop. Running past it fails with "timed out".
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Robolectric records startService calls instead of running them. When the downloader
            // has asked for its SharedMainProcessService, the service is built here and handed its
            // start command, so that the download actually proceeds.
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getClassName().endsWith("SharedMainProcessService")) {
                Robolectric.buildService(FileDownloadService.SharedMainProcessService.class, started).create().startCommand(0, 1);
            }
            // Idling advances 50 ms of main-looper time so that posted and delayed work runs. The
            // real sleep gives background threads time to make progress.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    @Test
    public void packDownloadsWithProgressThenIsUsableAndCanBeDeleted() throws Exception {
        FilterConfigLoader loader = FilterConfigLoader.INSTANCE;
        loader.load();
        // Waits both for the load to end and for the free tab to have groups.
        waitFor(() -> !loader.isLoading() && !FilterRepository.getFilterGroups(FilterGroupBean.TYPE_FREE).isEmpty());
        assertEquals(201, FilterRepository.getFilterGroups(FilterGroupBean.TYPE_FREE).get(0).groupId);
        assertEquals(202, FilterRepository.getFilterGroups(FilterGroupBean.TYPE_VIP).get(0).groupId);
        // Pack 201 is listed by the store but not yet on disk.
        assertTrue(loader.needDownload(201));

        final FilterGroup[] added = new FilterGroup[1];
        loader.download(201, new FilterGroupListener() {
            @Override
            public void onFilterGroupAdded(FilterGroup filterGroup) {
                added[0] = filterGroup;
            }

            @Override
            public void onFilterGroupRemoved(FilterGroup filterGroup) {
            }
        });
        waitFor(() -> added[0] != null);
        // At least one progress event along the way reported 50.
        assertTrue(progress.contains(50));
        assertTrue(loader.isDownloaded(201));
        FilterBean sunset = FilterRepository.getFilterById(20101);
        assertNotNull(sunset);
        // The downloaded filter's config path is a real file extracted from the pack.
        assertTrue(new File(sunset.getConfigPath()).isFile());
        assertEquals(201, FilterRepository.getFilterGroups(FilterGroupBean.TYPE_DOWNLOADED).get(0).groupId);

        loader.deleteFilterGroup(201);
        // Deletion finishes asynchronously, so the test waits for the folder named 201 under the
        // loader's cache directory to disappear.
        waitFor(() -> !new File(loader.cacheDir(), "201").exists());
        assertFalse(loader.isDownloaded(201));
        assertNull(FilterRepository.getFilterById(20101));
    }

    @Test
    public void offlineTheStoreSaysSoInsteadOfOpeningACard() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the store sees itself as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilterStorePagerFragment page = FilterStorePagerFragment.newInstance(FilterStorePagerFragment.FILTER_STORE_TYPE_FREE);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Offline, a card click (given null here) shows a confirm dialog as a child fragment
        // instead of opening a card.
        page.onFilterItemClick(null);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = page.getChildFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof ConfirmDialogBuilder);
        TextView title = shown.requireView().findViewById(R.id.tv_confirm_title);
        assertEquals(app.getString(R.string.filter_store_card_un_network_title), title.getText().toString());
    }

    /** The config load failed: the store offers to try again, and trying again loads it. */
    @Test
    public void tryAgainLoadsTheStoreAfterAFailedLoad() throws Exception {
        FilterConfigLoader loader = FilterConfigLoader.INSTANCE;
        // Clears loaded so that this test starts from an unloaded loader.
        ReflectionHelpers.setField(loader, "loaded", false);
        // a server that has no filter config to give
        File empty = new File(app.getCacheDir(), "no-server-data");
        assertTrue(empty.mkdirs());
        // Points the server at an empty data directory so that it has no filter config to serve.
        // The first load then fails.
        System.setProperty(LocalApiServer.DATA_DIR_PROPERTY, empty.getPath());
        try {
            LocalApiServer.start(0);
            loader.load();
            waitFor(loader::isLoadFailed);
        } finally {
            System.clearProperty(LocalApiServer.DATA_DIR_PROPERTY);
            // The finally clears the property and starts the server again, so the retry below gets
            // the real config.
            LocalApiServer.start(0);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FilterStoreFragment store = FilterStoreFragment.show(activity.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        View tryAgain = store.requireView().findViewById(R.id.filter_store_try_again_fl);
        // After the failed load, the store shows its try-again panel.
        assertEquals(View.VISIBLE, tryAgain.getVisibility());

        tryAgain.performClick();
        // Retrying hides the panel and fills the free tab, which shows that the retry re-ran the
        // load.
        waitFor(() -> tryAgain.getVisibility() == View.GONE && !FilterRepository.getFilterGroups(FilterGroupBean.TYPE_FREE).isEmpty());
    }
}
