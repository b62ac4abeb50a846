/*
 * Backs the premium play screen by holding the topic parameters read from the launch bundle,
 * starting topic loading and forwarding each loaded state's view data into the sweep controller,
 * which owns the card list and current index. parseBundle must run before reloadTopic or
 * reportTopicView, since both read topicParams. Navigation and prefetch calls each launch in
 * viewModelScope, and reportTopicView saves a snapshot of the cards, page and position to the
 * repository.
 */
package com.galrator.tv.yst.ui.main.premium.play.view

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.AutoPlayCardHolder
import app.core.IntentData
import app.core.PlayRecordCacheData
import app.core.PlayUiState
import app.core.PremiumTopicUiState
import app.core.SweepFlowController
import app.core.TopicRepository
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.main.premium.play.domain.ImagePrefetcher
import com.galrator.tv.yst.ui.main.premium.play.domain.PremiumTopicLoader
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * 播放页 ViewModel：加载话题数据，管理播放位置与播放记录。
 */
class PremiumPlayViewModel(
    app: Application,
    private val mLoadTopicUseCase: PremiumTopicLoader,
    private val mHoldUseCase: SweepFlowController,
    private val mRepository: TopicRepository,
) : BaseViewModel(app) {

    private var topicParams: IntentData = IntentData()

    /**
     * onEach is lazy, so items reach the controller only while something collects cardEvents, and
     * each extra collector runs addItems again for every state.
     */
    val cardEvents: Flow<PremiumTopicUiState> = mLoadTopicUseCase.stateFlow.onEach {
        val d = it.viewData
        mHoldUseCase.addItems(d)
    }

    val holdStateFlow: SharedFlow<PlayUiState> = mHoldUseCase.sweepEvents
    val holdingFlow: SharedFlow<Boolean> = mHoldUseCase.lastPageEvents

    private val positionUseCase = ImagePrefetcher()
    val positionFlow: SharedFlow<Int> = positionUseCase.prefetchFlow

    val holdPosition: Int get() = mHoldUseCase.currentIndex

    fun getTopicParams() = topicParams

    val cardList: List<AutoPlayCardHolder> get() = mHoldUseCase.itemsView

    /**
     * Only the first cidList entry is read, and null parts become empty strings. For example, an
     * OGV or PUGV card with cardId 100 whose first entry has videoId 5, aid 7 and cid 9 gives
     * season_id 100, epid 5, avid 7 and cid 9. Any other card type gives an empty season_id and
     * epid and takes avid from playurlArgs.objectId.
     */
    fun buildTrackingParams(card: AutoPlayCard?): Map<String, String> {
        if (card == null) return emptyMap()
        val mainCid = card.autoPlay?.cidList?.getOrNull(0)
        val seasonId: String
        val epid: String
        val avid: String
        val cid: String = mainCid?.playurlArgs?.cid?.toString() ?: ""
        if (AutoPlayUtils.isOGV(card.cardType) || AutoPlayUtils.isPUGV(card.cardType)) {
            seasonId = card.cardId.toString()
            epid = mainCid?.videoId?.toString() ?: ""
            avid = mainCid?.aid?.toString() ?: ""
        } else {
            seasonId = ""
            epid = ""
            avid = mainCid?.playurlArgs?.objectId?.toString() ?: ""
        }
        return mapOf(
            "season_id" to seasonId,
            "epid" to epid,
            "avid" to avid,
            "cid" to cid,
        )
    }

    fun parseBundle(bundle: Bundle?) {
        // Replaces all parameters at once, with absent ids defaulting to -1 and from_outside to
        // false.
        topicParams = IntentData(
            topicId = BundleUtil.getLong(bundle, "topic_id", -1L),
            groupId = BundleUtil.getLong(bundle, "group_id", -1L),
            fromSpmid = BundleUtil.getString(bundle, "from_spmid"),
            fromOutside = BundleUtil.getBoolean(bundle, "from_outside", false),
            loadingIconUrl = BundleUtil.getString(bundle, "loading_icon_url", ""),
            trackId = BundleUtil.getString(bundle, "internal_track_id"),
            outAid = BundleUtil.getLong(bundle, "out_aid", -1L),
            outEpid = BundleUtil.getLong(bundle, "out_epid", -1L),
        )
    }

    fun reportTopicView() {
        // Nothing is saved while the controller holds no cards. Otherwise the record pairs the
        // loader's page index with the controller's current index.
        if (cardList.isEmpty()) return
        mRepository.saveRecord(
            topicId = topicParams.topicId,
            PlayRecordCacheData(
                items = cardList,
                pageNo = mLoadTopicUseCase.pageIndex,
                currentPlayPosition = holdPosition
            )
        )
    }

    fun selectPosition(playPosition: Int) {
        viewModelScope.launch {
            // The position doubles as the category, and an index outside cardList gives a null
            // url.
            positionUseCase.prefetchAndNotify(
                category = playPosition,
                url = cardList.getOrNull(playPosition)?.card?.horizontalUrl,
            )
        }
    }

    fun reloadTopic() {
        viewModelScope.launch {
            // Without a prior parseBundle, the ids here are the IntentData defaults.
            mLoadTopicUseCase.fetchTopics(
                topicParams.topicId,
                topicParams.groupId,
                topicParams.outAid,
                topicParams.outEpid,
            )
        }
    }

    fun holdAt(position: Int) {
        viewModelScope.launch {
            mHoldUseCase.selectIndex(position)
        }
    }

    fun startHold() {
        viewModelScope.launch {
            mHoldUseCase.next()
        }
    }

    fun stopHold() {
        viewModelScope.launch {
            mHoldUseCase.previous()
        }
    }

    companion object {

        fun newFactory(
            app: Application,
            loadUseCase: PremiumTopicLoader,
            holoUseCase: SweepFlowController,
            repository: TopicRepository,
        ) = object : ViewModelProvider.Factory {

            // Every ViewModel built by this factory shares the same loader, controller and
            // repository, and the cast assumes the requested class is PremiumPlayViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>) =
                PremiumPlayViewModel(
                    app,
                    loadUseCase,
                    holoUseCase,
                    repository,
                ) as T
        }
    }
}
