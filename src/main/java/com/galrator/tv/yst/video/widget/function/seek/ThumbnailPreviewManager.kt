/*
 * Serves seek-bar preview thumbnails. loadThumbnail stores the requested progress and its callback
 * in one shared ThumbState and posts that state to a HandlerThread, which is started only when
 * first needed. On that thread, downloadBin reads the index offsets once for each ThumbnailInfo.
 * prepareThumbnail then picks the sprite page image and downloads it if it is not cached, and
 * loadSmallPicture crops the [page, row, column] cell for the callback. The same ThumbState object
 * goes through every message, and it is locked on itself when its info or downloaded flag changes.
 * release clears the caches and stops the thread, and a later loadThumbnail starts a new thread.
 */
package com.galrator.tv.yst.video.widget.function.seek

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import app.core.ThumbnailInfo
import com.bilibili.lib.foundation.fapp
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.support.TopSpeedHelper
import java.util.Collections
import tv.danmaku.android.log.BLog

/**
 * 逐帧预览缩略图管理：在后台线程中下载缩略图索引与大图，并裁剪出当前进度对应的小图。
 */
class ThumbnailPreviewManager : ShotInfoCallback {

    /**
     * One instance shared by the caller thread and the handler thread; loadThumbnail and release
     * reassign it to itself through also, so its identity never changes.
     */
    private var thumbState = ThumbState()

    /* 异步处理下载和裁剪的线程 */
    private var handlerThread: HandlerThread? = null
    /**
     * Stays null until initHandlerThread starts the thread, so every use goes through a null-safe
     * call.
     */
    private var handler: Handler? = null

    /**
     * 消息类型标识
     */
    private object MessageType {
        /**
         * hasPendingRequest checks for this type so that no second index download is queued.
         */
        const val DOWNLOAD_BIN = 1      // 下载 bin 文件
        const val PREPARE_THUMBNAIL = 2 // 准备缩略图
        const val LOAD_BITMAP = 3       // 加载小图片
    }

