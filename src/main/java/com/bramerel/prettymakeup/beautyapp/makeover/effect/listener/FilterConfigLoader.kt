/*
 * Keeps the filter-pack configuration as two in-memory configs: the downloaded packs, and the
 * server's full pack list. Each is mirrored to a JSON file under cacheDir(). load() runs
 * MergeConfigTask, EtagClearTask and ConfigLoadTask in that order on a background thread, then
 * posts fetch() to the UI thread. Results are registered with FilterRepository and announced over
 * EventBus. download() starts one FileDownloader task per missing filter, and each
 * FilterDownloadListener unzips its archive and decrements a counter shared by the whole pack. The
 * last listener to finish marks the pack downloaded and stores it through updateGroup. The flags
 * are volatile because both background runnables and UI-thread callbacks write them.
 */
package com.bramerel.prettymakeup.beautyapp.makeover.effect.listener

import android.text.TextUtils
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadSampleListener
import com.makeup.library.common.util.FileUtil
import com.makeup.library.common.util.LogUtil
import com.makeup.library.common.util.ToastUtil
import com.makeup.library.http.DataModel
import com.meitu.library.application.BaseApplication
import com.bramerel.prettymakeup.beautyapp.makeover.R
import com.bramerel.prettymakeup.beautyapp.makeover.common.prefs.AppPreferences
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDot
import com.bramerel.prettymakeup.beautyapp.makeover.common.reddot.RedDotManager
import com.bramerel.prettymakeup.beautyapp.makeover.edit.util.AsyncRunner
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterBeanV2
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigData
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigEmptyEvent
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigLoadedEvent
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterConfigFailedEvent
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroupHolder
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterToggle
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterGroup
import com.bramerel.prettymakeup.beautyapp.makeover.filter.model.entity.FilterRedDotEvent
import com.bramerel.prettymakeup.beautyapp.makeover.http.BusinessRequests
import com.bramerel.prettymakeup.beautyapp.makeover.http.DataModelCallback
import com.google.gson.Gson
import com.liulishuo.filedownloader.FileDownloader
import com.meitu.library.util.net.NetworkUtils
import com.bramerel.prettymakeup.beautyapp.makeover.randomfilter.picker.FilterRepository
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.jvm.internal.Ref

object FilterConfigLoader {

    private const val TAG = "FilterConfigLoader"

    /** The downloaded packs, kept in filterConfigDownloadedFile. */
    private var cachedConfig: FilterConfigData? = null
    /** The server's last config (all packs), kept in filterConfigCacheFile. */
    private var storeConfig: FilterConfigData? = null
    /** Packs the user deleted: never migrated back from the legacy files. */
    private val removedPacks: MutableList<FilterGroup> = ArrayList()
    /**
     * Set true when ConfigLoadTask finds a cached server config or when a fetch succeeds. Once
     * true, a later failed fetch no longer sets loadFailed.
     */
    @Volatile
    private var loaded = false
    /**
     * Guards load() against a second run and is cleared only in fetch's callback, on success or
     * failure. Until that callback arrives, every further load() call returns at once.
     */
    @Volatile
    private var loading = false
    @Volatile
    private var loadFailed = false
    @Volatile
    private var shouldFetch = true

    /**
     * The paths are rebuilt from cacheDir() on every access, so the four config files always sit
     * in the same folder as the unpacked packs.
     */
    private val filterConfigDownloadedFile: String get() = cacheDir() + File.separator + "filter_config_downloaded.json"
    private val filterConfigCacheFile: String get() = cacheDir() + File.separator + "filter_config_cache.json"
    /**
     * MergeConfigTask reads the legacy files, the backup only when the main file is missing or
     * unreadable, and deletes both once it has moved at least one downloaded pack out of them.
     */
    private val legacyFilterConfigFile: String get() = cacheDir() + File.separator + "filterConfig.json"
    private val legacyFilterConfigBackupFile: String get() = cacheDir() + File.separator + "filterConfig.json.bak"

    /** Where packs unpack (`<cacheDir>/<pack_id>/<filterId>`) and the config files are kept. */
    fun cacheDir(): String = BaseApplication.getApplication().cacheDir.absolutePath + File.separator + "filters"

