/*
 * A player data source that offers exactly one video with one playable item, built from a single
 * URL and the projection fields set on this object. transferVideo builds that item the first time
 * it is needed, stores it in mVideo and registers it with the base class through
 * setCurrentPlayVideo. getVideoItem then copies the current report data onto the item and keeps it
 * in mCurrentPlayableParams. Set the fields before the first getVideo or getVideoItem call,
 * because later changes are not copied into the stored item.
 */
package com.vallevan.projection

import androidx.annotation.Keep
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.data.BusinessType
import com.vallevan.projection.dlna.DLNAProjectionHandler
import tv.danmaku.biliplayerv2.service.Video

@Keep
class SimpleUrlDataSource constructor(
    val businessType: BusinessType,
    val url: String
) : CommonPlayerDataSource(businessType) {
    /**
     * 视频标题
     */
    var title: String = ""

    var aid: Long = 0

    var cid: Long = 0

    var seasonId: Long = 0

    var epId: Long = 0

    var roomId: Long = 0

    /**
     * 自动连播
     */
    var autoNext: Boolean = false

    /**
     * 视频内容类型
     */
    var contentType: Int = -1

    var isOpen: Boolean? = null

    var bizSessionId = ""

    var mobileVersion = 0

    var seekTs: Int = 0

    var nvaLink: DLNAProjectionHandler.NvaLink? = null

    var from: String = ""

    var danmakuSwitchSave: Boolean? = null

    var mobileAccessKey: String? = null

    var listType: Int? = null

    var bizId: Long? = null

    var oid: Long? = null

    var desc: Int? = null

    var direction: Boolean? = null

    var bvid: String? = null

    var withCurrent: Boolean? = null

    var sortField: Int? = null

    var offset: Int? = null

    var otype: Int? = null

    var startKey: String? = null

    var sessionId: String = ""

    var deviceName: String? = null

    var userDesireQn: Int = -1

    var userDesireSpeed: Float? = null

    var accessCode: String? = null

    var isSimpleUrl: Boolean = false
    var proj_type: Int? = 1
    var buriedData: DLNAProjectionHandler.BuriedData? = null

    /**
     * Built on the first transferVideo call; holds the single video and its one-element params
     * list.
     */
    private var mVideo: CommonPlayerDataSource.PlayVideo? = null
    /**
     * The last item returned by getVideoItem, compared by equality so the report data is not
     * applied again.
     */
    private var mCurrentPlayableParams: Video.PlayableParams? = null

    /**
     * 转换一下
     */
    private fun transferVideo(): CommonPlayerDataSource.PlayVideo {
        // Once built, the stored result is returned as is, so later field changes never reach the
        // params.
        mVideo?.let {
            return it
        }
        val video = Video()
        video.type = 10
        val tpList = ArrayList<TvPlayableParams>()
        val tp = TvPlayableParams()
        tp.outerAccessKey = mobileAccessKey
        tp.mobileAccessCode = accessCode
        tp.simpleUrl = url
        tp.pageTitle = title
        tp.from = "dlna_projection"
        tp.avid = aid
        // A positive roomId takes the cid slot: with roomId 5 and cid 9, cid becomes 5; with
        // roomId 0, it stays 9.
        tp.cid = if (roomId > 0) {
            roomId
        } else {
            cid
        }
        tp.seasonId = seasonId.toString()
        tp.epId = epId
        tp.roomId = roomId
        tp.spmid = this.reportData?.spmid
        tp.fromSpmid = this.reportData?.fromSpmid
        tp.reportFrom = this.reportData?.from
        tp.mProjectionAutoNext = autoNext
        tp.setProjectionSimpleUrl(isSimpleUrl)
        // The content type comes from businessType, not from the contentType field; any business
        // type not listed maps to 21.
        tp.mProjectionContentType = when (businessType) {
            BusinessType.TYPE_PROJECTION_UGC -> 1
            BusinessType.TYPE_PROJECTION_PGC -> 2
            BusinessType.TYPE_PROJECTION_PUGV -> 3
            BusinessType.TYPE_PROJECTION_LIVE -> 4
            else -> 21
        }
        // biz takes the same value as the content type just computed.
        tp.biz = tp.mProjectionContentType
        tpList.add(tp)
        val videoPlay = CommonPlayerDataSource.PlayVideo(video, tpList)
        // Registers the built video with the base class as the current one.
        setCurrentPlayVideo(videoPlay)
        mVideo = videoPlay
        return videoPlay
    }

    /**
     * Always 1, to match the single video that transferVideo builds.
     */
    override fun getVideoCount(): Int {
        return 1
    }

    override fun getVideo(index: Int): Video {
        return transferVideo().video
    }

    /**
     * Always 1, to match the one-element params list.
     */
    override fun getVideoItemCount(video: Video): Int {
        return 1
    }

    override fun getVideoItem(video: Video, index: Int): Video.PlayableParams? {
        val playVideo = transferVideo()
        // An index past the one-element list returns null; for example, index 1 gives null.
        if (index >= playVideo.paramsList.size) {
            return null
        }

        // A repeat call for the same item skips copying the report data again.
        if (mCurrentPlayableParams == playVideo.paramsList[index]) {
            return mCurrentPlayableParams
        }

        mCurrentPlayableParams = playVideo.paramsList.get(index)?.apply {
            this.fromSpmid = this@SimpleUrlDataSource.reportData?.fromSpmid
            this.spmid = this@SimpleUrlDataSource.reportData?.spmid
            // autoPlay from the report data is parsed as an integer; a missing or non-numeric
            // value leaves the existing autoPlay unchanged.
            this.autoPlay = this@SimpleUrlDataSource.reportData?.autoPlay?.toIntOrNull() ?: this.autoPlay
            // perfParams is kept only if it is a BusinessPerfParams; any other value, or none,
            // sets null.
            this.businessPerfParams = this@SimpleUrlDataSource.reportData?.perfParams as? BusinessPerfParams
        }
        return mCurrentPlayableParams
    }

    /**
     * Lists most fields for logging; roomId, bizSessionId, accessCode, buriedData, the stored
     * video and several others are left out.
     */
    override fun toString(): String {
        return "SimpleUrlDataSource(businessType=$businessType, url='$url', title='$title', aid=$aid, cid=$cid, seasonId=$seasonId, epId=$epId, autoNext=$autoNext, contentType=$contentType, isOpen=$isOpen, sessionId='$sessionId', mobileVersion=$mobileVersion, seekTs=$seekTs, nvaLink=$nvaLink, from='$from', danmakuSwitchSave=$danmakuSwitchSave, mobileAccessKey=$mobileAccessKey, listType=$listType, bizId=$bizId, oid=$oid, desc=$desc, direction=$direction, bvid=$bvid, withCurrent=$withCurrent, sortField=$sortField, offset=$offset, otype=$otype)"
    }
}
