/*
 * Runs continuous play of a serial or collection card in the feed. startOnPlay builds or refreshes
 * the card's ContinuousPlayState and installs a source from the factory in one shared controller.
 * The resolver, switch tracker, navigator and countdown controller all wrap that same controller.
 * Source results come back through applySourceResult, which updates the state, refreshes the
 * countdown and finishes any switch that was left waiting. Outcomes go out as events on a buffered
 * shared flow that observeContinuousPlay delivers to a fragment. Two flags are shared across
 * calls: pendingSwitch marks a switch that waits on a list load, and needsRefresh allows one
 * collection reload per pass.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.engine

import app.core.AutoPlayController
import app.core.AutoPlayNavigator
import app.core.ContextHolder
import app.core.ContinuousPlayCardResolver
import app.core.ContinuousPlayConfig
import app.core.ContinuousPlayController
import app.core.ContinuousPlayCountdownController
import app.core.ContinuousPlayController2 as ContinuousPlaySwitchTracker
import app.core.PlaybackExitReason
import com.bilibili.commons.security.DigestUtils
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ContinuousPlayState
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.individuation.IndividuationFragment
import com.galrator.tv.yst.ui.individuation.continuousplay.source.AutoPlayCardSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvCardsSource
import com.galrator.tv.yst.ui.individuation.continuousplay.source.OgvContinuousPlaySource
import com.galrator.tv.yst.util.AutoPlayUtils
import java.util.Locale
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * By default only cards that AutoPlayUtils.isSerial accepts take part, and each start gets a
 * session id from createCollectionSessionId. Both defaults can be replaced through the
 * constructor.
 */
