/*
 * Drives a premium autoplay topic screen. It reads topic and tracking arguments from a Bundle,
 * starts topic loading, and passes each loaded topic's data to the hold use case as it flows
 * through topicStateFlow. The card list, hold count and hold events come from the hold use case,
 * while the chosen play position and its card's horizontal cover go to a playback controller.
 * parseArguments should run before loadTopic or reportPlay, because both read topicArgs, which
 * otherwise keep their defaults.
 */
package com.galrator.tv.yst.ui.premium

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class PremiumPlayViewModel(
    app: Application,
    private val mLoadTopicUseCase: LoadTopicUseCase,
    private val mHoldUseCase: HoldUseCase,
    private val mRepository: TopicRepository,
) : BaseViewModel(app) {
    /**
     * Only parseArguments replaces these; until then every field holds the TopicArgs defaults.
     */
    var topicArgs = TopicArgs()
        private set

    /**
     * The onEach step runs only while something collects this flow, so the hold use case gets
     * topic data only as long as a collector is active.
     */
    val topicStateFlow: Flow<TopicState> = mLoadTopicUseCase.topicFlow().onEach {
            mHoldUseCase.update(it.data())
        }
    val holdEventFlow = mHoldUseCase.eventFlow()
    val holdStateFlow = mHoldUseCase.stateFlow()

    private val playbackController = PlaybackController()

    val positionFlow = playbackController.positionFlow()

    /**
     * A missing topic_id or group_id becomes -1, and a missing loading_icon_url becomes an empty
     * string.
     */
    fun parseArguments(bundle: Bundle?) {
        topicArgs = TopicArgs(
            BundleUtil.getLong(bundle, "topic_id", -1),
            BundleUtil.getLong(bundle, "group_id", -1),
            BundleUtil.getString(bundle, "from_spmid"),
            BundleUtil.getBoolean(bundle, "from_outside", false),
            BundleUtil.getString(bundle, "loading_icon_url", ""),
            BundleUtil.getString(bundle, "internal_track_id"),
        )
    }

    val holdCount: Int
        get() = mHoldUseCase.count()

    val cards: List<CardItem>
        get() = mHoldUseCase.cards()

    fun loadTopic() {
        viewModelScope.launch {
            mLoadTopicUseCase.load(topicArgs.topicId, topicArgs.groupId)
        }
    }

    fun selectPosition(position: Int) {
        viewModelScope.launch {
            mHoldUseCase.select(position)
        }
    }

    fun pauseHold() {
        viewModelScope.launch {
            mHoldUseCase.pause()
        }
    }

    fun resumeHold() {
        viewModelScope.launch {
            mHoldUseCase.resume()
        }
    }

    fun updatePlayPosition(playPosition: Int) {
        viewModelScope.launch {
            // getOrNull turns an out-of-range position into a null card and a null cover instead
            // of throwing.
            val card = cards.getOrNull(playPosition)
            val cover = card?.card()?.horizontalUrl
            playbackController.updatePosition(playPosition, cover)
        }
    }

    fun reportPlay() {
        // Skips the report when the hold use case has no cards.
        if (cards.isEmpty()) return
        mRepository.report(topicArgs.topicId, PlayReportRequest(cards, mLoadTopicUseCase.topicData(), holdCount))
    }

    /**
     * Always returns all four keys unless the card is null. Other card types leave season_id and
     * epid empty and take avid from the first cid entry's objectId. OGV or PUGV cards use cardId
     * as season_id, plus the first entry's videoId and aid. Both take cid from the first entry, or
     * use an empty string.
     */
    fun buildReportParams(card: AutoPlayCard?): Map<String, String> {
        if (card == null) return emptyMap()
        val cidList = card.autoPlay?.cidList
        val cidId = cidList?.getOrNull(0)?.playurlArgs?.let { "${it.cid}" } ?: ""
        val isOgvOrPugv = AutoPlayUtils.isOGV(card.cardType) || AutoPlayUtils.isPUGV(card.cardType)
        if (!isOgvOrPugv) {
            val cidList = card.autoPlay?.cidList
            val avId = cidList?.getOrNull(0)?.playurlArgs?.let { "${it.objectId}" } ?: ""
            val params = mapOf(
                "season_id" to "",
                "epid" to "",
                "avid" to avId,
                "cid" to cidId
            )
            return params
        } else {
            val cidList = card.autoPlay?.cidList
            val epId = cidList?.getOrNull(0)?.let { "${it.videoId}" } ?: ""
            val avId = cidList?.getOrNull(0)?.let { "${it.aid}" } ?: ""
            val params = mapOf(
                "season_id" to "${card.cardId}",
                "epid" to epId,
                "avid" to avId,
                "cid" to cidId
            )
            return params
        }
    }

    companion object {
        fun newFactory(
            app: Application,
            loadUseCase: LoadTopicUseCase,
            holoUseCase: HoldUseCase,
            repository: TopicRepository,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {

                    // Builds a PremiumPlayViewModel whatever modelClass asks for, and casts it to
                    // T without a check.
                    return PremiumPlayViewModel(app, loadUseCase, holoUseCase, repository) as T
                }
            }
        }
    }
}
