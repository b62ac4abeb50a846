/*
 * Supplies a player with playable items built from a list of BiliVideoDetail entries.
 * updateFromData stores playback options and then calls setVideoDetails, which replaces the list
 * and clears the cache. getVideo and getVideoItem then lazily build one PlayVideo per detail, with
 * one TvPlayableParams per page, cache it, and mark it as the current play video. A Video is
 * mapped back to its detail through its id, read as the avid, so these lookups depend on how
 * BiliVideoDetail equality treats avid.
 */
package app.core

import com.galrator.tv.yst.api.video.BiliVideoDetail
import com.galrator.tv.yst.api.video.PlayerExtraInfoParam
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.galrator.tv.yst.player.facade.data.CommonData
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.Video

class UgcPlayerDataSource(businessType: BusinessType) : CommonPlayerDataSource(businessType) {
    private val videoDetails = mutableListOf<BiliVideoDetail>()
    /**
     * Keyed by detail and cleared whenever the list is replaced, so params rebuilt afterwards pick
     * up options stored by updateFromData.
     */
    private val playVideoCache = mutableMapOf<BiliVideoDetail, PlayVideo>()
    private var hideDanmaku = false
    private var autoNextProjection = false
    private var hideBufferingWhenPreparing = false
    private var home = false
    private var extraInfoParam: PlayerExtraInfoParam? = null

    /**
     * 通过 Video 查找对应的 BiliVideoDetail（video id 即 avid）
     */
    private fun findDetail(video: Video): BiliVideoDetail? {
        // Builds a probe detail with only mAvid set, and indexOf finds a stored entry only if
        // BiliVideoDetail equality matches it. A non-numeric id such as "abc" is logged and looked
        // up as avid 0.
        val key = BiliVideoDetail().apply {
            mAvid =
                try {
                    video.id.toLong()
                } catch (e: Exception) {
                    BLog.e(TAG, "video ${video.id} trans to multitype media failed cause by $e")
                    0L
                }
        }
        val index = videoDetails.indexOf(key)
        return if (index >= 0) {
            videoDetails[index]
        } else {
            null
        }
    }

    /**
     * 构建 PlayVideo
     */
    private fun getOrCreatePlayVideo(detail: BiliVideoDetail): PlayVideo {
        // A cached result is returned without calling setCurrentPlayVideo, so a detail is marked
        // current only when its PlayVideo is first built.
        val cached = playVideoCache[detail]
        if (cached != null) {
            return cached
        }
        val video = Video().apply {
            id = detail.mAvid.toString()
            type = 10
            extra = detail
            // mProgress was scaled by 1000 in updateFromData, so an incoming progress of 12
            // arrives here as 12000.
            progress = mProgress
        }
        val playableParams = ArrayList<TvPlayableParams>()
        val pageList = detail.mPageList
        // A detail without a page list yields a PlayVideo with empty params, so getVideoItem
        // returns null for every index.
        if (pageList != null) {
            for (item in pageList) {
                val tvPlayableParams = TvPlayableParams().apply {
                    avid = detail.mAvid
                    page = item.mIndex
                    tid = item.mTid
                    cid = item.mCid
                    title = detail.title
                    pageTitle = item.mTitle
                    cover = detail.mCover
                    fnVer = 0
                    expectedQuality = 64
                    from = item.mFrom
                    fromPage = detail.fromPage
                    this.pageList = pageList
                    mHideBreakPoint = detail.mHideBreakpoint
                    mProjectionContentType = 1
                    mProjectionAutoNext = autoNextProjection
                    isVertical = item.getPageIsPortrait()
                    this.hideDanmaku = hideDanmaku
                    outerAccessKey = item.mOuterAccessKey
                    biz = 1
                    // These report fields stay null when no reportData is set.
                    fromSpmid = reportData?.fromSpmid
                    spmid = reportData?.spmid
                    reportFrom = reportData?.from
                    hideBufferingViewWhenPreparing = hideBufferingWhenPreparing
                    this.home = home
                    extraInfoParam = this@UgcPlayerDataSource.extraInfoParam
                }
                playableParams.add(tvPlayableParams)
            }
        }
        // Building also makes this PlayVideo current, so a first getVideo call for any position
        // changes the current video.
        return PlayVideo(video, playableParams).also {
            playVideoCache[detail] = it
            setCurrentPlayVideo(it)
        }
    }

    /**
     * 设置内容列表
     */
    fun setVideoDetails(details: List<BiliVideoDetail>) {
        // The cache is cleared first because its keys may be details that are no longer in the
        // list.
        playVideoCache.clear()
        videoDetails.clear()
        videoDetails.addAll(details)
        notifyDataSetChanged(true)
        BLog.d(TAG, "set video count = ${videoDetails.size}")
    }

    /**
     * 根据 CommonData 设置播放内容
     */
    fun updateFromData(data: CommonData) {
        val details = mutableListOf<BiliVideoDetail>()
        // A play card of any other type makes this cast throw. The options below are stored before
        // setVideoDetails, so params built later read the new values.
        val detail = data.mPlayCard as BiliVideoDetail
        details.add(detail)
        mProgress = data.progress * 1000
        hideDanmaku = data.hideDanmaku
        autoNextProjection = data.autoNextProjection
        hideBufferingWhenPreparing = data.hideBufferingViewWhenPreparing
        home = data.home
        extraInfoParam = data.extraInfoParam
        setVideoDetails(details)
    }

    override fun getVideo(position: Int): Video? {
        // Out-of-range positions, negative ones included, return null instead of throwing.
        if (videoDetails.size > position && position >= 0) {
            return getOrCreatePlayVideo(videoDetails[position]).video
        }
        return null
    }

    override fun getVideoItem(video: Video, index: Int): Video.PlayableParams? {
        val detail = findDetail(video)
        if (detail == null) {
            return null
        }
        val playVideo = getOrCreatePlayVideo(detail)
        // An index past the page count returns null; with two pages, index 2 gives null.
        if (index >= playVideo.paramsList.size) {
            return null
        }
        return playVideo.paramsList[index]
    }

    override fun getVideoCount(): Int {
        return videoDetails.size
    }

    override fun getVideoItemCount(video: Video): Int {
        // The count comes straight from the page list, matching the one-params-per-page build, and
        // is 0 when the detail or its list is missing.
        val detail = findDetail(video) ?: return 0
        return detail.mPageList?.size ?: 0
    }

    companion object {
        private const val TAG = "UgcPlayerDataSource"
    }
}
