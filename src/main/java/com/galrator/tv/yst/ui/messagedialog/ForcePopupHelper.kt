/*
 * Decides whether a forced message popup may appear and prepares its cover image and web page
 * before it is shown. Covers are either preloaded into the image loader's disk cache, or
 * pre-downloaded in bulk from the "notify" material API into an app cache directory. Those cache
 * files are named from an MD5 of the URL part before "@" plus "_" and the expiry timestamp, so
 * lookups, stale-file cleanup and expiry cleanup all rebuild the same names. Full preload runs
 * cover and page preparation as two parallel coroutines and calls endBlock once both finish. A
 * synchronized flag keeps pre-download runs from overlapping, and popupShowing is set by callers
 * and read by canShowForcePopup.
 */
package com.galrator.tv.yst.ui.messagedialog

import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import app.core.extractLinkParam
import com.alibaba.fastjson.JSON
import com.bilibili.base.BiliContext
import com.bilibili.base.TVSharedPreferenceHelper
import com.bilibili.commons.io.FileUtils
import com.bilibili.droid.thread.BThreadPoolExecutor
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.getBLSharedPreferences
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.DownloadOnlyResponse
import com.bilibili.lib.image2.bean.ImageDataSource
import com.bilibili.lib.image2.bean.ImageDataSubscriber
import com.bilibili.lib.image2.bean.ThumbUrlTransformStrategyUtils
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadWebViewPoolV2
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.WebViewPreloadService
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MaterialItem
import com.galrator.tv.yst.api.video.UpEvent
import com.galrator.tv.yst.support.Md5Utils
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.util.traceReport
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

object ForcePopupHelper {

    /**
     * Sizes are read once when the object initializes. smallWidth is the default cover width,
     * largeWidth is used when the message has a panel, and coverHeight is shared by both.
     */
    private val smallWidth = TvUtils.getDimensionPixelSize(R.dimen.px_880)
    private val coverHeight = TvUtils.getDimensionPixelSize(R.dimen.px_444)
    private val largeWidth = TvUtils.getDimensionPixelSize(R.dimen.px_1180)

    /**
     * Written only through setPopupShowing, without synchronization, and read in
     * canShowForcePopup.
     */
    private var popupShowing = false
    /**
     * Accessed only through the synchronized getter and setter; it is set in handlePopupResource
     * and cleared at the end of cleanOldCovers.
     */
    private var preDownloading = false
    private val downloadExecutorLazy by lazy { BThreadPoolExecutor("force popup") }
    /**
     * Read once per process; a missing key defaults to "1", so the preload experiment counts as on
     * unless another value was stored.
     */
    private val notifyLoadTypeLazy by lazy {
        TVSharedPreferenceHelper.getInstance().optString("notify_load_type", "1") == "1"
    }

    // ==================== 预加载封面 ====================

    /** 判断磁盘缓存中是否已有封面文件，避免 preload 再次走网络 */
    private fun isCachedOnDisk(url: String, timeStamp: String): Boolean {
        // When pre-download is off, no disk file is reported, so preloading always goes through
        // the image loader.
        if (!isPreDownloadEnabled()) return false
        return try {
            // The name must match what buildCoverFileName produces for downloaded covers; a null
            // timestamp from callers becomes an empty suffix, giving "<hash>_".
            File(getCacheDirPath() + buildCacheFileName(url, timeStamp)).exists()
        } catch (e: Exception) {
            BLog.e("ForcePopupHelper", "hasFileInDisk fail: ${e.message}")
            false
        }
    }

    /**
     * Reports the milliseconds elapsed since startTime together with the outcome; a null URL is
     * reported as an empty string.
     */
    private fun trackPreload(startTime: Long, success: Boolean, resUrl: String?) {
        val cost = System.currentTimeMillis() - startTime
        Neurons.trackT(true, "yst.messagedialog.predownload", mapOf(
            "cost" to cost.toString(),
            "success" to success.toString(),
            "img" to (resUrl ?: "")
        ))
    }

