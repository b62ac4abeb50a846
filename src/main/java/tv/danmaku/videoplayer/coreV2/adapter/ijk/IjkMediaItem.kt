/*
 * Wraps a native IjkMediaPlayerItem as a MediaItem, together with its MediaResource, optional
 * DashResource and config params. At construction it picks the DASH video entry for the resource's
 * play quality, preferring the codec enabled in the config, and that entry answers the codec, size
 * and sample aspect queries. Lifecycle calls go straight to the player item, except that a held
 * item ignores stop. setPriority maps an integer onto the player's priority enum and attaches the
 * asset update listener only at priority 0. That listener counts retries, converts the player's
 * reason into an AssetUpdateReason for notifyAssetUpdate, and translates any returned resource
 * back into an IjkMediaAsset.
 */
package tv.danmaku.videoplayer.coreV2.adapter.ijk

import com.bilibili.lib.media.resource.DashMediaIndex
import com.bilibili.lib.media.resource.DashResource
import com.bilibili.lib.media.resource.MediaResource
import tv.danmaku.android.log.BLog
import tv.danmaku.ijk.media.player.IjkAssetUpdateReason
import tv.danmaku.ijk.media.player.IjkMediaAsset
import tv.danmaku.ijk.media.player.IjkMediaConfigParams
import tv.danmaku.ijk.media.player.IjkMediaPlayerItem
import tv.danmaku.ijk.media.player.IjkNetworkUtils.NetWorkType
import tv.danmaku.videoplayer.core.api.MediaItem
import tv.danmaku.videoplayer.core.api.log.PlayerLog
import tv.danmaku.videoplayer.core.api.media.AssetUpdateReason
import tv.danmaku.videoplayer.core.media.ijk.IjkMediaPlayerTrackerHelp