    /**
     * Loads the downloaded packs and the cached config, then asks the server for the current one.
     * A call while a load runs does nothing.
     */
    fun load() {
        if (loading) {
            return
        }
        // loadFailed is reset so that isLoadFailed() describes only this attempt, and loading
        // stays true until the server answers.
        loading = true
        loadFailed = false
        // The merge runs first so cachedConfig exists before anything else uses it. EtagClearTask
        // removes the stored "filter_config_etag2" preference when the cached server config cannot
        // be read. The fetch is queued only after all three tasks have run.
        AsyncRunner.runInBackground(Runnable {
            MergeConfigTask.run()
            EtagClearTask.run()
            ConfigLoadTask.run()
            AsyncRunner.runOnUiThread(Runnable { fetch() })
        })
    }

    private fun fetch() {
        BusinessRequests.fetchFilterConfig(object : DataModelCallback<FilterConfigData>() {
            override fun onResult(success: Boolean, code: String?, message: String?, model: DataModel<FilterConfigData>?) {
                // The red-dot callback runs for every answer; it checks success itself before
                // marking new packs.
                FilterConfigCallback().onResult(success, code, message, model)
                val data = model?.data
                // Cleared on both outcomes so that the next load() can start.
                loading = false
                if (success && data != null) {
                    loaded = true
                    storeConfig = data
                    // storeConfig is replaced on the UI thread right away, while the file write
                    // happens in the background.
                    AsyncRunner.runInBackground(Runnable { saveConfig(data, filterConfigCacheFile) })
                    FetchedConfigTask(data).run()
                } else {
                    LogUtil.debug(TAG, "fetch failed $code $message")
                    // If a cached config was already shown, a failed refresh leaves loadFailed
                    // false, so screens keep the cached packs; FilterConfigFailedEvent is posted
                    // either way.
                    if (!loaded) {
                        loadFailed = true
                    }
                    EventBus.getDefault().post(FilterConfigFailedEvent())
                }
            }
        })
    }

    /**
     * True only while a load is running and nothing has loaded yet. Once the cached config is
     * applied, a fetch still in flight reports false.
     */
    fun isLoading(): Boolean = loading && !loaded

    fun isLoadFailed(): Boolean = loadFailed

    private fun setShouldFetch(fetch: Boolean) {
        shouldFetch = fetch
    }

    /** A pack of the server's config, or a downloaded pack. */
    fun getFilterGroup(packId: Int): FilterGroup? {
        // The server's entry wins over the downloaded copy with the same packId, so download() and
        // deleteFilterGroup() change that object in place.
        storeConfig?.packFilterInfos?.firstOrNull { it.packId == packId }?.let { return it }
        return cachedConfig?.packFilterInfos?.firstOrNull { it.packId == packId }
    }

    fun isDownloaded(packId: Int): Boolean {
        // Only cachedConfig is consulted. A pack that refreshDownloadState marked downloaded in
        // storeConfig, but that is missing from the downloaded config, counts as not downloaded.
        val downloaded = cachedConfig?.packFilterInfos?.firstOrNull { it.packId == packId }
        return downloaded != null && downloaded.isDownloaded
    }

    fun needDownload(packId: Int): Boolean = !isDownloaded(packId)

