/*
 * Base player data source tagged with a BusinessType. Every video query returns empty: counts are
 * zero and items are null. It also holds a preload strategy, report data, a progress value and the
 * currently playing video with its params, all set and read through plain accessors.
 */
package com.galrator.tv.yst.player.datasource

import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import tv.danmaku.biliplayerv2.cache.IMediaPreloadStrategy
import tv.danmaku.biliplayerv2.service.PlayerDataSource
import tv.danmaku.biliplayerv2.service.Video

open class CommonPlayerDataSource(val type: BusinessType) : PlayerDataSource() {
    fun getContentType(): BusinessType = type

    private var mPreloadStrategy: IMediaPreloadStrategy? = null

    override fun getPreloadStrategy(): IMediaPreloadStrategy? = mPreloadStrategy

    fun setPreloadStrategy(mPreloadStrategy: IMediaPreloadStrategy?) {
        this.mPreloadStrategy = mPreloadStrategy
    }

    /**
     * Returns 0, so the base source exposes no videos, and getVideo and getVideoItem return null
     * to match.
     */
    override fun getVideoCount(): Int = 0

    override fun getVideoItem(video: Video, index: Int): Video.PlayableParams? = null

    fun getStartVideoPosition(): Int = 0

    var reportData: CommonData.ReportData? = null

    override fun updateVideo() {
    }

    override fun getVideoItemCount(video: Video): Int = 0

    protected var mProgress: Int = 0

    private var currentPlayVideo: PlayVideo? = null

    fun getCurrentPlayVideo(): PlayVideo? = currentPlayVideo

    /**
     * Takes a non-null value, so this setter can replace the current video but cannot clear it.
     */
    fun setCurrentPlayVideo(playVideo: PlayVideo) {
        currentPlayVideo = playVideo
    }

    override fun getVideo(index: Int): Video? = null

    /**
     * Pairs a Video with its playable params; paramsList is a var, so the list can be swapped
     * while keeping the same pair.
     */
    class PlayVideo(val video: Video, var paramsList: List<TvPlayableParams>)
}