    /**
     * 缩略图状态封装类
     * 用于管理当前缩略图的状态和参数
     */
    inner class ThumbState {
        var thumbInfo: ThumbnailInfo? = null
        var downloaded: Boolean = false
        /**
         * Last requested progress value; reset3 sets it to null, and computeIndex treats null as
         * 0.
         */
        var pendingIndex: Int? = 0
        // 预览坐标 : [页计数，当前行，当前列]
        var currentIndex: IntArray? = null
        var callback: ThumbnailLoader.BitmapCallback? = null
        var localPath: String? = null

        /**
         * Called after the index offsets are read. If the callback is not an IndexCallback, the
         * cast gives null and the lookup value falls back to 0.
         */
        fun refreshIndex() {
            currentIndex = computeIndex(pendingIndex, callback as? ThumbnailLoader.IndexCallback)
        }

        /**
         * 根据进度和索引函数计算缩略图在缩略图网格中的位置
         */
        private fun computeIndex(integer: Int?, indexCallback: ThumbnailLoader.IndexCallback?): IntArray? {
            val localThumbinfo = thumbInfo
            if (null == localThumbinfo || null == localThumbinfo.indexList) {
                BLog.d("thumb", "getIndex: indexList is null")
                return null
            }
            // toIndex turns progress into a value compared against indexList; a null callback or
            // result selects segment 0.
            val indexCurrent : Int? = indexCallback?.toIndex(integer?:0)
            val segment = findSegment(localThumbinfo.indexList, indexCurrent?:0)
            // Example with xCount = 10, yCount = 10 and segment 237: page 237 / 100 = 2, remainder
            // 37, row 3, column 7.
            val currPage = segment / (localThumbinfo.xCount * localThumbinfo.yCount)
            val currRem = segment - localThumbinfo.xCount * localThumbinfo.yCount * currPage
            val currRow = currRem / localThumbinfo.xCount
            val currCol = currRem - localThumbinfo.xCount * currRow
            return intArrayOf(currPage, currRow, currCol)
        }

        /**
         * 在有序列表中找到给定值所属的分段索引
         */
        private fun findSegment(list: List<Int>?, index: Int): Int {
            // Values at or below the first entry map to 0, and values at or above the last entry
            // map to the last position.
            if (list.isNullOrEmpty()) return 0
            if (index <= list[0]) return 0
            if (index >= list[list.size - 1]) return list.size - 1
            val out = Collections.binarySearch(list, index)
            // A miss returns -(insertionPoint) - 1, so the segment is the entry just before the
            // insertion point. For list [0, 100, 200] and value 150, the result is -3, giving 3 -
            // 1 - 1 = 1. An exact hit returns its own position.
            return if (out < 0) -out - 1 - 1 else out
        }

        /**
         * 判断新计算的索引是否与当前索引指向同一缩略图块，不同时更新当前索引
         */
        fun isSameIndex2(
            index: Int,
            thuminfo: ThumbnailInfo,
            indexCallback: ThumbnailLoader.IndexCallback?
        ): Boolean {
            // A different info returns false and leaves currentIndex untouched, so the request
            // goes through.
            if (differsFrom(thuminfo)) return false
            val tempIndex = computeIndex(index, indexCallback)
            BLog.d("thumb", "isSameIndex() currentIndex: ${tempIndex.contentToString()}")
            // contentEquals treats two null arrays as equal, so with no indexList repeated calls
            // are filtered. When the cell differs, the new value is stored here, and the posted
            // request crops it.
            if (currentIndex.contentEquals(tempIndex)) return true
            currentIndex = tempIndex
            return false
        }

        /**
         * 重置缩略图状态
         * 清空所有字段，包括缩略图信息、回调、索引等
         */
        fun reset3() {
            // Used only by release. Afterwards differsFrom is true for any non-null info, so the
            // next load starts over.
            BLog.i("thumb", "reset() called")
            thumbInfo = null
            pendingIndex = null
            callback = null
            currentIndex = null
            localPath = null
            downloaded = false
        }

        /**
         * 检查当前缩略图信息是否与给定缩略图信息不同
         */
        fun differsFrom(thuminfo: ThumbnailInfo) = thumbInfo != thuminfo
    }

    /**
     * 根据进度获取缩略图：必要时先下载索引，再在后台线程下载并裁剪对应的小图，通过回调返回。
     */
    override fun loadThumbnail(
        thuminfo: ThumbnailInfo,
        index: Int,
        inotyfyBitmapget: ThumbnailLoader.IndexCallback
    ) {
        // A disabled info does not even start the thread.
        if (!thuminfo.isEnable) return
        initHandlerThread()
        if (thumbState.differsFrom(thuminfo)){
            //新的ThumbInfo状态不一样需要重置
            synchronized(thumbState) {
                thumbState.thumbInfo = thuminfo
                thumbState.downloaded = false
            }
        }
        if (!thumbState.downloaded) {
            // Before the index exists, a newer request is dropped while a DOWNLOAD_BIN is still
            // queued, rather than replacing it.
            if (hasPendingRequest()) {
                BLog.d("thumb", "getBitmaps: bean is dowloading")
                return
            }
            BLog.d("thumb", "getBitmaps: bean has not download")
        } else if (thumbState.isSameIndex2(index, thuminfo, inotyfyBitmapget)) {

            // After the index exists, a request for the same grid cell as the last one does not
            // post again.
            BLog.d("thumb", "getBitmaps: filter invalid operation")
            return
        }
        //移除handler中所有没处理的msg
        handler?.removeCallbacksAndMessages(null)
        handler?.let { thumbHandler ->
            val msg = Message.obtain()
            msg.what = MessageType.DOWNLOAD_BIN
            // Fields are updated in place on the shared object, so queued messages still holding
            // it see the newest index and callback.
            thumbState = thumbState.also {
                it.thumbInfo = thuminfo
                it.pendingIndex = index
                it.callback = inotyfyBitmapget
            }
            msg.obj = thumbState
            thumbHandler.sendMessage(msg)
        }
    }

