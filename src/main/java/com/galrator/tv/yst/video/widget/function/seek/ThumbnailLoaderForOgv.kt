/*
 * Fetches thumbnail metadata for the current playback and exposes it as a ThumbnailInfo.
 * requestShots clears the previous result, cancels any pending call and installs a fresh
 * ShotsCallback. It then sends the fragment list as JSON, the current ids and the free memory. On
 * success, the callback builds one main info from the current fragment and one split info per
 * returned shot, pairing shots with fragments by index. getShotInfo reads the shared shotInfo and
 * falls back when nothing has loaded, while release and onError clear it.
 */
package com.galrator.tv.yst.video.widget.function.seek

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import androidx.annotation.Keep
import app.core.ThumbnailInfo
import com.alibaba.fastjson.JSON
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.videoshot.VideoShotApiService
import com.galrator.tv.yst.api.videoshot.VideoShots
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.support.TvUtils
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentData

class ThumbnailLoaderForOgv(private val playerContainer: PlayerContainer) {
    /**
     * The pending request, kept so that the next requestShots or release can cancel it.
     */
    private var videoShotsCall: BiliCall<GeneralResponse<VideoShots>>? = null
    /**
     * Null until a successful response builds it; getShotInfo then falls back to resolveShotInfo.
     */
    private var shotInfo: ThumbnailInfo? = null
    /**
     * One shared, disabled instance, returned by getShotInfo whenever no result has loaded.
     */
    private val defaultInfo: ThumbnailInfo by lazy {
        ThumbnailInfo().apply {
            isEnable = false
        }
    }
    /**
     * Holds the loader weakly, so a pending request does not keep the loader or its player
     * container alive. Each requestShots installs a new callback, so only the latest request is
     * applied.
     */
    private var callback: ShotsCallback = ShotsCallback(WeakReference(this))

    /**
     * Each fragment becomes an aid/cid pair, and an id that is null or not numeric becomes 0; for
     * example, aid "123" with cid "x" gives aid 123, cid 0.
     */
    private fun buildVideoParamsJson(): String {
        val fragmentList = playerContainer.playerCoreService.fragmentList
        BLog.i("thumb", "getBatchExt() called， size=${fragmentList?.size}, fragmentList=$fragmentList")
        val resList = fragmentList?.map { VideoParam(it.aid?.toLongOrNull() ?: 0, it.cid?.toLongOrNull() ?: 0) }
        return JSON.toJSONString(resList) ?: ""
    }

    private fun getCurrentPlayableParams(): TvPlayableParams? {
        return WeakReference(playerContainer).get()?.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
    }
    /**
     * Returns null for projection playback unless TvUtils.isProjectionNew() is true; otherwise it
     * returns the disabled default.
     */
    private fun resolveShotInfo(): ThumbnailInfo? {
        val param = getCurrentPlayableParams()
        if (param != null && param.isProjection && !TvUtils.isProjectionNew()) {
            return null
        } else {
            return defaultInfo
        }
    }
    /**
     * 请求当前视频的缩略图，直播不请求
     */
    fun requestShots() {
        BLog.d("thumb", "prepared() called")
        // Resetting in this order means a late response to the old call fails the identity check
        // in ShotsCallback and is dropped.
        shotInfo = null
        videoShotsCall?.cancel()
        videoShotsCall = null
        callback = ShotsCallback(WeakReference(this))
        val playableParamsV2 = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        if (playableParamsV2 is TvPlayableParams) {
            // Live sources stop after the reset, so they keep no old thumbnails and send no
            // request.
            if ("live" == playableParamsV2.from) {
                return
            }
            // If the context is not an Activity, availMem stays 0 and 0 MB is sent; 2147483648
            // bytes would give 2048 MB.
            val outInfo = ActivityManager.MemoryInfo()
            ((playerContainer.context as? Activity)?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(outInfo)
            // 可用内存（MB）
            val memory = outInfo.availMem / 1024 / 1024
            // When no TvPlayableParams is current, the ids default to 0.
            val avid = getCurrentPlayableParams()?.avid ?: 0
            val cid = getCurrentPlayableParams()?.cid ?: 0
            val resourceFrom = getCurrentPlayableParams()?.resourceFrom ?: ""
            videoShotsCall = ServiceGenerator.createService(VideoShotApiService::class.java).getVideoShots(
                buildVideoParamsJson(),
                avid,
                cid,
                memory,
                resourceFrom
            )
            videoShotsCall?.enqueueSafe(callback)
        }
    }
    fun release() {
        ThumbnailPreviewManager.getInstance().release()
        shotInfo = null
        videoShotsCall?.cancel()
        videoShotsCall = null
    }


    class ShotsCallback(private val loaderRef: WeakReference<ThumbnailLoaderForOgv>) : BiliApiDataCallback<VideoShots>() {
        /**
         * Returns null when the image or pvdata is missing; otherwise it enables the info only if
         * pvdata and imgs are both non-empty, and takes cid and aid from the fragment when one is
         * given.
         */
        private fun buildShotInfo(data: FragmentData?, shots: VideoShots): ThumbnailInfo? {
            if (shots.image.isNullOrEmpty() || shots.pvdata.isNullOrEmpty()) return null
            val yk = ThumbnailInfo(shots.pvdata, shots.img_x_len, shots.img_y_len, shots.img_x_size, shots.img_y_size, shots.image, (data?.cid ?: "").toString(), data?.aid ?: "")
            yk.isEnable = !yk.pvdata.isNullOrEmpty() && !yk.imgs.isNullOrEmpty()
            if (yk.isEnable != true) {
                BLog.i("thumb", "onDataSuccess: 缩略图不可用")
            }
            return yk
        }

        override fun onDataSuccess(shots: VideoShots?) {
            BLog.d("thumb", "onDataSuccess: $shots")
            // A collected loader, or a response to an earlier request, drops the response.
            val ogv = loaderRef.get()?.takeIf { it.callback === this } ?: return
            // An empty response is handled like an error: it clears shotInfo and the preview
            // manager.
            if (shots == null || shots.videoShots.isNullOrEmpty()) {
                ogv.release()
                return
            }
            ogv.shotInfo = buildShotInfo(ogv.getPlayerContainer().playerCoreService.currentFragment, shots)
            // Without a main info, no split infos are built.
            val info = ogv.shotInfo ?: return
            // Shot i pairs with fragment i; a shot beyond the fragment list gets no aid or cid,
            // and a shot lacking image data yields a null entry.
            info.splitThumbnailInfos = shots.videoShots.mapIndexed { index, videoShot ->
                val dataSource = ogv.getPlayerContainer().playerCoreService.fragmentList
                val data = dataSource?.getOrNull(index)
                buildShotInfo(data, videoShot)
            }
        }

        override fun onError(t: Throwable?) {
            loaderRef.get()?.takeIf { it.callback === this }?.release()
        }
    }

    fun getPlayerContainer(): PlayerContainer {
        return playerContainer
    }

    /**
     * A loaded result wins; otherwise the fallback is the disabled default or null for projection.
     */
    fun getShotInfo(): ThumbnailInfo? {
        return shotInfo ?: resolveShotInfo()
    }

    /**
     * Unlike release, this keeps shotInfo and the call reference.
     */
    fun cancelRequest() {
        videoShotsCall?.cancel()
    }

    @Keep
    data class VideoParam(val aid: Long, val cid: Long)
}
