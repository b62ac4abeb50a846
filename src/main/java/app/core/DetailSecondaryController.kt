/*
 * Detail-page secondary video controller that delegates detail, continuous-play and topic requests
 * to VideoSecondaryController, setting playMode to 2 before detail acquisition and continuous
 * play. Search context reaches requests indirectly: setDetailRequestExtra stores it, and
 * requestDetail copies searchTrace, keyword, term and keywordFrom into the caller's extra data
 * before delegating. The continuation card and its charging extension come from the inherited
 * mContinusDetail.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ChargingExt
import com.galrator.tv.yst.perf.BusinessPerfParams
import com.galrator.tv.yst.perf.IPlayerStyleController
import com.galrator.tv.yst.player.secondary.DetailApiModel
import com.galrator.tv.yst.player.secondary.IVideoPrimary
import com.galrator.tv.yst.player.secondary.VideoSecondaryController
import com.galrator.tv.yst.video.IVideoPlaySecondary

class DetailSecondaryController(primary: IVideoPrimary) : VideoSecondaryController(primary),
    IVideoPlaySecondary {

    /**
     * 暂存通过 setDetailRequestExtra 设置的搜索相关参数，在下一次 requestDetail 时合并进请求参数后清除。
     */
    private var pendingExtraData: DetailApiModel.RequestExtraData? = null
    override fun acquireDetail(videoType: String, videoId: String, extraData: DetailApiModel.RequestExtraData, params: BusinessPerfParams?, controller: IPlayerStyleController?, from: String?) {
        playMode = 2
        // Goes through this class's requestDetail override, so pending search fields are merged;
        // forceRefresh takes its default.
        requestDetail(videoType, videoId, extraData, params = params, controller = controller, from = from)
    }


    override fun requestDetail(videoType: String?, videoId: String?, data: DetailApiModel.RequestExtraData?, forceRefresh: Boolean, params: BusinessPerfParams?, controller: IPlayerStyleController?, from: String?) {
        // With null data nothing is merged or saved, so stored search fields wait for a later call
        // that has data.
        data?.let {
            //请求时合并暂存的搜索参数
            pendingExtraData?.also {nonNullExtraData ->
                it.searchTrace = nonNullExtraData.searchTrace
                it.keyword = nonNullExtraData.keyword
                it.term = nonNullExtraData.term
                it.keywordFrom = nonNullExtraData.keywordFrom
                pendingExtraData = null
            }
            saveEntryScene(it.entryScene)
        }
        super.requestDetail(videoType, videoId, data, forceRefresh, params, controller, from)
    }

    override fun secondaryContinuous(params: BusinessPerfParams?, controller: IPlayerStyleController?) {
        playMode = 2
        super.onContinuousPlay(params, controller)
    }


    override fun acquireTopic(topicId: String) {
        requestTopic(topicId)
    }

    override val continusDetail: AutoPlayCard?
        get() = mContinusDetail

    override fun requireChargingExt(): ChargingExt? {
        return mContinusDetail?.chargingExt
    }

    override fun setDetailRequestExtra(extraData: DetailApiModel.RequestExtraData) {
        // A second call before the next request replaces, not merges, the earlier fields.
        pendingExtraData = extraData
    }
}