    /**
     * Downloads every filter of the pack not yet on disk. Progress is posted as FilterGroupHolder;
     * the listener hears onFilterGroupAdded when the whole pack is in, onFilterGroupRemoved on a
     * failure.
     */
    fun download(packId: Int, listener: FilterGroupListener?) {
        // An unknown packId reaches the listener as onFilterGroupRemoved(null); no event is
        // posted.
        val group = getFilterGroup(packId)
        if (group == null) {
            listener?.onFilterGroupRemoved(null)
            return
        }
        val callback = object : FilterDownloadCallback {
            override fun onDownloadSuccess(group: FilterGroup) {
                EventBus.getDefault().post(FilterGroupHolder(group))
                EventBus.getDefault().post(FilterToggle(true))
                listener?.onFilterGroupAdded(group)
            }

            override fun onDownloadFailed(group: FilterGroup) {
                EventBus.getDefault().post(FilterGroupHolder(group))
                listener?.onFilterGroupRemoved(group)
            }
        }
        val filters = group.filterInfos ?: ArrayList()
        val pending = filters.filter { !it.isDownloaded }
        // When every filter is already on disk, the pack is completed without touching the
        // network: it is marked downloaded, stored, and reported to the callback synchronously.
        if (pending.isEmpty()) {
            group.isDownloaded = true
            updateGroup(group)
            FilterRepository.saveGroup(group)
            FilterRepository.commit()
            callback.onDownloadSuccess(group)
            return
        }
        // The network check comes after the complete-pack case, so a pack that is already on disk
        // succeeds while offline.
        if (!NetworkUtils.isNetworkAvailable(BaseApplication.getApplication())) {
            ToastUtil.show(BaseApplication.getApplication(), R.string.unable_network)
            callback.onDownloadFailed(group)
            return
        }
        // One counter is shared by every listener started in this call, and it is decremented only
        // in their UI-thread runnables.
        val remaining = Ref.IntRef()
        remaining.element = pending.size
        group.isShowLoading = true
        // The starting progress counts the filters already on disk. For example, with 5 filters of
        // which 2 are downloaded, (5 - 3) / 5 * 100 = 40. filters is non-empty here because
        // pending is.
        group.loadingProgress = ((filters.size - pending.size).toFloat() / filters.size * 100).toInt()
        EventBus.getDefault().post(FilterGroupHolder(group))
        File(cacheDir()).mkdirs()
        for (bean in pending) {
            // A filter already being fetched by an earlier call is not started again; remaining
            // was set from pending.size before this check.
            if (bean.isDownloading) {
                continue
            }
            bean.isDownloading = true
            // Each archive lands in <cacheDir>/<pack_id>_<filterId>.zip and is unzipped by its
            // listener into <cacheDir>/<pack_id>/<filterId>.
            FileDownloader.getImpl().create(bean.url)
                    .setPath(cacheDir() + File.separator + bean.pack_id + "_" + bean.filterId + ".zip")
                    .setListener(FilterDownloadListener(bean, remaining, group, callback))
                    .start()
        }
    }

    /** Removes a downloaded pack: its files, its entry in the downloaded config and the strip. */
    fun deleteFilterGroup(packId: Int) {
        val group = getFilterGroup(packId) ?: return
        // The group may be the server's object from getFilterGroup, so its state is reset in place
        // and the strip sees the pack as not downloaded.
        group.isDownloaded = false
        group.isShowLoading = false
        group.loadingProgress = 0
        group.filterInfos?.forEach {
            it.isDownloaded = false
            it.localPath = null
        }
        // removedPacks lives only in memory. It keeps MergeConfigTask from adding this pack back
        // from the legacy files for as long as the process runs.
        cachedConfig?.packFilterInfos?.removeAll { it.packId == packId }
        if (removedPacks.none { it.packId == packId }) {
            removedPacks.add(group)
        }
        FilterRepository.saveGroup(group)
        FilterRepository.commit()
        // This is the folder refreshDownloadState reads, so deleting it makes later refreshes mark
        // the pack's filters as not downloaded.
        val dir = cacheDir() + File.separator + packId
        // The copy is taken on the calling thread before the write is handed to the background.
        val snapshot = copyOf(cachedConfig)
        AsyncRunner.runInBackground(Runnable {
            FileUtil.delete(dir)
            saveConfig(snapshot, filterConfigDownloadedFile)
        })
        EventBus.getDefault().post(FilterToggle(true))
    }

    fun onPurchaseDialogShown(groupId: Int) {
        LogUtil.debug(TAG, "purchase dialog shown for filter group $groupId")
    }

    fun subscribe(packId: Int) {
        LogUtil.debug(TAG, "subscribe asked for filter pack $packId")
    }

    private fun prepareConfigFiles() {
        File(cacheDir()).mkdirs()
    }

    /**
     * Returns null for a missing path, a path that is not a file, or a parse error. Gson also
     * yields null for empty or "null" content.
     */
    private fun loadConfig(path: String): FilterConfigData? {
        val file = File(path)
        if (!file.isFile) {
            return null
        }
        return try {
            Gson().fromJson(file.readText(), FilterConfigData::class.java)
        } catch (e: Exception) {
            LogUtil.debug(TAG, "loadConfig $path $e")
            null
        }
    }

