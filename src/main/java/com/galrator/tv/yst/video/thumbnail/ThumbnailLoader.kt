/*
 * Fetches the video-shot sprite data for the current playable item and exposes it as the
 * ThumbnailInfo used for seek previews. loadThumbnail sends one request carrying avid, cid and
 * free memory. ThumbnailDataCallback builds the info from the reply and starts the image download.
 * SeekResultCallback then keeps or clears that info once the first image's result arrives. Both
 * callbacks hold the loader only weakly. release cancels the request and resets all state, so a
 * later load can start fresh.
 */
package com.galrator.tv.yst.video.thumbnail

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import app.core.ThumbnailInfo
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.videoshot.VideoShotApiService
import com.galrator.tv.yst.api.videoshot.VideoShots
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.video.widget.function.seek.ThumbnailLoader as ThumbnailDownloader
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer

class ThumbnailLoader(private val playerContainer: PlayerContainer) {

    /**
     * Ids captured when a load starts; they are 0 when there are no params, and they are
     * stringified into the built ThumbnailInfo.
     */
    private var cid: Long = 0L
    private var avid: Long = 0L
    private var thumbnailInfo: ThumbnailInfo? = null
    /**
     * In-flight request; while it reports executed, loadThumbnail refuses to start another one.
     */
    private var videoShotsCall: BiliCall<GeneralResponse<VideoShots>>? = null

    /**
     * Disabled placeholder built once and shared by every fallback read.
     */
    private val emptyInfoLazy: ThumbnailInfo by lazy { ThumbnailInfo().apply { this.isEnable = false } }

    /**
     * Weak reference, so a pending request does not keep the loader alive; a result arriving after
     * collection is dropped.
     */
    private val callback = ThumbnailDataCallback(WeakReference(this))

    private val playableParams: TvPlayableParams?
        get() = playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams

    // Old-style projection playback gets no thumbnails at all.
    private val currentThumbnailInfo: ThumbnailInfo?
        get() = emptyThumbnailInfo.takeIf {
            val isProjection = (playableParams as? TvPlayableParams)?.isProjection() ?: false
            !isProjection || TvUtils.isProjectionNew()
        }

    fun loadThumbnail() {
        BLog.d("thumb", "loadThumbnailIfNeed() called")
        // Once a call has been enqueued, later loads are no-ops until release nulls
        // videoShotsCall.
        if (videoShotsCall?.isExecuted()==true) {
            return
        }
        thumbnailInfo = null
        val param = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        if (param !is TvPlayableParams) {
            return
        }
        // Live sources never request thumbnails.
        if ("live" == param.from) {
            return
        }
        val activityManager = (playerContainer.context as? Activity)?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val mi = ActivityManager.MemoryInfo()
        activityManager?.getMemoryInfo(mi)
        // Bytes to megabytes, for example 2147483648 gives 2048; if no ActivityManager is found,
        // the MemoryInfo stays unfilled.
        val availableMegs: Long = mi.availMem / 1024 / 1024
        avid = playableParams?.avid ?: 0L
        cid = playableParams?.cid ?: 0L

        // A missing resourceFrom is sent as an empty string.
        videoShotsCall = ServiceGenerator.createService(VideoShotApiService::class.java)
            .getVideoShots("", avid, cid, availableMegs, playableParams?.resourceFrom?:"")

        videoShotsCall?.enqueueSafe(callback)
    }

    fun release() {
        ThumbnailDownloader.clearCache()
        cid = 0
        avid = 0
        thumbnailInfo = null
        videoShotsCall?.cancel()
        videoShotsCall = null
    }

    private fun getPlayerPosition(): Int {
        return playerContainer.playerCoreService.getCurrentPosition()
    }

    private val emptyThumbnailInfo: ThumbnailInfo
        get() = emptyInfoLazy

    private fun updateThumbnailInfo(currentInfo: ThumbnailInfo?) {
        thumbnailInfo = currentInfo
    }

    /**
     * Prefers fetched info; otherwise it gives the disabled placeholder, or null for old-style
     * projection.
     */
    fun getThumbnailInfoOrDefault(): ThumbnailInfo? {
        return thumbnailInfo ?: currentThumbnailInfo
    }

    class ThumbnailDataCallback(private val wr: WeakReference<ThumbnailLoader>) : BiliApiDataCallback<VideoShots>() {
        override fun onDataSuccess(videoShots: VideoShots?) {
            BLog.d("thumb", "onDataSuccess: $videoShots")
            val loader = wr.get()?: return
            videoShots?.let {
                val imgList = it.image
                if (imgList == null || imgList.isEmpty()) {
                    return@let
                }
                val tempTimes = it.pvdata
                val tempImgX = it.img_x_len
                val tempImgY = it.img_y_len
                val tempWidth = it.img_x_size
                val tempHeight = it.img_y_size
                val tempCid = "" + loader.cid
                val tempAid = "" + loader.avid
                loader.thumbnailInfo = ThumbnailInfo(tempTimes, tempImgX, tempImgY, tempWidth, tempHeight, imgList, tempCid, tempAid)
            }

            // Without images there is nothing to download, so no status callback ever runs.
            if (loader.thumbnailInfo == null || loader.thumbnailInfo!!.imgs == null || loader.thumbnailInfo!!.imgs.size == 0) {
                return
            }
            // Position is converted from milliseconds to whole seconds, for example 65400 gives
            // 65.
            ThumbnailDownloader.getInstance().startDownloadTask(loader.thumbnailInfo, loader.getPlayerPosition() / 1000, SeekResultCallback(WeakReference(loader), loader.thumbnailInfo!!))
        }

        override fun onError(t: Throwable?) {
            val loader = wr.get()?: return
            // A failed request leaves no info, so getThumbnailInfoOrDefault falls back to the
            // placeholder.
            loader.updateThumbnailInfo(null)
        }
    }

    class SeekResultCallback(private val loaderRef: WeakReference<ThumbnailLoader>, private val tempInfo: ThumbnailInfo) : ThumbnailDownloader.StatusCallback2 {

        override fun onResult(status: Boolean, index: Int) {
            val loader = loaderRef.get()?:return
            // Identity check: ignore results belonging to an info that has since been replaced.
            if (tempInfo.cid !== loader.thumbnailInfo?.cid) {
                return
            }
            val array = BooleanArray(tempInfo.imgs.size)
            array[index] = status
            // Only the result for the first image decides publication. If the current playable ids
            // no longer match the ones the info was built from, the video changed meanwhile and
            // the info is cleared.
            if (index == 0) {
                val thisAid = loader.playableParams?.avid?:0L
                val thisCid = loader.playableParams?.cid?:0L
                if (thisAid.toString() == tempInfo.aid && thisCid.toString() == tempInfo.cid) {
                    loader.updateThumbnailInfo(tempInfo)
                } else {
                    loader.updateThumbnailInfo(null)
                }
            }
        }
    }
}
