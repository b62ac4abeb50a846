/*
 * Builds seek-preview thumbnails on one background HandlerThread. getBitmaps records each request
 * in the single ThumbTask and posts it to the thread. Three messages then run in order: fetch the
 * index list, fetch the big sprite image for the needed tile, then cut the small bitmap out of it.
 * The ThumbTask is the state shared between the calling thread and the handler thread, and info
 * changes and the downloaded flag are updated while holding its lock. initHandler must run before
 * anything is posted, since every post is skipped while handler is null; freecache stops the
 * thread so the next getBitmaps starts a fresh one.
 */
package com.galrator.tv.yst.player.thumnail.ogvad

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.player.thumnail.IThumbCache
import com.galrator.tv.yst.player.thumnail.ThumbnailInfo
import com.galrator.tv.yst.player.thumnail.ThumnailCache
import com.galrator.tv.yst.support.TopSpeedHelper
import java.util.Arrays
import java.util.Collections
import tv.danmaku.android.log.BLog

class ThumbnailCacheForOgv : IThumbCache {
    companion object {
        const val TAG = "thumb"

        fun get(): ThumbnailCacheForOgv {
            if (instance == null) {
                synchronized(ThumbnailCacheForOgv::class.java) {
                    if (instance == null) {
                        ThumbnailCacheForOgv().also { thumbnailCacheForOgv -> instance = thumbnailCacheForOgv }
                    }
                }
            }

            return instance!!
        }
        const val MSG_DOWNLOAD_BIN: Int = 1
        const val MSG_DOWNLOAD_BIG_PICTURE: Int = 2
        const val MSG_GET_SMALL_PICTURE: Int = 3

        @Volatile
        private var instance: ThumbnailCacheForOgv? = null
    }

    private var handler: Handler? = null
    private var thread: HandlerThread? = null
    private val task: Lazy<ThumbTask> = lazy { ThumbTask() }

    /**
     * Only sees an index request still waiting in the queue; once the looper has taken the message
     * and is running downloadIndex, this returns false.
     */
    private fun isDownloading(): Boolean {
        return handler != null && handler!!.hasMessages(MSG_DOWNLOAD_BIN)
    }

    private fun onDownloadDone() {
    }

    /**
     * Deletes the cached files first, then clears the task and quits the thread inside
     * runCatching, so any exception there is swallowed. The handler field stays set until
     * initHandler replaces it on the next request.
     */
    fun freecache() {
        clearCache()
        runCatching {
            task.value.reset()
            handler?.removeCallbacksAndMessages(null)
            thread?.quit()
            thread = null
        }
    }

    /**
     * Returns at once when thumbnails are disabled. Otherwise it decides whether the request needs
     * work and, if so, replaces any queued work with one index-download message.
     */
    override fun getBitmaps(thuminfo: ThumbnailInfo, totalSeconds: Int, inotyfyBitmapget: ThumnailCache.IThumbCallback) {
        if (!thuminfo.isEnable) {
            return
        }
        initHandler()

        val task = this.task.value
        // A different info invalidates the fetched index list, so downloaded is cleared and
        // downloadIndex will fetch again.
        if (task.isInfoChanged(thuminfo)) {
            synchronized(task) {
                task.setInfo(thuminfo)
                task.setDownloaded(false)
            }
        }

        if (!task.isDownloaded()) {
            if (isDownloading()) {
                BLog.d(TAG, "getBitmaps: bean is dowloading")
                return
            }
            BLog.d(TAG, "getBitmaps: bean has not download")
        } else if (task.isSameIndex2(totalSeconds, thuminfo, inotyfyBitmapget)) {
            BLog.d(TAG, "getBitmaps: filter invalid operation")
            return
        }

        // Drops all queued steps of an earlier request, so only the latest position is processed.
        handler?.removeCallbacksAndMessages(null)
        handler?.let { handler ->
            val msg = Message.obtain()
            msg.what = MSG_DOWNLOAD_BIN
            // The same ThumbTask object is reused for every request, so these fields overwrite
            // whatever an unfinished earlier request set.
            task.setInfo(thuminfo)
            task.setTotalSeconds(totalSeconds)
            task.setNotifier(inotyfyBitmapget)
            msg.obj = task
            handler.sendMessage(msg)
        }
    }

