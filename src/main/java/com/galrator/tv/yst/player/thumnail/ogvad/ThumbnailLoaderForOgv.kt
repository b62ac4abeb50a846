/*
 * Loads preview-thumbnail data for the item now playing and serves it through `thumbnail`.
 * prepared() clears the old result and pending request and installs a fresh callback. It then
 * enqueues one request built from the fragment list, the current avid/cid, available memory in MB
 * and resourceFrom. On success the callback stores one ThumbnailInfo for the current fragment,
 * plus a split list pairing each returned shot set with the fragment at the same index. Empty data
 * or an error calls reset(), which also frees ThumbnailCacheForOgv.
 */
package com.galrator.tv.yst.player.thumnail.ogvad

import android.app.Activity
import android.app.ActivityManager
import android.content.Context

import androidx.annotation.Keep

import com.alibaba.fastjson.JSON
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.call.BiliCall
import com.galrator.tv.yst.api.videoshot.VideoShotApiService
import com.galrator.tv.yst.api.videoshot.VideoShots
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.thumnail.ThumbnailInfo
import com.galrator.tv.yst.support.TvUtils

import java.lang.ref.WeakReference

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FragmentData

class ThumbnailLoaderForOgv(private val playerContainer: PlayerContainer) {

    /**
     * 当前video对应的缩略信息
     */
    private var thumbnailInfo: ThumbnailInfo? = null

    /**
     * The in-flight request. prepared(), onStopped() and reset() cancel it, but onStopped() leaves
     * the reference in place.
     */
    private var currentRequest: BiliCall<GeneralResponse<VideoShots>>? = null
    /**
     * Holds the loader only weakly, so a pending request never keeps it alive; each prepared()
     * installs a new callback, so only the latest request is applied.
     */
    private var callback = VideoShotCallback(WeakReference(this))

    fun getMPlayerContainer(): PlayerContainer {
        return playerContainer
    }

    /**
     * Built once and returned on every fallback, so changing it would change what every later
     * fallback returns.
     */
    private val defaultThumbnailLazy: Lazy<ThumbnailInfo> = lazy {
        ThumbnailInfo().apply {
            isEnable = false
        }
    }

    /**
     * A non-null result may still be the disabled default, so callers must check isEnable and not
     * just null.
     */
    val thumbnail: ThumbnailInfo?
        get() {
            val info = thumbnailInfo
            if (info != null) {
                return info
            }
            return resolveThumbnail()
        }

    /**
     * Each fragment becomes one VideoParam whose ids are parsed to Long, and a null or unparseable
     * id becomes 0. For example, aid "12" with cid "abc" gives aid 12 and cid 0.
     */
    private fun buildVideoParamsJson(): String {
        val list = playerContainer.playerCoreService.fragmentList
        BLog.i("thumb", "getBatchExt() called， size=${list?.size}, fragmentList=${list}")
        val params = list?.map {
            VideoParam(
                it.aid?.toLongOrNull()?: 0L,
                it.cid?.toLongOrNull()?: 0L
            )
        }
        return JSON.toJSONString(params)?: ""
    }

    private fun getPlayableParams(): TvPlayableParams? {
        val container = WeakReference(playerContainer).get()
        return container?.videoPlayDirectorService?.currentPlayableParamsV2
            as? TvPlayableParams
    }

    /**
     * Projection playback gets null, meaning no thumbnail at all, unless TvUtils.isProjectionNew()
     * is true; every other case gets the disabled default.
     */
    private fun resolveThumbnail(): ThumbnailInfo? {
        val playableParams = getPlayableParams()
        if (playableParams != null && playableParams.isProjection && !TvUtils.isProjectionNew()) {
            return null
        }
        return getDefaultThumbnail()
    }

    private fun getDefaultThumbnail(): ThumbnailInfo {
        return defaultThumbnailLazy.value
    }

    fun onStopped() {
        currentRequest?.cancel()
    }