    /**
     * 清除内存缓存和缩略图缓存文件夹。
     */
    private fun clearThumbnailCache() {
        ThumbnailCache.clearBitmapCache()
        val cacheDir = fapp.cacheDir
        if (cacheDir != null) {
            // The folder name matches the "thumnail" directory argument that prepareThumbnail
            // passes to startDownload.
            ThumbnailLoader.deleteDirectory(cacheDir.absolutePath + "/download/thumnail")
        }
    }



    private fun finishPrepare() {

    }
    /**
     * Sees only queued messages, not one already being handled, and gives false before a handler
     * exists.
     */
    private fun hasPendingRequest(): Boolean = handler?.hasMessages(MessageType.DOWNLOAD_BIN) == true
    /**
     * 初始化HandlerThread和Handler，用于异步处理缩略图加载任务
     */
    private fun initHandlerThread() {
        // 只在需要预览时才创建handlerThread, 不做提前创建
        if (null == handlerThread) {
            handlerThread = HandlerThread("thumb thread for ogv")
        }
        // Starts the thread only when it is not yet alive, so one Handler is built for each
        // started thread.
        if (null != handlerThread && false == handlerThread?.isAlive) {
            handlerThread?.start()
            handler = handlerThread?.looper?.let { looper ->
                object : Handler(looper) {
                    override fun handleMessage(msg: Message) {
                        // Messages whose obj is not a ThumbState are ignored.
                        val state = msg.obj as? ThumbState ?: return
                        when (msg.what) {
                            MessageType.DOWNLOAD_BIN -> downloadBin(state)
                            MessageType.PREPARE_THUMBNAIL -> prepareThumbnail(state)
                            MessageType.LOAD_BITMAP -> loadSmallPicture(state)
                        }
                    }
                }
            }
        }
    }

    /**
     * 下载二进制缩略图数据
     */
    private fun downloadBin(state: ThumbState) {
        val info = state.thumbInfo
        // If the index is already read, the read is skipped but the chain still continues to
        // PREPARE_THUMBNAIL.
        if (!state.downloaded && null != info) {
            val startTime = System.currentTimeMillis()
            try {
                info.apply{
                    this.indexList = ThumbnailCache.readIndexOffsets(this)
                    BLog.i(
                        "thumb",
                        "handleDownloadBin: result = ${this.indexList}, cost:${System.currentTimeMillis() - startTime}"
                    )
                }
            } catch (e: Exception) {
                BLog.e("thumb", "handleDownloadBin: fail: ${e.message}")
                // On a read failure the chain stops here, and the callback is never called for
                // this request.
                return
            }
            synchronized(state) {
                // The flag is set only if the info was not replaced during the read; otherwise the
                // state stays not downloaded for the newer info.
                if (state.thumbInfo == info) {
                    state.downloaded = true
                    state.refreshIndex()
                }
            }
        }
        val msg = handler?.obtainMessage(MessageType.PREPARE_THUMBNAIL)
        msg?.obj = state
        handler?.sendMessage(msg!!)
    }