open class IjkMediaItem(
    private val mediaPlayerItem: IjkMediaPlayerItem,
    val mediaResource: MediaResource,
    private val dashResource: DashResource?,
    private val configParams: IjkMediaConfigParams
) : MediaItem<IjkMediaPlayerItem>() {

    companion object {
        private const val TAG = "PlaybackV2::MediaItem"

        private var itemCount: Long = 0

        @Synchronized
        private fun generateItemId(): Long {
            itemCount += 1L
            return itemCount
        }

        const val BLIJKPlayMode_VOD = 1
        const val BLIJKPlayMode_LIVE = 2
    }

    /**
     * Declared above the init block so its null initializer runs first; if it were declared below,
     * initialization order would reset the entry that initialize() just chose.
     */
    private var mDashVideoItem: DashMediaIndex? = null

    /**
     * Runs before mId, mRetryCount, mReleased, mPriority and the listener below are initialized,
     * so initialize() must not touch them.
     */
    init {
        initialize()
    }

    private val mId = generateItemId()
    private var mRetryCount: Int = 0
    private var mReleased: Boolean = false
    private var mPriority: Int = 0


    private fun initialize() {
        // With no play index, mDashVideoItem stays null and the getters fall back to codec 7, size
        // 0 and aspect 1/1.
        mediaResource.playIndex?.let { playIndex ->
            val mQuality = playIndex.mQuality
            // The AV1 switch wins over the H265 switch; with neither enabled the preferred id is
            // 7.
            val codecId = if (configParams.mEnableAV1Codec) {
                13
            } else if (configParams.mEnableH265Codec) {
                12
            } else {
                7
            }

            // The return inside this inline lambda exits initialize(). For quality 80 with entries
            // codec 7 then codec 12, and 12 preferred: the first entry is kept, then replaced by
            // the second, and the search stops there. If no entry has the preferred codec, the
            // last entry with that quality remains.
            dashResource?.videoList?.forEach {
                // 记录该画质的条目，codecId 匹配时即停止查找
                if (it.id == mQuality) {
                    mDashVideoItem = it
                    if (it.codecId == codecId) {
                        return
                    }
                }
            }
        }
    }

    override fun isValid(): Boolean {
        return !mReleased
    }

    /**
     * The player item is released before both listeners are cleared, and the logged cost in
     * milliseconds covers all three calls.
     */
    override fun onDestroy() {
        super.onDestroy()

        mReleased = true

        PlayerLog.i(TAG, "[IjkItem#$mId]release")
        val now = System.currentTimeMillis()
        mediaPlayerItem.release()
        mediaPlayerItem.setAssetUpdateListener(null)
        mediaPlayerItem.setOnTrackerListener(null)
        PlayerLog.i(TAG, "[IjkItem#$mId]release cost ${System.currentTimeMillis() - now}")
    }

    override fun preload() {
        BLog.i(TAG, "[IjkItem#$mId]preload")
        mediaPlayerItem.start()
    }

    override fun reset() {
        mediaPlayerItem.reset()
    }

    override fun setPriority(priority: Int, bufferWhenIdle: Int) {
        this.mPriority = priority
        //更新优先级的同时更新bufferWhenIdle
        val priorityItem = when (priority) {
            0 -> IjkMediaPlayerItem.PlayerItemPriority.PLAYER_FOR_CURRENT_PRIORITY
            1 -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_1
            2 -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_2
            3 -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_3
            4 -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_4
            5 -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_5
            6 -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_6
            else -> IjkMediaPlayerItem.PlayerItemPriority.PRIORITY_7
        }
        realMediaItem()?.setPlayerItemPriority(priorityItem, bufferWhenIdle)
        // Both branches set the tracker listener. Only priority 0 installs the asset update
        // listener, and every other priority clears it, so only the current item asks for a new
        // asset.
        if (priority == 0) {
            realMediaItem()?.setOnTrackerListener(
                IjkMediaPlayerTrackerHelp.getInstance()
            )
            realMediaItem()?.setAssetUpdateListener(mIjkAssetUpdateListener)
        } else {
            realMediaItem()?.setOnTrackerListener(
                IjkMediaPlayerTrackerHelp.getInstance()
            )
            realMediaItem()?.setAssetUpdateListener(null)
        }
    }

    /**
     * Returns the raw integer passed in, not the clamped enum.
     */
    override fun getPriority(): Int {
        return mPriority
    }
    /**
     * 设置开始播放位置
     */
    override fun updatePlayPosition(position: Long) {
        mediaPlayerItem.setPlayPosition(position)
    }

    override fun start() {
        BLog.i(TAG, "[IjkItem#$mId]start")
        mediaPlayerItem.start()
    }

    override fun stop() {
        BLog.i(TAG, "[IjkItem#$mId]stop")
        if (isHold) {
            PlayerLog.i(TAG, "[IjkItem#$mId]item is hold, should not stop")
            return
        }

        mediaPlayerItem.stop()
    }

    override fun realMediaItem(): IjkMediaPlayerItem? {
        return mediaPlayerItem
    }

    override fun getCodecId(): Int {
        return mDashVideoItem?.codecId ?: 7
    }

    override fun getHeight(): Int {
        return mDashVideoItem?.height ?: 0
    }

    override fun getWidth(): Int {
        return mDashVideoItem?.width ?: 0
    }

    override fun getFrom(): String {
        return mediaResource.mFrom ?: "vupload"
    }

    override fun getPlayableDuration(): Long {
        return mediaPlayerItem.playableDuration
    }

    override fun getSarNum(): Int {
        return mDashVideoItem?.sarNum ?: 1
    }

    override fun getSarDen(): Int {
        return mDashVideoItem?.sarDen ?: 1
    }

    override fun isStartWhenPrepared(): Boolean {
        return configParams.mStartOnPrepared
    }

    /**
     * Referenced only from setPriority, which is never called during construction, so it is always
     * initialized before use.
     */
    private val mIjkAssetUpdateListener: IjkMediaPlayerItem.IjkMediaPlayerItemAssetUpdateListener =
        object : IjkMediaPlayerItem.IjkMediaPlayerItemAssetUpdateListener {
            override fun onAssetUpdate(assetUpdateReason: IjkAssetUpdateReason): IjkMediaAsset? {
                // 记录重试次数

                mRetryCount++

                val httpCode = assetUpdateReason.httpCode
                val errorCode = assetUpdateReason.errorCode
                // The when covers all four network types, mapping them to 0 through 3.
                val netType = when (assetUpdateReason.currentNetWork) {
                    NetWorkType.NONE -> 0
                    NetWorkType.WIFI -> 1
                    NetWorkType.MOBILE -> 2
                    NetWorkType.WIFI_METERED -> 3
                }
                // Every reason, including values outside 0 to 4, passes through unchanged.
                val reason = when (assetUpdateReason.reason) {
                    0 -> 0
                    1 -> 1
                    2 -> 2
                    3 -> 3
                    4 -> 4
                    else -> assetUpdateReason.reason
                }

                PlayerLog.i(
                    TAG,
                    "[IjkItem#$mId] onAssetUpdate(): retryCount=$mRetryCount, httpCode=$httpCode, errorCode:${errorCode}, reason:$reason"
                )

                // The resource comes from the base item's notifyAssetUpdate.
                val resource =
                    notifyAssetUpdate(
                        AssetUpdateReason(
                            httpCode,
                            errorCode,
                            reason,
                            netType
                        )
                    )

                // A null resource returns null to the player, so no new asset is supplied.
                return if (resource != null) {
                    MediaAssetTranslator.translateToIjkMediaAsset(resource, mRetryCount)
                } else null
            }

            // Only forwards to the interface's own implementation.
            override fun onMeteredNetworkUrlHook(hookedUrl: String, type: NetWorkType): String? {
                return super.onMeteredNetworkUrlHook(hookedUrl, type)
            }
        }
}
