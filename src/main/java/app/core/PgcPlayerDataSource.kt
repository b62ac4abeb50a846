/*
 * Feeds the player a single Video built from one season, with one playable-params entry per
 * episode. setPgcSeason must run first: it stores the season and flags, clears the cache and
 * notifies. transferVideo then builds a PlayVideo on demand, caches it by season and makes it
 * current. Later getVideo and getVideoItem calls reuse that object until the next setPgcSeason.
 */
package app.core

import com.galrator.tv.yst.api.bangumi.uniform.BangumiUniformSeason
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import tv.danmaku.android.log.BLog

class PgcPlayerDataSource(biz: BusinessType) : CommonPlayerDataSource(biz) {

    companion object {
        private const val TAG = "PgcPlayerDataSource"
    }

    /**
     * lateinit means reading season before setPgcSeason throws
     * UninitializedPropertyAccessException, including from getVideoItemCount.
     */
    private lateinit var season: BangumiUniformSeason
    private var hideDanmaku: Boolean = false
    private var home: Boolean = false
    private var autoNextProjection: Boolean = false
    private var hideBufferingViewWhenPreparing: Boolean = false
    /**
     * Cleared on every setPgcSeason, so flags changed there reach the next build instead of an
     * older cached list.
     */
    private val playVideoMap = HashMap<BangumiUniformSeason, CommonPlayerDataSource.PlayVideo>()
    private var extraInfoParam: PlayerExtraInfoParam? = PlayerExtraInfoParam()

    private fun transferVideo(): CommonPlayerDataSource.PlayVideo {
        // On a cache hit the cached object is returned without calling setCurrentPlayVideo again.
        playVideoMap[season]?.let {
            return it
        }
        val video1 = tv.danmaku.biliplayerv2.service.Video()
        video1.extra = season
        video1.id = season.seasonId
        video1.type = 11
        // mProgress already holds the scaled value from setPgcSeason.
        video1.progress = mProgress
        val playableList = ArrayList<TvPlayableParams>()
        // Requires a non-null episode list; a null list throws here. Each episode yields one
        // params entry, in list order.
        season.episodes!!.forEach { episode ->
            val tv = TvPlayableParams()
            tv.seasonId = season.seasonId
            tv.epId = episode.epid
            tv.cid = episode.cid
            tv.avid = episode.aid
            tv.epWatchRight = episode.watchRight
            tv.feeType = episode.feeType
            tv.seasonType = season.seasonType
            tv.epIndex = episode.index
            tv.copyRight = season.record
            tv.fromPage = season.fromPage
            tv.from = episode.from
            tv.protocol = season.protocol
            tv.cover = episode.cover
            tv.hideMark = episode.hideMark
            tv.totalTitle = episode.totalTitle
            tv.isPositive = episode.isPositive
            tv.epTitle = episode.longTitle
            tv.title = season.title
            tv.badgeContent = episode.badgeContent
            tv.isVertical = episode.isPortrait
            tv.mHideBreakPoint = season.mHideBreakpoint
            tv.hideDanmaku = hideDanmaku
            tv.outerAccessKey = episode.mOuterAccessKey
            // A missing userStatus counts as unpaid.
            tv.isPaid = season.userStatus?.isPaid ?: false
            tv.fnVer = 0
            tv.expectedQuality = 64
            tv.mProjectionContentType = 2
            tv.mProjectionAutoNext = autoNextProjection
            tv.biz = 2
            // When reportData is null, all three report fields stay null.
            tv.fromSpmid = reportData?.fromSpmid
            tv.spmid = reportData?.spmid
            tv.reportFrom = reportData?.from
            tv.hideBufferingViewWhenPreparing = hideBufferingViewWhenPreparing
            tv.home = home
            tv.extraInfoParam = extraInfoParam
            playableList.add(tv)
        }
        // The result is cached and made current before it is returned, so the first build is the
        // one reused later.
        return CommonPlayerDataSource.PlayVideo(video1, playableList).also {
            playVideoMap[season] = it
            setCurrentPlayVideo(it)
        }
    }

    fun setPgcSeason(data: CommonData) {
        playVideoMap.clear()
        // Progress is multiplied by 1000; e.g. 90 is stored as 90000.
        mProgress = data.progress * 1000
        // An mPlayCard of another type throws ClassCastException here, after the cache is cleared
        // and progress is set.
        season = data.mPlayCard as BangumiUniformSeason
        hideDanmaku = data.hideDanmaku
        autoNextProjection = data.autoNextProjection
        hideBufferingViewWhenPreparing = data.hideBufferingViewWhenPreparing
        home = data.home
        extraInfoParam = data.extraInfoParam
        // Called after every field is assigned, so anything it triggers reads the new season and
        // flags.
        notifyDataSetChanged(true)
        BLog.i(TAG, "setPgcSeason,videoSize:" + (data.mPlayCard as BangumiUniformSeason).episodes?.size)
    }

    override fun getVideoItem(video: tv.danmaku.biliplayerv2.service.Video, index: Int): tv.danmaku.biliplayerv2.service.Video.PlayableParams? {
        val playVideo = this.transferVideo()
        val paramsList = playVideo.paramsList
        val count = paramsList?.size ?: 0
        // An index at or past the episode count returns null; e.g. with 3 episodes, index 3 gives
        // null.
        if (index >= count) {
            return null
        }
        return playVideo.paramsList?.get(index)
    }

    override fun getVideo(page: Int): tv.danmaku.biliplayerv2.service.Video? {
        // Any non-negative page returns the same single video.
        if (page < 0) {
            return null
        }
        return this.transferVideo().video
    }

    override fun getVideoCount(): Int {
        // There is one video, and the episodes are exposed as its items.
        return 1
    }

    override fun getVideoItemCount(video: tv.danmaku.biliplayerv2.service.Video): Int {
        // Reads the season directly rather than the cached PlayVideo, and a null episode list
        // counts as 0.
        return season.episodes?.size ?: 0
    }
}