    /**
     * 加载缩略图
     */
    private fun prepareThumbnail(state: ThumbState) {
        val currentIndex = state.currentIndex
        // The page comes from the first element. -1 means there is no index, so getOrNull yields
        // no URL and preparation ends.
        val index = currentIndex?.getOrNull(0) ?: -1
        val thumbUrl: String? = state.thumbInfo?.imgs?.getOrNull(index)
        if (thumbUrl.isNullOrEmpty()) {
            finishPrepare()
            return
        }
        val localPath: String? = ThumbnailCache.getFileNameFromUrl(thumbUrl)
        if (localPath.isNullOrEmpty()) {
            finishPrepare()
            return
        }
        // On a cache miss, LOAD_BITMAP is posted from the download success callback; on a hit, it
        // is posted at once.
        if (ThumbnailCache.getCachedThumbnailFile(localPath) == null) {
            val startTime = System.currentTimeMillis()
            ThumbnailCache.startDownload(thumbUrl, "thumnail", localPath,
                object : ThumbnailLoader.ThumbnailCallback {
                    override fun onProgress(progress: Int) {}

                    override fun onSuccess(url: String, total: Long) {
                        BLog.i(
                            "thumb",
                            "onDownloadSuccess: url=$thumbUrl, cost:${System.currentTimeMillis() - startTime}"
                        )
                        handler?.let { thumbHandler ->
                            val msg = Message.obtain()
                            msg.what = MessageType.LOAD_BITMAP
                            // localPath is written to the shared state just before LOAD_BITMAP is
                            // posted, and loadSmallPicture reads it.
                            state.localPath = localPath
                            msg.obj = state
                            thumbHandler.sendMessage(msg)
                        }
                        // Reports the downloaded size, cost and speed-mode flag for each page
                        // image that was not already cached.
                        Neurons.trackT(
                            true,
                            "ott.player.thumb", mapOf(
                                "type" to "2",
                                "url" to url,
                                "total" to total.toString(),
                                "speed_mode" to TopSpeedHelper.isTopSpeed().toString(),
                                "has_ad" to (state.thumbInfo?.split?:false).toString(),
                                "cost" to (System.currentTimeMillis() - startTime).toString()
                            )
                        )
                    }

                    override fun onFailure() {
                        // On failure no LOAD_BITMAP is posted; the state's current callback gets a
                        // null bitmap directly.
                        state.callback?.onBitmap(true, -1, null)
                    }
                })
        } else {
            handler?.let { thumbHandler ->
                val msg = Message.obtain()
                msg.what = MessageType.LOAD_BITMAP
                state.localPath = localPath
                msg.obj = state
                thumbHandler.sendMessage(msg)
            }
        }
        finishPrepare()
    }

    /**
     * 加载小图
     */
    private fun loadSmallPicture(state: ThumbState) {
        val thuminfo = state.thumbInfo
        // Also skips cropping when the info is missing or lacks usable thumbnail data, as judged
        // by ThumbnailCache.
        if (!ThumbnailCache.hasValidThumbnails(thuminfo)) return
        val currentIndex = state.currentIndex
        // Needs the three-element [page, row, column] form that computeIndex builds.
        if (currentIndex == null || currentIndex.size != 3) {
            BLog.e("thumb", "handleGetSmallPicture: index error")
            return
        }
        val path = state.localPath
        // The elvis return runs before cropThumbnail is called, so a missing callback skips the
        // crop entirely.
        ThumbnailCache.cropThumbnail(
            path, thuminfo, currentIndex[0], currentIndex[1],
            currentIndex[2], state.callback ?: return
        )
    }

    /**
     * 释放所有资源
     */
    fun release() {
        // Runs outside runCatching, so a failure while clearing the cache still propagates to the
        // caller.
        clearThumbnailCache()
        runCatching {
            thumbState = thumbState.also {
                it.reset3()
            }
            handler?.removeCallbacksAndMessages(null)
            // Quitting drops any queued messages. Setting the field to null makes the next
            // initHandlerThread build and start a new thread and handler.
            handlerThread?.quit()
            handlerThread = null
        }
    }
    companion object {

        /**
         * Volatile plus the double null check under a class lock builds the shared instance once
         * and publishes it to other threads.
         */
        @Volatile
        private var instance: ThumbnailPreviewManager? = null

        fun getInstance(): ThumbnailPreviewManager {
            if (instance == null) {
                synchronized(ThumbnailPreviewManager::class.java) {
                    if (instance == null) {
                        instance = ThumbnailPreviewManager()
                    }
                }
            }
            return instance!!
        }

    }
}