    /**
     * 非全量预加载封面：
     * - 命中磁盘缓存 → 直接回调 success
     * - 未命中缓存 → 预加载到磁盘缓存后回调 success，失败或取消回调 fail
     */
    fun preloadCover2(
        activity: FragmentActivity,
        url: String?,
        timeStamp: Long?,
        isFullType: Boolean,
        success: () -> Unit,
        fail: () -> Unit
    ) {
        BLog.i("ForcePopupHelper", "preloadCover() called with: activity = $activity, url = $url")
        // Both the stored experiment flag and the AB key must be on; otherwise fail runs
        // synchronously before anything is loaded.
        if (!isPreloadExperimentEnabled() || !isPreloadEnabled()) {
            BLog.i(
                "ForcePopupHelper",
                "preloadCover preload not open, preloadExperimentEnable:${isPreloadExperimentEnabled()}, enablePreload:${isPreloadEnabled()}"
            )
            fail()
            return
        }

        if (url.isNullOrEmpty()) {
            fail()
            return
        }

        // A disk hit calls success synchronously on the caller's thread; the Long timestamp is
        // turned into a string so it matches the cache file suffix.
        if (isCachedOnDisk(url, timeStamp?.toString() ?: "")) {
            success()
            return
        }

        val width = if (isFullType) {
            largeWidth
        } else {
            smallWidth
        }
        // Fetches only into the disk cache at the popup's size; success or fail is called later
        // from PreloadCoverCallback, on whichever thread the loader delivers to.
        BiliImageLoader.acquire(activity)
            .with(width, coverHeight)
            .preload()
            .url(url)
            .thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.defaultStrategy())
            .fetchToDiskCache()
            .subscribe(PreloadCoverCallback(success, fail))
    }

    // ==================== 全量预加载：等待封面与网页 ====================

    /**
     * 全量预加载封面，完成（或失败、取消）后返回耗时（毫秒）。
     */
    private suspend fun preloadCoverAndWait(
        activity: FragmentActivity,
        imgUrl: String?,
        imgExpireTime: Long?,
        isFullType: Boolean,
    ): Long = suspendCoroutine {
        val startTime = System.currentTimeMillis()
        // runCatching absorbs the IllegalStateException a continuation throws if it is resumed
        // twice. Its Result<Unit> type is what PreloadCoverSubscriber expects.
        val resume = {
            runCatching {
                it.resume(System.currentTimeMillis() - startTime)
                BLog.i("ForcePopupHelper", "fully preload: preload cover done.")
            }
        }
        // With no image, the cost resumed is close to zero.
        if (imgUrl.isNullOrEmpty()) {
            // 无图：直接续传
            resume()
            return@suspendCoroutine
        }
        // Unlike preloadCover2, this path checks no experiment flags before loading.
        if (isCachedOnDisk(imgUrl, imgExpireTime?.toString() ?: "")) {
            resume()
            return@suspendCoroutine
        }
        val width = if (isFullType) {
            largeWidth
        } else {
            smallWidth
        }
        BiliImageLoader.acquire(activity)
            .with(width, coverHeight)
            .preload()
            .url(imgUrl)
            .thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.defaultStrategy())
            .fetchToDiskCache()
            .subscribe(PreloadCoverSubscriber(startTime, imgUrl, resume))

    }


    /**
     * Resumes the waiting coroutine on every outcome, so full preload never waits on a cover
     * forever once the loader reports. Success and failure are tracked with their elapsed time,
     * but cancellation is not.
     */
    private class PreloadCoverSubscriber(
        private val startTime: Long,
        private val imgUrl: String?,
        private val resume: () -> Result<Unit>
    ) : ImageDataSubscriber<Unit> {

        override fun onFailure(source: ImageDataSource<Unit>?) {
            trackPreload(startTime, false, imgUrl)
            resume()
        }

        override fun onResult(source: ImageDataSource<Unit>?) {
            BLog.i("ForcePopupHelper", "preloadCover onResult: " + Thread.currentThread().name)
            trackPreload(startTime, true, imgUrl)
            resume()
        }

        override fun onCancellation(source: ImageDataSource<Unit>?) {
            resume()
        }
    }

    /**
     * Maps a result to success, and both cancellation and failure to fail, with no tracking.
     */
    private class PreloadCoverCallback(
        private val success: () -> Unit,
        private val fail: () -> Unit
    ) : ImageDataSubscriber<Unit> {
        override fun onResult(source: ImageDataSource<Unit>?) {
            BLog.i("ForcePopupHelper", "preloadCover onResult: " + Thread.currentThread().name)
            success()
        }

        override fun onCancellation(source: ImageDataSource<Unit>?) {
            fail()
        }

        override fun onFailure(source: ImageDataSource<Unit>?) {
            fail()
        }
    }

    /**
     * dialogUrls comes from resolvePreloadTarget; imgUrl here holds the page URL in its second
     * element.
     */
    private suspend fun preloadWebAndWait(dialogUrls: Pair<Boolean, String?>): Long = suspendCoroutine {
        val imgUrl = dialogUrls.second
        val startTime = System.currentTimeMillis()
        val resume = {
            runCatching {
                it.resume(System.currentTimeMillis() - startTime)
                BLog.i("ForcePopupHelper", "fully preload: preload web done.")
            }
        }
        // With no page to prepare, it resumes immediately with a near-zero cost.
        if (!dialogUrls.first || imgUrl.isNullOrEmpty()) {
            resume()
            return@suspendCoroutine
        }
        // The completion lambda passed to WebViewPreloadService ends the suspension; the second
        // argument is the scene label given to the service.
        WebViewPreloadService.onPreCreate(
            imgUrl,
            "onForceAdDialogBeforeDisplayFullyPreload"
        ) {
            resume()
        }
    }

    fun preloadAndShow(
        messageItem: MessageItem?,
        activity: FragmentActivity,
        endBlock: () -> Unit,
    ) {
        // A null item returns without ever calling endBlock.
        if (messageItem == null) return
        val job = Job()
        // The scope has its own Job on the IO dispatcher, so it is not tied to the activity
        // lifecycle; endBlock therefore runs on an IO thread.
        val scope = CoroutineScope(Dispatchers.IO + job)
        scope.launch {
            val imgUrl = messageItem.img
            val imgExpireTime = messageItem.imgExpireTime
            val dialogUrls = ForcePopupHelper.resolvePreloadTarget(messageItem)
            // Both async blocks start at once; awaitAll returns their costs in argument order,
            // with the cover cost first and the page cost second.
            val part1 = async {
                // Having a panel selects the wider cover size.
                val isFullType = messageItem.panel != null
                preloadCoverAndWait(activity, imgUrl, imgExpireTime, isFullType)
            }
            val part2 = async {
                preloadWebAndWait(dialogUrls)
            }
            val startTime = System.currentTimeMillis()
            val list = awaitAll(part1, part2)
            val endTime = System.currentTimeMillis()
            endBlock()
            BLog.i("ForcePopupHelper", "fully preload done, display force popup.")

            // Measured from after both tasks started, so it is roughly the longer of the two;
            // cover 300 ms and page 800 ms gives about 800.
            val cost = endTime - startTime
            val part1Cost = list[0]
            val part2Cost = list[1]
            Neurons.trackT(
                true, "yst.forcepop.fullypreload", mapOf(
                    "preloadCost" to cost.toString(),
                    "preloadCoverCost" to part1Cost.toString(),
                    "preloadWebCost" to part2Cost.toString(),
                    "coverUrl" to (imgUrl ?: ""),
                    "webUrl" to dialogUrls.second.toString(),
                    "adId" to messageItem.id.toString()
                )
            )
            // Cancels the private Job after reporting, releasing the scope.
            job.cancel()
        }

    }

    fun trackNoPopReason(reason: String) {
        Neurons.trackT(
            true, "yst.forcepop.fullypreload.nopop.reason", mapOf(
                "reason" to reason,
            )
        )

    }

    /**
     * Checks run in order. Reason "4" means the player is on top and the config forbids popping
     * during playback. Reason "5" covers both a popup already showing and a blocked top activity.
     */
    fun canShowForcePopup(): Boolean {
        if (!UpEvent.sIsPlayerNotInTop && !ForcePopupHelper.isPlayingVideoPopAllowed()) {
            trackNoPopReason("4")
            return false
        }
        if (ForcePopupHelper.popupShowing) {
            trackNoPopReason("5")
            return false
        }
        // Matches substrings of the top activity's class name; with no top activity the name is
        // empty and the popup is allowed.
        val className = BiliContext.topActivitiy()?.javaClass?.name ?: ""
        if (className.contains("VideoPlayActivity") ||
            className.contains("VipHalfScreenActivity") ||
            className.contains("PayActivity") ||
            className.contains("VipActivity") ||
            className.contains("WebViewActivity") ||
            className.contains("HalfWebActivity")
        ) {
            trackNoPopReason("5")
            return false
        } else {
            return true
        }
    }

    /**
     * When the AB value is missing, popping during video playback is allowed.
     */
    private fun isPlayingVideoPopAllowed(): Boolean {
        return ConfigManager.ab().get(
            "enable_force_pop_while_video_playing"
        ) ?: true
    }

    private fun isPreloadEnabled(): Boolean {
        // Only an explicit true enables preloading; a missing value disables it.
        return ConfigManager.ab().get("yst.message_dialog.preload") == true
    }

    fun shouldPreloadH5(messageItem: MessageItem?): Boolean {
        // Any exception, such as get(0) on an empty button list or bad JSON, yields false. Both
        // the remote flag and an http link on the first button are required.
        return runCatching {
            val url = messageItem?.btnList?.get(0)?.url
            val isWebUrl = extractLinkParam(url)?.startsWith("http") == true
            val abValue = JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))
            abValue?.getBooleanValue("ott_notify_h5_pre_load") == true && isWebUrl
        }.getOrDefault(false)
    }

    /**
     * 解析需要预加载的网页
     * @return (是否有网页，地址)
     */
    private fun resolvePreloadTarget(messageItem: MessageItem): Pair<Boolean, String?> {
        // Picks which page to prepare. If both buttons have http links, a URL from
        // PreloadWebViewPoolV2.makeFreeUrl is used instead of either link. For example, an http
        // first button and a non-http second button give (true, the first button's extracted
        // link).
        val btn1 = messageItem.btnList?.getOrNull(0)?.url
        val hasBtn1Url = extractLinkParam(btn1)?.startsWith("http") == true
        // A null button list counts as size 0, because elvis binds tighter than ">".
        val hasBtn2Url = messageItem.btnList?.size ?: 0 > 1 && extractLinkParam(
            messageItem.btnList?.get(1)?.url
        )?.startsWith("http") == true
        return if (hasBtn1Url && hasBtn2Url) {
            true to PreloadWebViewPoolV2.makeFreeUrl()
        } else if (hasBtn1Url) {
            true to extractLinkParam(btn1)
        } else if (hasBtn2Url) {
            true to extractLinkParam(messageItem.btnList?.get(1)?.url)
        } else {
            false to null
        }
    }

    /**
     * 下载完成回调
     */
    private class CoverDownloadSubscriber(
        private val item: MaterialItem
    ) : ImageDataSubscriber<DownloadOnlyResponse> {
        /**
         * Runs on the download executor passed to subscribe and copies the loader's downloaded
         * file into the cache directory.
         */
        override fun onResult(source: ImageDataSource<DownloadOnlyResponse>?) {
            BLog.i("ForcePopupHelper", "downloadCover success: ${item.img}, ${Thread.currentThread().name}")
            // A missing result file makes copyAndRenameCover return without doing anything.
            val downloadFile = source?.result?.file
            copyAndRenameCover(downloadFile, item)
        }

        override fun onCancellation(source: ImageDataSource<DownloadOnlyResponse>?) {
            BLog.e("ForcePopupHelper", "downloadCover cancel: ${item.img}")
        }

        override fun onFailure(source: ImageDataSource<DownloadOnlyResponse>?) {
            BLog.e("ForcePopupHelper", "downloadCover fail: ${item.img}")
        }
    }

    /**
     * 拷贝文件并重命名
     */
    @WorkerThread
    private fun copyAndRenameCover(downloadFile: File?, item: MaterialItem?) {
        // Needs a file, an item and its image URL; otherwise nothing is written.
        if (downloadFile == null || item == null || item.img == null) {
            return
        }
        runCatching {
            val resPath = getCacheDirPath() + buildCoverFileName(item)
            // Copies to a ".temp" name first and renames afterwards, so the final name, which
            // getCachedFilePath and isCachedOnDisk check, only appears once the copy is complete.
            val tempPath = "$resPath.temp"
            val dst = File(tempPath)
            dst.createNewFile()
            FileUtils.copyFile(downloadFile, dst)
            val currentFile = File(resPath)
            val result = dst.renameTo(currentFile)
            if (result) {
                BLog.i("ForcePopupHelper", "copyAndRename success: $resPath")
            } else {
                BLog.e("ForcePopupHelper", "copyAndRename: fail: $resPath")
            }
        }.onFailure { t ->
            traceReport("component upgrade happen crash: ${t.message ?: ""}")
            BLog.e("ForcePopupHelper", "copyAndRename exception: ${t.message ?: ""}")
        }
    }

    /**
     * 请求素材接口，保存版本并下载封面，返回封面缓存路径
     */
    private fun requestCoverPaths(): List<String>? {
        // A synchronous network call, so it must run off the main thread; here it runs from
        // cleanOldCovers on the download executor.
        val resp = ServiceGenerator.createService(BiliApiApiService::class.java)
            .materialLoad("notify")
            .execute()
        var paths: List<String>? = null
        if (resp.isSuccessful) {
            val response = resp.body()
            val data = response?.data
            if (data != null) {
                BLog.i("ForcePopupHelper", "coverPreDownload request api success: ${Thread.currentThread().name}")
                saveVersion(data.ver)
                // Paths use the same naming as downloadCovers, so cleanOldCovers can compare them
                // with the files on disk.
                paths = data.list?.map { getCacheDirPath() + buildCoverFileName(it) }
                // Downloads start asynchronously, so the paths are returned before the files
                // exist. A failed or empty response returns null.
                downloadCovers(data.list)
            }
        } else {
            BLog.e("ForcePopupHelper", "coverPreDownload request api fail: ${resp.message()}")
        }
        return paths
    }

    /**
     * 删除过期的图片
     */
    private fun deleteInvalidCovers2() {
        BLog.i("ForcePopupHelper", "deleteInvalidCovers() called")
        runCatching {
            val directory = File(getCacheDirPath())
            directory.listFiles()?.forEach { file ->
                val expireTime = parseExpireTime(file)
                expireTime?.let { expire ->
                    BLog.d("ForcePopupHelper", "deleteInvalidCovers file:${file.absolutePath}, current: ${ServerClock.now()}, file time: ${expire}s")
                    // The expiry in the file name is in seconds and the server clock is in
                    // milliseconds. For example, "abc_100" is deleted once now passes 100000.
                    // Files without a parseable suffix are kept.
                    if (ServerClock.now() > expire * 1000) {
                        if (file.delete()) {
                            BLog.i("ForcePopupHelper", "deleteInvalidCovers delete item success: ${file.absolutePath}")
                        } else {
                            BLog.e("ForcePopupHelper", "deleteInvalidCovers delete item fail: ${file.absolutePath}")
                        }
                    }
                }
            }
        }.onFailure {
            BLog.e("ForcePopupHelper", "deleteInvalidCovers fail: ${it.message}")
        }
    }

    /**
     * 请求最新素材，删除不再需要的旧文件和过期文件
     */
    private fun cleanOldCovers() {
        // The old list is taken before the request, so covers downloaded in this run are never in
        // it.
        val oldFiles = listCachedFiles()
        BLog.d("ForcePopupHelper", "handlePopupResource old files: $oldFiles")

        // A request exception becomes null.
        val newFiles = runCatching { requestCoverPaths() }.getOrNull()
        // If the request failed or returned no items, no file is removed as outdated; only the
        // expiry cleanup below still runs.
        if (!newFiles.isNullOrEmpty() && oldFiles != null) {
            for (file in oldFiles) {
                // Compares full paths; those from listFiles and from getCacheDirPath plus a file
                // name share the same directory prefix.
                if (!newFiles.contains(file)) {
                    runCatching {
                        BLog.d("ForcePopupHelper", "handlePopupResource delete old file: $file")
                        File(file).delete()
                    }.also {
                        if (it.isSuccess) {
                            BLog.i("ForcePopupHelper", "handlePopupResource delete old file success: $file")
                        } else {
                            BLog.e("ForcePopupHelper", "handlePopupResource delete old file fail: ${it.exceptionOrNull()?.message ?: ""}")
                        }
                    }
                }
            }
        }
        deleteInvalidCovers2()
        // Clears the flag when cleanup ends, even though cover downloads started by the request
        // may still be running.
        setPreDownloading(false)
    }

    /**
     * 下载图片
     */
    private fun downloadCovers(lists: List<MaterialItem>?) {
        BLog.i("ForcePopupHelper", "downloadCover() called with: urls = $lists")
        lists?.forEach { item ->
            if (!item.img.isNullOrEmpty()) {
                val filePath = getCacheDirPath() + buildCoverFileName(item)
                // A cover already on disk under its current expiry name is not downloaded again.
                if (File(filePath).exists()) {
                    BLog.i("ForcePopupHelper", "downloadCovers file exists: ${item.img}")
                    return@forEach
                }
                // 从链接解析宽高
                val split = item.img?.split("@") ?: emptyList()
                var width = smallWidth
                var height = coverHeight
                try {
                    if (split.isNotEmpty() && split[split.size - 1].contains("w_")) {
                        val split2 = split[split.size - 1].split("w_")
                        width = split2[0].toInt()
                        if (split2.isNotEmpty() && split2[1].contains("h.")) {
                            val split3 = split2[1].split("h.")
                            height = split3[0].toInt()
                        }
                    }
                } catch (ignore: Exception) {
                }

                // Uses the application context, since this runs without an activity; callbacks are
                // delivered on the download executor.
                BiliImageLoader.acquireDownloadOnly(FoundationAlias.getFapp(), null)
                    .with(width, height)
                    .url(item.img)
                    .thumbnailUrlTransformStrategy(ThumbUrlTransformStrategyUtils.defaultStrategy())
                    .submit()
                    .subscribe(CoverDownloadSubscriber(item), getDownloadExecutor())
            }
        }
    }

    fun handlePopupResource() {
        if (!isPreDownloadEnabled()) {
            BLog.e("ForcePopupHelper", "handlePopupResource 预下载关闭")
            return
        }
        // A run already in progress makes this a no-op; the flag is cleared at the end of
        // cleanOldCovers.
        if (isPreDownloading()) return
        setPreDownloading(true)
        getDownloadExecutor().execute { cleanOldCovers() }
    }

    private fun getCacheDirPath(): String {
        // Creates the directory on each call if needed; the trailing "/" lets file names be
        // appended directly.
        val dirPath = FoundationAlias.getFapp().cacheDir.absolutePath + "/forcepop/"
        val dir = File(dirPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dirPath
    }

    private fun buildCoverFileName(item: MaterialItem): String {
        // A null image or expiry becomes an empty part of the name.
        val url = item.img ?: ""
        val time = item.imgExpireTime?.toString() ?: ""
        return buildCacheFileName(url, time)
    }

    private fun buildCacheFileName(url: String, time: String): String {
        return Md5Utils.encoderByMd5(url.split("@")[0]) + "_" + time
    }

    private fun listCachedFiles(): List<String>? {
        return try {
            val dir = File(getCacheDirPath())
            // Returns null if listing fails or the directory cannot be read.
            dir.listFiles()?.map { it.absolutePath }
        } catch (e: Exception) {
            BLog.e("ForcePopupHelper", "getForcePopupFilePath fail: ${e.message}")
            null
        }
    }

    private fun parseExpireTime(file: File): Long? {
        if (!file.name.contains("_")) {
            return null
        }
        val items = file.name.split("_")
        // Needs exactly one "_"; "a_b_c" or a non-numeric suffix gives null, and such files are
        // never deleted for expiry.
        return if (items.size == 2) {
            items[1].toLongOrNull()
        } else {
            null
        }
    }

    private fun saveVersion(ver: String?) {
        BLog.i("ForcePopupHelper", "saveVer: $ver")
        // A null version is stored as an empty string.
        FoundationAlias.getFapp().getBLSharedPreferences("forcePopSpName")
            .edit()
            .putString("forcePopSpKeyVersion", ver ?: "")
            .apply()
    }

    fun getSavedVersion(): String {
        return FoundationAlias.getFapp().getBLSharedPreferences("forcePopSpName")
            .get("forcePopSpKeyVersion", "") ?: ""
    }

    /**
     * Returns the cover path for display only when pre-download is on and the file exists, using
     * the same naming as downloadCovers.
     */
    fun getCachedFilePath(url: String, timeStamp: String): String? {
        if (!isPreDownloadEnabled()) return null
        val fileName = buildCacheFileName(url, timeStamp)
        val file = File(getCacheDirPath() + fileName)
        return if (file.exists()) file.absolutePath else null
    }

    private fun isPreDownloadEnabled(): Boolean {
        return ConfigManager.ab().get("yst.message_dialog.pre_download") == true
    }

    private fun isPreloadExperimentEnabled(): Boolean {
        return notifyLoadTypeLazy
    }

    private fun isPreDownloading(): Boolean {
        synchronized(this) {
            return preDownloading
        }
    }

    private fun setPreDownloading(preDownloading: Boolean) {
        synchronized(this) {
            this.preDownloading = preDownloading
        }
    }

    private fun getDownloadExecutor(): BThreadPoolExecutor {
        return downloadExecutorLazy
    }

    /**
     * Callers set this around showing and dismissing the popup; canShowForcePopup reports reason
     * "5" while it is true.
     */
    fun setPopupShowing(popupShowing: Boolean) {
        this.popupShowing = popupShowing
    }
}