    /**
     * HandlerThread.getLooper blocks until the started thread has its looper, so the handler is
     * bound to a live looper. A new handler is made only when the thread was not yet running.
     */
    private fun initHandler() {
        if (thread == null) {
            thread = HandlerThread("thumb thread for ogv")
        }
        if (thread != null) {
            if (!thread!!.isAlive) {
                thread!!.start()
                val looper = thread!!.looper
                handler = object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        // Messages without a ThumbTask as obj are ignored.
                        val thumbTask = msg.obj as? ThumbTask ?: return
                        when (msg.what) {
                            MSG_DOWNLOAD_BIN -> downloadIndex(thumbTask)
                            MSG_DOWNLOAD_BIG_PICTURE -> downloadImage(thumbTask)
                            MSG_GET_SMALL_PICTURE -> loadSmallPicture(thumbTask)
                        }
                    }
                }
            }
        }
    }

    private fun clearCache() {
        ThumbHelper.clearSR()
        val dir = FoundationAlias.getFapp().cacheDir
        if (dir != null) {
            ThumnailCache.deleteDir(dir.absolutePath + "/download/thumnail")
        }
    }

    /**
     * Runs on the handler thread. On a fetch exception it returns without posting the image step,
     * so the chain stops there.
     */
    private fun downloadIndex(task: ThumbTask) {
        if (!task.isDownloaded()) {
            val thumbnailInfo = task.getInfo()
            thumbnailInfo?.let {
                val start = System.currentTimeMillis()
                try {
                    thumbnailInfo.indexList = ThumbHelper.getThumnailListIndex(thumbnailInfo)
                    BLog.i(TAG, "handleDownloadBin: result = " + thumbnailInfo.indexList + ", cost:" + (System.currentTimeMillis() - start))
                } catch (e: Exception) {
                    BLog.e(TAG, "handleDownloadBin: fail: " + e.message)
                    return
                }
                synchronized(task) {
                    // getBitmaps may have swapped in a new info on the caller thread while the
                    // list was fetched; only a result for the still-current info marks the task
                    // downloaded.
                    if (task.getInfo() == thumbnailInfo) {
                        task.setDownloaded(true)
                        task.refreshIndex()
                    }
                }
            }
        }
        // Posted even when the list was already fetched, so the image step always follows.
        handler?.let { handler ->
            val msg = Message.obtain()
            msg.what = MSG_DOWNLOAD_BIG_PICTURE
            msg.obj = task
            handler.sendMessage(msg)
        }
    }

    /**
     * The first index element is the tile number and selects the sprite URL; for index [8, 1, 1]
     * that is imgs[8]. A null index gives -1, getOrNull returns null and nothing happens.
     */
    private fun downloadImage(task: ThumbTask) {
        val list = task.getIndex()
        var index = -1
        if (list != null) {
            index = list.getOrElse(0) { -1 }
        }
        val url: String? = task.getInfo()?.imgs?.getOrNull(index)
        if (!url.isNullOrEmpty()) {
            val fileName = ThumbHelper.getFileNameFromUrl(url)
            if (!fileName.isNullOrEmpty()) {
                // An image already on disk skips the download and goes straight to cutting the
                // small picture.
                if (ThumbHelper.getExistImg(fileName) == null) {
                    val start = System.currentTimeMillis()
                    url?.let {
                        ThumbHelper.downloadByFilter(it, "thumnail", fileName, object : ThumnailCache.DownloadCallback {
                            // On failure the chain ends here and the notifier is told with these
                            // fixed arguments.
                            override fun onDownloadFailed() {
                                task.getNotifier()?.notify(true, -1, null)
                            }

                            override fun onDownloadProgress(progress: Int) {}

                            override fun onDownloadSuccess(url: String, total: Long) {
                                BLog.i(TAG, "onDownloadSuccess: url=$it, cost:" + (System.currentTimeMillis() - start))
                                handler?.let { handler ->
                                    val msg = Message.obtain()
                                    msg.what = MSG_GET_SMALL_PICTURE
                                    // The file name is stored on the task only once the file
                                    // exists, right before the cutting step is queued.
                                    task.setFileName(fileName)
                                    msg.obj = task
                                    handler.sendMessage(msg)
                                }
                                // Reports each successful sprite download with its size, elapsed
                                // time and speed-mode and ad flags.
                                Neurons.trackT(
                                    true, "ott.player.thumb", mapOf(
                                        "type" to "2",
                                        "url" to url,
                                        "total" to total.toString(),
                                        "speed_mode" to TopSpeedHelper.isTopSpeed().toString(),
                                        "has_ad" to (task.getInfo()?.hasAd ?: false).toString(),
                                        "cost" to (System.currentTimeMillis() - start).toString()
                                    )
                                )
                            }
                        })
                    }
                } else {
                    handler?.let { handler ->
                        val msg = Message.obtain()
                        msg.what = MSG_GET_SMALL_PICTURE
                        task.setFileName(fileName)
                        msg.obj = task
                        handler.sendMessage(msg)
                    }
                }
            }
        }
        onDownloadDone()
    }

    /**
     * Needs an index of exactly three values [tile, row, col]; notifier!! throws if the notifier
     * was cleared, for example by reset.
     */
    private fun loadSmallPicture(task: ThumbTask) {
        val info = task.getInfo()
        if (!ThumbHelper.hasThumbnails(info)) {
            return
        }

        val index = task.getIndex()
        if (index == null || index.size != 3) {
            BLog.e(TAG, "handleGetSmallPicture: index error")
            return
        }

        val bmpPath = task.getFileName()

        val tile = index.get(0)
        val row = index.get(1)
        val col = index.get(2)

        val notifier = task.getNotifier()
        ThumbHelper.getSmallBmpFromBigBnp(bmpPath, info, tile, row, col, notifier!!)
    }

    /**
     * Inner class so the handler thread and getBitmaps share one mutable request record through
     * the outer instance.
     */
    inner class ThumbTask {
        private var info: ThumbnailInfo? = null

        private var notifier: ThumnailCache.BitmapCallback? = null

        //示例: ThumbTask.index: [8, 1, 1]
        private var index: IntArray? = null
        private var fileName: String? = null

        /**
         * True once the index list for the current info has been fetched and stored on that info.
         */
        private var downloaded: Boolean = false

        private var totalSeconds: Int? = null

        fun refreshIndex() {
            index = computeIndex(totalSeconds, notifier as? ThumnailCache.IThumbCallback)
        }

        /**
         * Returns the position of the last entry not greater than seconds, assuming the list is
         * sorted ascending. For [0, 10, 20, 30] and 15, binarySearch gives -3, so abs(-3) - 1 - 1
         * = 1, the entry 10; 20 hits exactly at 2; values at or below 0 give 0 and at or above 30
         * give 3. A null or empty list gives 0.
         */
        private fun findIndex(indexList: List<Int>?, seconds: Int): Int {
            if (indexList.isNullOrEmpty()) {
                return 0
            }
            if (seconds <= indexList.get(0)) {
                return 0
            }
            val size = indexList.size - 1
            if (seconds >= indexList.get(size)) {
                return size
            }
            Collections.binarySearch(indexList, seconds).let { pos ->
                return if (pos < 0) {
                    Math.abs(pos) - 1 - 1
                } else {
                    pos
                }
            }
        }

        /**
         * Returns false for a changed info; otherwise compares the freshly computed index with the
         * stored one and keeps the new one when they differ.
         */
        fun isSameIndex2(totalSeconds: Int, newInfo: ThumbnailInfo, callback: ThumnailCache.IThumbCallback?): Boolean {
            if (isInfoChanged(newInfo)) {
                return false
            }
            val newIndex = this.computeIndex(totalSeconds, callback)
            BLog.d(TAG, "isSameIndex() currentIndex: " + Arrays.toString(newIndex))
            if (this.index.contentEquals(newIndex)) {
                return true
            } else {
                this.index = newIndex
            }
            return false
        }

        /**
         * The position passed to findIndex comes from callBack.getSplitProgress, or 0 without a
         * callback; a null totalSeconds is passed as 0.
         */
        private fun computeIndex(totalSeconds: Int?, callBack: ThumnailCache.IThumbCallback?): IntArray? {
            val indexList = info?.indexList

            if (indexList == null) {
                BLog.d(TAG, "getIndex: indexList is null")
                return null
            }
            info?.let {
                if (it.indexList == null) {
                    return null
                }
                var indexListIndex: Int? = null
                if (callBack != null) {
                    indexListIndex = callBack.getSplitProgress(totalSeconds ?: 0)
                }

                val index = findIndex(it.indexList, indexListIndex ?: 0)

                // Each sprite holds xCount * yCount cells in row-major order. With xCount 10,
                // yCount 10 and position 181, tile = 1, 81 cells remain, row = 8, col = 1. xCount
                // and yCount must be non-zero or the integer division throws.
                val tile = index / (it.xCount * it.yCount)
                var tileLeft = index - tile * (it.xCount * it.yCount)
                val row = tileLeft / it.xCount
                tileLeft -= row * it.xCount
                val col = tileLeft
                val retArray = intArrayOf(tile, row, col)
                return retArray
            }
            return null
        }

        fun getInfo(): ThumbnailInfo? {
            return info
        }

        fun setInfo(info: ThumbnailInfo?) {
            this.info = info
        }

        fun setTotalSeconds(totalSeconds: Int?) {
            this.totalSeconds = totalSeconds
        }

        fun getNotifier(): ThumnailCache.BitmapCallback? {
            return notifier
        }

        fun setNotifier(notifier: ThumnailCache.BitmapCallback?) {
            this.notifier = notifier
        }

        fun getIndex(): IntArray? {
            return this.index
        }

        fun getFileName(): String? {
            return this.fileName
        }

        fun setFileName(fileName: String?) {
            this.fileName = fileName
        }

        fun isDownloaded(): Boolean {
            return downloaded
        }

        fun setDownloaded(downloaded: Boolean) {
            this.downloaded = downloaded
        }

        /**
         * Uses != and therefore ThumbnailInfo's equals, not identity unless equals is not
         * overridden.
         */
        fun isInfoChanged(newInfo: ThumbnailInfo): Boolean {
            return info != newInfo
        }

        /**
         * Clears every field except totalSeconds, so the next request must set info and notifier
         * again before anything can proceed.
         */
        fun reset() {
            BLog.i(TAG, "reset() called")
            info = null
            notifier = null
            index = null
            fileName = null
            downloaded = false
        }
    }
}