    /** A copy to write from the background, so the UI thread's later changes don't race the write. */
    private fun copyOf(config: FilterConfigData?): FilterConfigData? =
        Gson().fromJson(Gson().toJson(config), FilterConfigData::class.java)

    /**
     * Missing parent folders are created; write errors are only logged, never thrown.
     */
    private fun saveConfig(data: FilterConfigData?, path: String) {
        if (data == null) {
            return
        }
        try {
            File(path).parentFile?.mkdirs()
            File(path).writeText(Gson().toJson(data))
        } catch (e: Exception) {
            LogUtil.debug(TAG, "saveConfig $path $e")
        }
    }

    /** Registers the server's packs (VIP and free tabs, type 3) with their download state. */
    private fun applyConfig(data: FilterConfigData, type: Int) {
        // Download state is refreshed before the groups are saved, so the repository receives
        // current isDownloaded and localPath values.
        refreshDownloadState(data.packFilterInfos)
        FilterRepository.saveGroups(type, data.packFilterInfos)
        FilterRepository.commit()
    }

    /** Keeps the config as the store's list and tells the screens the filters changed. */
    private fun refreshConfig(data: FilterConfigData) {
        storeConfig = data
        EventBus.getDefault().post(FilterToggle(true))
    }

    /** A filter counts as downloaded when its folder holds files; a pack when all its filters do. */
    private fun refreshDownloadState(groups: List<FilterGroup>?) {
        // A group whose filterInfos is null is skipped unchanged, and an empty list leaves the
        // pack not downloaded. For example, with 3 filters where only the second folder is empty,
        // filters 1 and 3 get a localPath, filter 2 does not, and the group ends up not
        // downloaded.
        if (groups == null) {
            return
        }
        for (group in groups) {
            val filters = group.filterInfos ?: continue
            var all = filters.isNotEmpty()
            for (bean in filters) {
                val path = cacheDir() + File.separator + bean.pack_id + "/" + bean.filterId
                // File.list() returns null when the path is not a folder, which counts as not
                // downloaded.
                val files = File(path).list()
                bean.isDownloaded = files != null && files.isNotEmpty()
                if (bean.isDownloaded) {
                    applyFilterPath(bean, path)
                } else {
                    all = false
                }
            }
            group.isDownloaded = all
        }
    }

    private fun applyFilterPath(bean: FilterBeanV2, path: String) {
        bean.localPath = path
    }

    /** Puts the downloaded pack in the downloaded config and saves it. */
    private fun updateGroup(group: FilterGroup) {
        // The downloaded config is created on first use. A pack with the same packId is replaced
        // in place, and otherwise the pack is appended.
        val config = cachedConfig ?: FilterConfigData().also { cachedConfig = it }
        val index = config.packFilterInfos.indexOfFirst { it.packId == group.packId }
        if (index >= 0) {
            config.packFilterInfos[index] = group
        } else {
            config.packFilterInfos.add(group)
        }
        val snapshot = copyOf(config)
        AsyncRunner.runInBackground(Runnable { saveConfig(snapshot, filterConfigDownloadedFile) })
    }

    private object SaveConfigTask : Runnable {
        override fun run() {
            saveConfig(cachedConfig, filterConfigDownloadedFile)
        }
    }

    /**
     * Marks packs of type "new" with a red dot once the config request succeeds.
     */
    class FilterConfigCallback internal constructor() : DataModelCallback<FilterConfigData>() {
        /**
         * A red dot is added for each pack whose filterType is "new" and whose packName is not
         * null. The two events are posted once after the loop, and only when the list has packs.
         */
        override fun onResult(success: Boolean, code: String?, message: String?, model: DataModel<FilterConfigData>?) {
            if (success) {
                val config = model?.data
                val count = config?.packFilterInfos?.size
                if (count != null && count > 0) {
                    // count > 0 already proves that config is not null.
                    val packs = config!!.packFilterInfos
                    if (packs.isNotEmpty()) {
                        for (group in packs) {
                            if (TextUtils.equals("new", group.filterType)) {
                                val packName = group.packName
                                if (packName != null) {
                                    RedDotManager.addRedDot(RedDot.Filter.NewFilterPackage(packName))
                                }
                            }
                        }
                        EventBus.getDefault().post(FilterRedDotEvent())
                        EventBus.getDefault().post(RedDot())
                    }
                }
            }
        }
    }

