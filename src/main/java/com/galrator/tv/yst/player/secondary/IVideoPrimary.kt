/*
 * Callbacks through which a secondary controller asks the primary video to play, restore, replay
 * or switch content, or to report data. Only replayCurrentVideo has no body, so it is the one
 * member every implementer must supply. The others default to doing nothing, returning null or
 * answering false. That lets each primary override just the calls it handles.
 */
package com.galrator.tv.yst.player.secondary

import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.player.facade.data.CommonData

interface IVideoPrimary {
    fun onDetailCardSelect(
        videoType: String,
        cardId: String,
        id: Long,
        time: String?,
        type: Int?,
        params: BusinessPerfParams?
    ) {
    }

    fun playWholeVideo(
        videoDetail: AutoPlayCard,
        cidAndIndexPosition: Pair<Int, Long>?
    ) {
    }

    fun recoverPrimaryVideo(
        card: AutoPlayCard?,
        cidAndIndexPosition: Pair<Int, Long>?,
        altp: Boolean
    ) {
    }

    /**
     * Every implementer must provide this one. A caller may omit reason and channel, which then
     * default to null.
     */
    fun replayCurrentVideo(
        isSeamless: Boolean,
        reason: String? = null,
        channel: Int? = null
    )

    fun changeVideoEpisode(videoDetail: AutoPlayCard, id: Int) {
    }

    fun playWholeLive(
        videoDetail: AutoPlayCard,
        data: DetailApiModel.RequestExtraData?,
        shouldJump: Boolean
    ) {
    }

    fun responseSuccess() {
    }

    fun requestFail(response: GeneralResponse<Any>?) {
    }

    fun getReportData(): CommonData.ReportData? {
        return null
    }

    /**
     * The type is nullable, but the default getter always gives false, never null.
     */
    val isMainRecommend: Boolean?
        get() = false

    fun setUserHandle(hasHandle: Boolean) {
    }

    /**
     * Unless overridden, a primary always reports that it is not running.
     */
    fun isRunning(): Boolean = false
}