    /**
     * Replacing the callback before enqueueing makes any response still arriving for an earlier
     * request fail the identity check in VideoShotCallback, so it cannot overwrite this item's
     * data.
     */
    fun prepared() {
        BLog.d("thumb", "prepared() called")
        thumbnailInfo = null
        currentRequest?.cancel()
        currentRequest = null
        callback = VideoShotCallback(WeakReference(this))
        val playableParams = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        if (playableParams is TvPlayableParams) {
            if ("live" == playableParams.from) {
                //屏蔽直播间的缩略图
                return
            }
            // If the context is not an Activity or the service lookup fails, the MemoryInfo keeps
            // its zero fields and availMem is sent as 0.
            val info = ActivityManager.MemoryInfo()
            (playerContainer.context as? Activity)?.getSystemService(Context.ACTIVITY_SERVICE)?.let {
                (it as? ActivityManager)?.getMemoryInfo(info)
            }
            // Converts bytes to MiB with integer division; for example, 3,221,225,472 bytes
            // becomes 3072.
            val availMem = info.availMem / (1024 * 1024)
            val request = ServiceGenerator.createService(VideoShotApiService::class.java)
                .getVideoShots(
                    buildVideoParamsJson(),
                    getPlayableParams()?.avid ?: 0,
                    getPlayableParams()?.cid ?: 0,
                    availMem,
                    getPlayableParams()?.resourceFrom ?: ""
                )
            currentRequest = request
            request?.enqueueSafe(callback)
        }
    }

    /**
     * Besides clearing this loader's state, this frees the shared ThumbnailCacheForOgv instance.
     */
    fun reset() {
        ThumbnailCacheForOgv.get().freecache()
        thumbnailInfo = null
        currentRequest?.cancel()
        currentRequest = null
    }

    class VideoShotCallback(val loaderRef: WeakReference<ThumbnailLoaderForOgv>) :
        BiliApiDataCallback<VideoShots>() {

        /**
         * Returns null when the sprite image list or pvdata is missing. A null fragment leaves cid
         * and aid as empty strings.
         */
        private fun buildThumbnailInfo(data: FragmentData?, shots: VideoShots): ThumbnailInfo? {
            if (shots.image.isNullOrEmpty() || shots.pvdata.isNullOrEmpty()) {
                return null
            }
            return ThumbnailInfo(
                shots.pvdata,
                shots.img_x_len,
                shots.img_y_len,
                shots.img_x_size,
                shots.img_y_size,
                shots.image,
                data?.cid ?: "",
                data?.aid ?: ""
            ).apply {
                isEnable = !(pvdata.isNullOrEmpty() || imgs.isNullOrEmpty())
                if (!isEnable) {
                    BLog.i("thumb", "onDataSuccess: 缩略图不可用")
                }
            }
        }

        override fun onDataSuccess(data: VideoShots?) {
            BLog.d("thumb", "onDataSuccess: $data")
            // A result is applied only while the loader is alive and this object is still its
            // current callback.
            val ref = loaderRef.get()?.takeIf { it.callback === this }
            // For a stale callback ref is null, so nothing is reset; only the current callback
            // clears state on empty data.
            if (ref == null || data == null || data.videoShots.isNullOrEmpty()) {
                ref?.reset()
                return
            }
            ref.thumbnailInfo = buildThumbnailInfo(
                ref.getMPlayerContainer().playerCoreService.currentFragment, data
            )

            // Shot set i is paired with fragment i. If there are more shot sets than fragments,
            // the extra entries get empty ids, and an incomplete shot set leaves a null entry in
            // the list.
            ref.thumbnailInfo?.splitThumbnailInfos = data.videoShots.mapIndexed {
                    index, videoShots ->
                val info = ref.getMPlayerContainer().playerCoreService.fragmentList?.let {
                    if (it.count() > index) {
                        it[index]
                    } else {
                        null
                    }
                }
                 buildThumbnailInfo(info, videoShots)
            }
        }

        /**
         * As in onDataSuccess, errors from superseded requests are ignored, and only the current
         * request's failure resets the loader.
         */
        override fun onError(t: Throwable?) {
            val ref = loaderRef.get()?.takeIf { it.callback === this }
            ref?.reset()
        }
    }

    @Keep
    data class VideoParam(val aid: Long, val cid: Long)
}