    /**
     * One instance per filter archive. The instances of one download() call share the group, the
     * remaining counter and the callback.
     */
    class FilterDownloadListener internal constructor(
            private val bean: FilterBeanV2,
            private val remaining: Ref.IntRef,
            private val group: FilterGroup,
            private val callback: FilterDownloadCallback?
    ) : FileDownloadSampleListener() {

        override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            LogUtil.debug(TAG, "paused...")
        }

        override fun completed(task: BaseDownloadTask) {
            LogUtil.debug(TAG, "completed...")
            bean.isDownloading = false
            val path = cacheDir() + File.separator + bean.pack_id + "/" + bean.filterId
            // Unzipping runs in the background, and all bean and group changes happen back on the
            // UI thread.
            AsyncRunner.runInBackground(Runnable {
                // If unzip fails, the counter stays the same, the failure is reported as a
                // download error on the UI thread and the archive is kept.
                if (FilterRepository.unzip(task.targetFilePath, path)) {
                    AsyncRunner.runOnUiThread(Runnable {
                        applyFilterPath(bean, path)
                        bean.isDownloaded = true
                        // If a sibling failure has already cleared isShowLoading, this filter
                        // still counts as downloaded, but the counter is left alone and no
                        // callback fires.
                        if (!group.isShowLoading) {
                            return@Runnable
                        }
                        remaining.element--
                        if (remaining.element < 1) {
                            group.isDownloaded = true
                            group.isShowLoading = false
                            group.loadingProgress = 0
                            updateGroup(group)
                            FilterRepository.saveGroup(group)
                            FilterRepository.commit()
                            callback?.onDownloadSuccess(group)
                        } else {
                            group.isShowLoading = true
                            // The total is the full filter list, so filters that were already on
                            // disk count as done.
                            val done = (group.filterInfos!!.size - remaining.element).toFloat()
                            group.loadingProgress = (done / group.filterInfos!!.size * 100).toInt()
                            EventBus.getDefault().post(FilterGroupHolder(group))
                        }
                    })
                    // The archive is deleted right after the UI work is posted, without waiting
                    // for it to run.
                    File(task.targetFilePath).delete()
                } else {
                    // A failed unzip takes the same path as a download error, with no throwable.
                    AsyncRunner.runOnUiThread(Runnable { error(task, null) })
                }
            })
        }

        override fun error(task: BaseDownloadTask?, e: Throwable?) {
            LogUtil.debug(TAG, "error...$e")
            bean.isDownloading = false
            // Only the first failure in a pack resets and saves the group. Every failure still
            // calls onDownloadFailed and shows the toast.
            if (group.isShowLoading) {
                group.isDownloaded = false
                group.isShowLoading = false
                group.loadingProgress = 0
                FilterRepository.saveGroup(group)
                FilterRepository.commit()
            }
            callback?.onDownloadFailed(group)
            ToastUtil.show(BaseApplication.getApplication(), R.string.download_failed)
        }