class ContinuousPlayEngine(
    private val host: AutoPlayController,
    private val sourceFactory: SourceFactory,
    private val config: ContinuousPlayConfig = ContinuousPlayConfig(),
    private val cardEligibility: (AutoPlayCard) -> Boolean = { AutoPlayUtils.isSerial(it.cardType) },
    private val sessionIdFactory: (Long) -> String = { serialId -> createCollectionSessionId(serialId) },
) {
    // startOnPlay calls this exactly once for each eligible card it starts. The returned source
    // then becomes currentSource.
    interface SourceFactory {
        fun sourceFor(card: AutoPlayCard): AutoPlayCardSource
    }

    // Every emit in this class uses tryEmit and ignores the result. An event emitted while no
    // collector is active, or while the four-slot buffer is full, is therefore not delivered.
    private val effects = MutableSharedFlow<ContinuousPlayEvent>(extraBufferCapacity = 4)
    private val effectsFlow: SharedFlow<ContinuousPlayEvent> = effects.asSharedFlow()

    // The controller's own events go into the same flow as this class's events, so one collector
    // sees both.
    private val stateHolder: ContinuousPlayController =
        ContinuousPlayController(host, config) { event -> effects.tryEmit(event) }

    // The resolver, tracker, navigator and countdown controller all read the state and source
    // through stateHolder, so they see the same state and source.
    private val cardProvider = ContinuousPlayCardResolver(stateHolder)
    private val switchTracker = ContinuousPlaySwitchTracker(stateHolder)
    private val switcher = AutoPlayNavigator(
        ctx = stateHolder,
        prefetch = switchTracker,
        onOgvSwitched = { onOgvSwitched() },
    )

    private val reporter = ContextHolder(stateHolder)

    // Callbacks compare this with `!==` to drop results that arrive after another source was
    // installed.
    val currentSource: AutoPlayCardSource?
        get() = stateHolder.getSource()

    val playState: ContinuousPlayState?
        get() = stateHolder.getContinuousPlayState()

    private val feedController = ContinuousPlayCountdownController(stateHolder)

    // Set while a switch waits for the OGV list to load. switchIfPending clears it, and so do
    // startOnPlay, exitToFeed and a failed reload.
    private var pendingSwitch = false
    // Allows one reloadCollection per crossing of the progress threshold. Falling back below the
    // threshold re-arms it, as do startOnPlay, exitToFeed, onOgvSwitched and markOgvStateReady.
    private var needsRefresh = true

    fun hasPlayState(): Boolean = playState != null

    fun getEffects(): SharedFlow<ContinuousPlayEvent> = effectsFlow

    fun getPendingCard(): AutoPlayCard? = cardProvider.getCurrentCard()

    fun findNextCard(card: AutoPlayCard): AutoPlayCard? = cardProvider.getNextCard(card)
    // applySourceResult and the preload callback call this after every source update, so the
    // countdown shows the newly resolved next card.
    fun refreshFeedCards() {
        feedController.showNextCountdown()
    }

    // The player sorted its play list (EVENT_SERIAL_PLAY_LIST_SORTED), so the next card is looked up again.
    fun resetFeedCards() = refreshFeedCards()

    // The collection card's play list was refreshed by the control card helper.
    fun onCardUpdated(card: AutoPlayCard) = updateCardFromBangumiDetail(card)

    // An episode view request failed: a timeout exits to the feed first (see handlePlaybackError).
    fun notifyPlaybackEnd(timeout: Boolean, switchForward: Boolean) = handlePlaybackError(timeout, switchForward)

    /**
     * Collects the events until the calling scope ends. Switch events are only reported, since
     * the fragment's playNext/playPrev/onPlayNext that led to them move the feed themselves;
     * a fallback moves the feed one card in its direction.
     */
    suspend fun observeContinuousPlay(fragment: IndividuationFragment) {
        // collect suspends until the calling coroutine is cancelled. Both switch events report
        // only the collection id, title and play index, and their other fields are not read here.
        effectsFlow.collect { event ->
            when (event) {
                is ContinuousPlayEvent.SwitchToRecommendNext ->
                    fragment.reportCollectionPlay(event.collectionId, event.collectionTitle, event.playIndex)
                is ContinuousPlayEvent.SwitchToRecommendPrev ->
                    fragment.reportCollectionPlay(event.collectionId, event.collectionTitle, event.playIndex)
                is ContinuousPlayEvent.FallbackOnError ->
                    if (event.isForward) fragment.playNext(null) else fragment.playPrev(null)
                is ContinuousPlayEvent.FallbackOnTimeout ->
                    if (event.isForward) fragment.playNext(null) else fragment.playPrev(null)
                is ContinuousPlayEvent.ShowToast -> TvToastHelper.showToastShort(fragment.context, event.message)
                ContinuousPlayEvent.NoOpEvent -> Unit
            }
        }
    }

    // This has an effect only when the current source is an OgvCardsSource in IdleState. It
    // re-arms the reload for updateSourceOnProgress.
    fun markOgvStateReady() {
        val source = currentSource as? OgvCardsSource ?: return
        if (source.getState() is OgvCardsSource.SourceState.IdleState) {
            needsRefresh = true
        }
    }

    // Returns false and changes nothing for an ineligible card. Otherwise the previous
    // OgvCardsSource is released before a new source is taken from the factory.
    fun startOnPlay(card: AutoPlayCard, isResume: Boolean): Boolean {
        if (!cardEligibility(card)) return false
        currentSource?.let { if (it is OgvCardsSource) it.release() }
        val source = sourceFactory.sourceFor(card)

        val isOgv = AutoPlayUtils.isOGV(card.cardType)
        // Read before the block below, which always leaves continuousPlayState non-null.
        val hadState = card.continuousPlayState != null

        // For a card without state: OGV cards take the season ids from the card id and the episode
        // ids from the source's serial id, while other cards leave these at 0. The play index
        // starts at 1 for OGV and at 0 otherwise.
        if (card.continuousPlayState == null) {
            val currentAid = AutoPlayUtils.getAID(card)
            val itemId = source.getCardSerialId(card)
            card.continuousPlayState = ContinuousPlayState(
                serialId = card.cardId,
                sourceSeasonId = if (isOgv) card.cardId else 0L,
                sourceEpId = if (isOgv) itemId else 0L,
                currentSeasonId = if (isOgv) card.cardId else 0L,
                currentEpIndex = 0,
                currentAid = currentAid,
                currentItemId = itemId,
                currentCid = card.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid ?: 0L,
                serialTitle = card.serialExt?.serialTitle,
                collectionSessionId = sessionIdFactory(card.cardId),
                collectionPlayIndex = if (isOgv) 1 else 0,
                serialCardType = card.cardType,
            )
        } else {
            // Existing state gets a fresh session id and play index on each start, and its exit
            // type is cleared.
            val state = card.continuousPlayState!!
            state.collectionSessionId = sessionIdFactory(card.cardId)
            state.collectionPlayIndex = if (isOgv) 1 else 0
            state.collectionExitType = null
            // A fresh OGV start re-seeds the state from the card. applyCardToState keeps
            // sourceEpId when it is already positive.
            if (isOgv && !isResume) {
                applyCardToState(state, card, source)
            } else if (isOgv) {
                // An OGV resume only fills missing source ids. For example, sourceSeasonId 0 with
                // currentSeasonId 0 and card id 42 gives 42.
                if (state.sourceSeasonId <= 0) state.sourceSeasonId = state.currentSeasonId.takeIf { it > 0 } ?: card.cardId
                if (state.sourceEpId <= 0) state.sourceEpId = state.currentItemId
                state.sourcePosition = card.feedDisplayPos ?: state.sourcePosition
                state.lastSwitchType = null
            }
        }

        // OGV sourcePosition is reset to the feed position, or 0 when that is null, unless a card
        // that already had state resumes. In that case the branch above has already set it.
        if (isOgv && !(isResume && hadState)) {
            card.continuousPlayState!!.sourcePosition = card.feedDisplayPos ?: 0
        }

        // The source is installed only after the state is complete.
        stateHolder.setSource(source)
        // Only this source type cancels a running countdown on start.
        if (source is OgvContinuousPlaySource) {
            feedController.cancelCountdown()
        }
        pendingSwitch = false
        needsRefresh = true
        return true
    }

    // Maps the reason to an exit-type label. Reasons not listed, such as EXTERNAL_RESET, store
    // null. With no play state the label is skipped, but the flags, countdown and host are still
    // updated.
    fun exitToFeed(reason: PlaybackExitReason) {
        playState?.collectionExitType = when (reason) {
            PlaybackExitReason.USER_MANUAL_DOWN -> "manual_down_to_feed"
            PlaybackExitReason.USER_MANUAL_UP_AT_FIRST -> "manual_up_to_feed"
            PlaybackExitReason.COLLECTION_FINISHED -> "auto_complete_to_feed"
            PlaybackExitReason.LIST_LOAD_FAILED -> if (currentSource is OgvCardsSource) "relation_error_to_feed" else "play_error_to_feed"
            PlaybackExitReason.EP_PLAY_FAILED -> "play_error_to_feed"
            PlaybackExitReason.DISLIKE_AUTHOR -> "dislike_author_to_feed"
            PlaybackExitReason.USER_CLICK_OTHER -> "click_other_feed_card"
            else -> null
        }
        pendingSwitch = false
        needsRefresh = true
        feedController.cancelCountdown()
        host.setListener(reason)
    }

    // Acts only in full screen with state and a source. It returns true when it started a switch
    // or left one pending. It returns false when it exited to the feed or could do nothing.
    fun handleBack(): Boolean {
        if (!host.isFullScreen()) return false
        val state = playState ?: return false
        val source = currentSource ?: return false
        val nextEligible = cardProvider.getCurrentCard()

        return when {
            nextEligible != null -> {
                state.lastSwitchType = "auto"
                switcher.playEpisode(nextEligible, isUserAction = false, isAutoTrigger = true)
                true
            }
            source is OgvCardsSource -> {
                val sourceState = source.getState()
                when (sourceState) {
                    is OgvCardsSource.SourceState.IdleState -> {
                        pendingSwitch = true
                        if (!reloadCollection(source, state)) {
                            pendingSwitch = false
                            exitToFeed(PlaybackExitReason.LIST_LOAD_FAILED)
                            false
                        } else {
                            true
                        }
                    }
                    is OgvCardsSource.SourceState.Loading -> {
                        pendingSwitch = true
                        true
                    }
                    is OgvCardsSource.SourceState.Failed -> {
                        exitToFeed(PlaybackExitReason.LIST_LOAD_FAILED)
                        false
                    }
                    is OgvCardsSource.SourceState.Ready,
                    OgvCardsSource.SourceState.EmptyState -> finishCollection(state)
                }
            }
            // This source type exits rather than waits when it is not ready.
            source is OgvContinuousPlaySource && !source.isReady() -> {
                exitToFeed(PlaybackExitReason.LIST_LOAD_FAILED)
                false
            }
            // Any other source that is not ready leaves the switch pending.
            !source.isReady() -> {
                pendingSwitch = true
                true
            }
            else -> finishCollection(state)
        }
    }

    // Unlike handleBack, this never waits for a load. With no next card it exits using
    // EXTERNAL_RESET, which leaves the exit type null.
    fun playNextInList(): Boolean {
        if (!host.isFullScreen()) return false
        val state = playState ?: return false
        val current = cardProvider.getCurrentCard()
        if (current == null) {
            exitToFeed(PlaybackExitReason.EXTERNAL_RESET)
            return false
        }
        state.lastSwitchType = "auto"
        switcher.playEpisode(current, isUserAction = false, isAutoTrigger = true)
        return true
    }

    // A timeout exits first with EP_PLAY_FAILED and then asks the collector to move the feed. A
    // plain error only requests the move and keeps the collection state.
    fun handlePlaybackError(shouldExit: Boolean, switchForward: Boolean) {
        if (shouldExit) {
            exitToFeed(PlaybackExitReason.EP_PLAY_FAILED)
            effects.tryEmit(ContinuousPlayEvent.FallbackOnTimeout(isForward = switchForward))
        } else {
            effects.tryEmit(ContinuousPlayEvent.FallbackOnError(switchForward))
        }
    }

    // The fields are read before exitToFeed so the event carries the values held before the exit.
    // The call returns true whenever full screen and state exist.
    fun playNextManually(): Boolean {
        if (!host.isFullScreen()) return false
        val state = playState ?: return false
        val serialId = state.serialId
        val title = state.serialTitle
        val sessionId = state.collectionSessionId
        val playIndex = state.collectionPlayIndex
        exitToFeed(PlaybackExitReason.USER_MANUAL_DOWN)
        effects.tryEmit(
            ContinuousPlayEvent.SwitchToRecommendNext(
                collectionId = serialId,
                collectionTitle = title,
                switchType = "manual",
                targetDirection = "next",
                sessionId = sessionId,
                playIndex = playIndex,
                exitType = "manual_down_to_feed",
            )
        )
        return true
    }

    fun playPreviousManually(): Boolean {
        if (!host.isFullScreen()) return false
        val state = playState ?: return false
        val serialId = state.serialId
        val title = state.serialTitle
        val sessionId = state.collectionSessionId
        val playIndex = state.collectionPlayIndex
        exitToFeed(PlaybackExitReason.USER_MANUAL_UP_AT_FIRST)
        effects.tryEmit(
            ContinuousPlayEvent.SwitchToRecommendPrev(
                collectionId = serialId,
                collectionTitle = title,
                switchType = "manual",
                targetDirection = "previous",
                sessionId = sessionId,
                playIndex = playIndex,
                exitType = "manual_up_to_feed",
            )
        )
        return true
    }

    // Acts only for an OgvCardsSource in IdleState with positive progress and a threshold from 1
    // to 100.
    fun updateSourceOnProgress(position: Int, duration: Int, threshold: Int) {
        val source = currentSource as? OgvCardsSource ?: return
        if (source.getState() !is OgvCardsSource.SourceState.IdleState) return
        if (duration <= 0 || position <= 0 || threshold !in 1..100) return
        // Reload once per pass after playback crosses the threshold percentage
        val nearEnd = position.toLong() * 100 >= duration.toLong() * threshold
        if (!nearEnd) {
            needsRefresh = true
            return
        }
        if (!needsRefresh) return
        needsRefresh = false
        val state = playState ?: return
        reloadCollection(source, state)
    }

    // For sources other than OgvContinuousPlaySource, a detail for a different item is ignored. A
    // null resolveResult is ignored for every source.
    fun updateCardFromBangumiDetail(videoDetail: AutoPlayCard) {
        val state = playState ?: return
        val source = currentSource ?: return
        if (source !is OgvContinuousPlaySource && state.currentItemId != source.getCardSerialId(videoDetail)) return
        val result = source.resolveResult(videoDetail, state.currentItemId) ?: return
        applySourceResult(source, state, result)
    }

    // Needs the card's state, an eligible card and an installed source. An OgvCardsSource session
    // is started with serialId as its season before the serial is fetched.
    fun initSourceForPlayingCard(card: AutoPlayCard) {
        val state = card.continuousPlayState ?: return
        if (!cardEligibility(card)) return
        val source = currentSource ?: return
        if (source is OgvCardsSource) {
            source.startSession(state.collectionSessionId ?: "", state.serialId, state.currentItemId)
        }
        source.fetchSerial(card, state.currentItemId) { result ->
            applySourceResult(source, state, result)
        }
    }


    // Preloads only when the source's shouldPreload agrees for the configured threshold. The
    // callback is dropped if the state, source, session, season or item changed after the request.
    private fun syncOgvSource(source: AutoPlayCardSource, state: ContinuousPlayState) {
        val ogvSource = source as? OgvCardsSource ?: return
        if (!ogvSource.shouldPreload(state.currentItemId, config.prefetchThreshold)) return
        val sessionId = state.collectionSessionId ?: ""
        val seasonId = state.currentSeasonId
        val epId = state.currentItemId
        ogvSource.requestMore(sessionId, seasonId, epId) {
            val latest = playState ?: return@requestMore
            if (currentSource !== ogvSource) return@requestMore
            if ((latest.collectionSessionId ?: "") != sessionId ||
                latest.currentSeasonId != seasonId ||
                latest.currentItemId != epId
            ) {
                return@requestMore
            }
            latest.serialTitle = ogvSource.getSerialTitle() ?: latest.serialTitle
            // The source's current index is copied into countdownSec, as applySourceResult does.
            latest.countdownSec = ogvSource.getCurrentIndex()
            refreshFeedCards()
        }
    }

    // The season falls back to serialId when currentSeasonId is not positive. The return value is
    // requestMore's own result, which handleBack uses to undo its pending flag.
    private fun reloadCollection(source: OgvCardsSource, state: ContinuousPlayState): Boolean {
        val sessionId = state.collectionSessionId ?: ""
        val seasonId = state.currentSeasonId.takeIf { it > 0 } ?: state.serialId
        val epId = state.currentItemId
        return source.requestMore(sessionId, seasonId, epId) { stateResult ->
            val latest = playState ?: return@requestMore
            if (currentSource !== source) return@requestMore
            if ((latest.collectionSessionId ?: "") != sessionId) return@requestMore
            if (latest.currentItemId != epId) return@requestMore
            // Only a failure that still has a pending switch exits. Other results are not acted on
            // in this callback.
            if (stateResult is OgvCardsSource.SourceState.Failed && pendingSwitch) {
                pendingSwitch = false
                exitToFeed(PlaybackExitReason.LIST_LOAD_FAILED)
                effects.tryEmit(ContinuousPlayEvent.NoOpEvent)
            }
        }
    }

    // Re-seeds the state from the card. For example, sourceEpId 0 takes the source's serial id,
    // and an index of -1 from getCardIndex becomes 0. The title, cover and last switch type are
    // cleared.
    private fun applyCardToState(state: ContinuousPlayState, card: AutoPlayCard, source: AutoPlayCardSource) {
        val sourceEpId = if (state.sourceEpId > 0) state.sourceEpId else source.getCardSerialId(card)
        state.serialId = card.cardId
        state.sourceSeasonId = card.cardId
        state.sourceEpId = sourceEpId
        state.currentSeasonId = card.cardId
        state.currentEpIndex = source.getCardIndex(sourceEpId).takeIf { it >= 0 } ?: 0
        state.currentAid = AutoPlayUtils.getAID(card)
        state.currentItemId = sourceEpId
        state.currentCid = card.autoPlay?.cidList?.firstOrNull()?.playurlArgs?.cid ?: 0L
        state.currentTitle = null
        state.currentCoverUrl = null
        state.lastSwitchType = null
        state.serialCardType = card.cardType
    }

    // The flag is cleared before acting so a pending switch runs at most once. If no next card
    // exists, the collection finishes instead.
    private fun switchIfPending() {
        if (!pendingSwitch) return
        pendingSwitch = false
        val state = playState ?: return
        val next = cardProvider.getCurrentCard()
        if (next == null) {
            finishCollection(state)
            effects.tryEmit(ContinuousPlayEvent.NoOpEvent)
        } else {
            state.lastSwitchType = "auto"
            switcher.playEpisode(next, isUserAction = false, isAutoTrigger = true)
        }
    }

    // Updates the state, then refreshes the countdown, then completes any pending switch. This
    // order lets the resolver see the new index before a card is chosen.
    private fun applySourceResult(source: AutoPlayCardSource, state: ContinuousPlayState, result: AutoPlayCardSource.Result) {
        state.serialId = result.serialId
        // Both OGV source types replace the title with any non-null result. Other sources only
        // fill a title that is null or empty.
        if (source is OgvCardsSource || source is OgvContinuousPlaySource) {
            state.serialTitle = result.serialTitle ?: state.serialTitle
        } else if (state.serialTitle.isNullOrEmpty()) {
            state.serialTitle = result.serialTitle
        }
        state.countdownSec = source.getCurrentIndex()
        state.currentEpIndex = result.currentIndex
        refreshFeedCards()
        switchIfPending()
    }

    // Always returns false, so handleBack reports that no switch took place.
    private fun finishCollection(state: ContinuousPlayState): Boolean {
        val serialId = state.serialId
        val title = state.serialTitle
        val sessionId = state.collectionSessionId
        val playIndex = state.collectionPlayIndex
        exitToFeed(PlaybackExitReason.COLLECTION_FINISHED)
        effects.tryEmit(
            ContinuousPlayEvent.SwitchToRecommendNext(
                collectionId = serialId,
                collectionTitle = title,
                switchType = "auto",
                targetDirection = "next",
                sessionId = sessionId,
                playIndex = playIndex,
                exitType = "auto_complete_to_feed",
            )
        )
        return false
    }

    // The navigator calls this after an OGV switch. It restarts the source session at the new
    // season and item, re-arms the reload, and may start a preload.
    private fun onOgvSwitched() {
        val state = playState ?: return
        val source = currentSource ?: return
        needsRefresh = true
        if (source is OgvCardsSource) {
            source.startSession(state.collectionSessionId ?: "", state.currentSeasonId, state.currentItemId)
        }
        syncOgvSource(source, state)
    }

    companion object {
        // SHA-1 of buvid, serial id, time and a random suffix; falls back to the raw lower-cased text
        private fun createCollectionSessionId(seed: Long): String {
            // The current time and a random int from 0 to 999999 make each call differ, so every
            // startOnPlay opens a new session id.
            val raw = TvUtils.getBuvid() + seed + System.currentTimeMillis() +
                (Math.random() * 1_000_000).toInt()
            return DigestUtils.signSHA1(raw) ?: raw.lowercase(Locale.ROOT)
        }
    }

}