        override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
            LogUtil.debug(TAG, "pending...")
        }

        override fun retry(task: BaseDownloadTask?, ex: Throwable?, retryingTimes: Int, soFarBytes: Int) {
            LogUtil.debug(TAG, "retry...")
        }

        override fun blockComplete(task: BaseDownloadTask?) {
            LogUtil.debug(TAG, "blockComplete...")
        }

        override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}
    }

    private object EtagClearTask : Runnable {
        override fun run() {
            // The whole cached file is parsed only to test whether it is readable.
            if (loadConfig(filterConfigCacheFile) == null) {
                AppPreferences.getInstance().remove("filter_config_etag2")
            }
        }
    }

    private object ConfigLoadTask : Runnable {
        override fun run() {
            // Found data is applied on the UI thread, while setShouldFetch(false) runs here
            // straight away. The empty case posts FilterConfigEmptyEvent from this background
            // thread.
            val data = loadConfig(filterConfigCacheFile)
            LogUtil.debug(TAG, "filterConfig :$data")
            if (data != null) {
                AsyncRunner.runOnUiThread(Runnable {
                    applyConfig(data, 3)
                    refreshConfig(data)
                    loaded = true
                    EventBus.getDefault().post(FilterConfigLoadedEvent())
                })
                setShouldFetch(false)
            } else {
                loaded = false
                setShouldFetch(true)
                EventBus.getDefault().post(FilterConfigEmptyEvent())
            }
        }
    }

    /**
     * Moves downloaded packs of the legacy config files into the downloaded-filter config
     * and keeps only downloaded packs there.
     */
    private object MergeConfigTask : Runnable {
        /**
         * The files are read here in the background, and cachedConfig is assigned on this thread.
         * All merging into the lists happens later on the UI thread.
         */
        override fun run() {
            prepareConfigFiles()
            cachedConfig = loadConfig(filterConfigDownloadedFile)
            if (cachedConfig == null) {
                cachedConfig = FilterConfigData()
            }
            var legacyConfig = loadConfig(legacyFilterConfigFile)
            if (legacyConfig == null) {
                legacyConfig = loadConfig(legacyFilterConfigBackupFile)
            }
            AsyncRunner.runOnUiThread(Runnable {
                val oldConfig = legacyConfig
                if (oldConfig != null) {
                    val packFilterInfos = oldConfig.packFilterInfos
                    if (packFilterInfos.isNotEmpty()) {
                        // Packs the user deleted are dropped from the legacy list before their
                        // download state is checked.
                        for (removed in removedPacks) {
                            val iterator = packFilterInfos.iterator()
                            while (iterator.hasNext()) {
                                if (iterator.next().packId == removed.packId) {
                                    iterator.remove()
                                }
                            }
                        }
                        refreshDownloadState(packFilterInfos)
                        val downloaded = ArrayList<FilterGroup>()
                        for (group in packFilterInfos) {
                            if (group.isDownloaded) {
                                downloaded.add(group)
                            }
                        }
                        if (downloaded.size > 0) {
                            // Migrated packs go to the front of the downloaded list, and the
                            // legacy files are deleted only when at least one pack was moved.
                            cachedConfig?.packFilterInfos?.addAll(0, downloaded)
                            AsyncRunner.runInBackground(Runnable {
                                FileUtil.delete(legacyFilterConfigFile)
                                FileUtil.delete(legacyFilterConfigBackupFile)
                            })
                        }
                    }
                }
                // Any entry whose folder is now empty or gone is pruned, so the downloaded config
                // keeps only packs whose filters are all on disk. The result is registered as type
                // 4 and written out from a copy.
                val downloadedFilters = cachedConfig!!.packFilterInfos
                refreshDownloadState(downloadedFilters)
                val iterator = downloadedFilters.iterator()
                while (iterator.hasNext()) {
                    if (!iterator.next().isDownloaded) {
                        iterator.remove()
                    }
                }
                FilterRepository.saveGroups(4, cachedConfig?.packFilterInfos)
                FilterRepository.commit()
                val snapshot = copyOf(cachedConfig)
                AsyncRunner.runInBackground(Runnable {
                    saveConfig(snapshot, filterConfigDownloadedFile)
                })
            })
        }
    }

    private class FetchedConfigTask(private val data: FilterConfigData) : Runnable {
        override fun run() {
            // Runs directly inside fetch's UI-thread callback, so the new config is registered,
            // replaces storeConfig and is announced before the background file write finishes.
            setShouldFetch(false)
            applyConfig(data, 3)
            refreshConfig(data)
            EventBus.getDefault().post(FilterConfigLoadedEvent())
        }
    }

    private object CertificateErrorToastTask : Runnable {
        override fun run() {
            ToastUtil.show(BaseApplication.getApplication(), "HTTPS certificate verification failed...")
        }
    }

    private class ErrorToastTask(private val message: String?) : Runnable {
        override fun run() {
            ToastUtil.show(BaseApplication.getApplication(), (message as String).toLowerCase())
        }
    }

}
