/*
 * Keeps one season's episode card list for continuous play, caches it on the current card and
 * pages in later episodes from the server. startSession binds a session, season and episode, and
 * requestMore calls it first. requestMore then fetches the page after the last cached episode. Its
 * callback merges the new cards, updates SourceState and pushes a snapshot to the listener given
 * to fetchSerial. Each rebind or release bumps a request token so that late responses are dropped.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.source

import app.core.OgvContinuousPlayConfig
import app.core.EpisodeTitles
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.OgvCardsResp
import com.galrator.tv.yst.api.YstUIApiServices
import tv.danmaku.android.log.BLog

/** OGV 播单加载 */
class OgvCardsSource(initialCard: AutoPlayCard) : AutoPlayCardSource {
    /**
     * Ready mirrors the cached list and its has-more flag; Empty means no cards and no further
     * pages.
     */
    sealed class SourceState {
        object IdleState : SourceState()

        data class Loading(
            val sessionId: String,
            val seasonId: Long,
            val epId: Long,
            val requestToken: Long,
        ) : SourceState()

        data class Ready(
            val cards: List<AutoPlayCard>,
            val hasMore: Boolean,
        ) : SourceState()

        object EmptyState : SourceState()
        data class Failed(
            val cause: Throwable?,
        ) : SourceState()
    }

    private val catalogId: Int? = initialCard.catalog?.catalogId
    /**
     * Blank titles are skipped in this order; startSession repeats the same order when the session
     * changes.
     */
    private var serialTitle: String? = initialCard.continuousPlayState?.serialTitle?.takeIf {
        it.isNotBlank()
    } ?: initialCard.title?.takeIf { it.isNotBlank() } ?: initialCard.serialExt?.serialTitle?.takeIf {
        it.isNotBlank()
    }
    /**
     * Anchor of the last issued page request, 0 when there is none; it is reset on failure so a
     * retry can resend it.
     */
    private var lastEpId: Long = 0
    private var onSnapshot: ((AutoPlayCardSource.Result) -> Unit)? = null
    private var currentCard: AutoPlayCard = initialCard
    private var cardId: Long = initialCard.cardId
    private var videoId: Long = getCardSerialId(initialCard)
    /**
     * A null cached list means nothing has been loaded yet, which is distinct from an empty list.
     */
    private var state: SourceState =
        when {
            initialCard.ogvCardsMutable == null -> SourceState.IdleState
            initialCard.ogvCardsMutable.orEmpty().isEmpty() && !initialCard.ogvHasMoreDown -> SourceState.EmptyState
            else -> SourceState.Ready(
                cards = initialCard.ogvCardsMutable.orEmpty(),
                hasMore = initialCard.ogvHasMoreDown,
            )
        }

    private fun mergeResponse(resp: OgvCardsResp) {
        serialTitle = resp.seasonTitle.takeIf { !it.isNullOrBlank() } ?: serialTitle
        val cache = currentCard.ogvCardsMutable ?: mutableListOf()
        // Cards are deduplicated by each card's first video id, and ids of 0 or less are dropped:
        // a cache of {11,12} plus a page of {12,13,0} appends only 13.
        val seen = HashSet<Long>().apply {
            cache.forEach { add(getCardSerialId(it)) }
        }

        resp.cards.orEmpty().forEach {
            val id = getCardSerialId(it)
            if (id > 0 && seen.add(id)) cache.add(it)
        }

        currentCard.ogvCardsMutable = cache
        currentCard.ogvHasMoreDown = resp.hasMore
        // An empty page with hasMore true still counts as Ready.
        state = if (cache.isEmpty() && !resp.hasMore) {
            SourceState.EmptyState
        } else {
            SourceState.Ready(cards = cache, hasMore = resp.hasMore)
        }
    }

    private fun emitSnapshot(epId: Long) {
        if (!isReady()) return
        onSnapshot?.invoke(
            AutoPlayCardSource.Result(
                cards = getCards().orEmpty(),
                currentIndex = getCardIndex(epId),
                serialTitle = serialTitle,
                serialId = cardId,
            ),
        )
    }

    private fun fetchOgvCards(
        seasonId: Long,
        epId: Long,
        onResult: (Result<OgvCardsResp>) -> Unit,
    ) {
        try {
            val service = ServiceGenerator.createService(YstUIApiServices::class.java)
            // Errors thrown while building or enqueuing the call also reach onResult as failures.
            service.getOgvCards(seasonId, epId).enqueueSafe(OgvCardsCallback(onResult))
        } catch (e: Exception) {
            BLog.e("OgvCardsSource", "getOgvCards error: $e")
            onResult(Result.failure(e))
        }
    }

    private fun matchesRequest(
        sessionId: String,
        seasonId: Long,
        epId: Long,
        requestToken: Long,
    ): Boolean {
        // cardId and videoId hold the season and episode set by startSession; any later rebind or
        // release bumps the token and discards the result.
        return this.sessionId == sessionId &&
            cardId == seasonId &&
            videoId == epId &&
            this.requestToken == requestToken
    }

    override fun getCards(): List<AutoPlayCard>? = currentCard.ogvCardsMutable

    override fun getCurrentIndex(): Int = OgvContinuousPlayConfig.getCountdownSec()

    override fun getNextCard(cardId: Long, offset: Int): AutoPlayCard? {
        val cards = getCards() ?: return null
        val index = getCardIndex(cardId)
        // The id is compared with each card's first video id; an unknown id yields the first card,
        // and the last card yields null.
        return if (index < 0) cards.firstOrNull() else cards.getOrNull(index + 1)
    }

    override fun getCardIndex(cardId: Long): Int {
        val cards = getCards() ?: return -1
        return cards.indexOfFirst { getCardSerialId(it) == cardId }
    }

    override fun setCurrentIndex(index: Int) = Unit

    /**
     * Returns 0 whenever the first cid's video id is unavailable, and callers treat 0 as no id.
     */
    override fun getCardSerialId(card: AutoPlayCard?): Long {
        if (card == null) return 0L
        val cidList = card.autoPlay?.cidList ?: return 0L
        if (cidList.isEmpty()) return 0L
        return cidList[0]?.videoId ?: 0L
    }

    override fun resolveResult(detail: AutoPlayCard, cardId: Long): AutoPlayCardSource.Result? =
        null

    override fun isReady(): Boolean = currentCard.ogvCardsMutable != null

    override fun fetchSerial(
        card: AutoPlayCard,
        videoId: Long,
        onReady: (AutoPlayCardSource.Result) -> Unit,
    ) {
        currentCard = card
        if (card.cardId > 0) {
            cardId = card.cardId
        }
        this.videoId = videoId
        onSnapshot = onReady

        // Reports at once only when a list is cached; otherwise the listener fires after
        // requestMore merges a page.
        currentCard.ogvCardsMutable?.let { cards ->
            serialTitle = serialTitle
                ?: card.title?.takeIf { it.isNotBlank() }
                ?: card.continuousPlayState?.serialTitle?.takeIf { it.isNotBlank() }
                ?: card.serialExt?.serialTitle?.takeIf { it.isNotBlank() }

            onReady(
                AutoPlayCardSource.Result(
                    cards = cards,
                    currentIndex = cards.indexOfFirst { getCardSerialId(it) == videoId },
                    serialTitle = serialTitle,
                    serialId = cardId,
                ),
            )
        }
    }

    fun getState(): SourceState = state

    override fun getCardTitle(card: AutoPlayCard): String =
        EpisodeTitles.buildTitle(card, serialTitle, catalogId)

    fun getSerialTitle(): String? = serialTitle

    /**
     * The token bump invalidates in-flight responses; a pending Loading falls back to Idle, and
     * other states are kept.
     */
    fun release() {
        requestToken++
        sessionId = null
        onSnapshot = null
        if (state is SourceState.Loading) {
            state = SourceState.IdleState
        }
    }

    fun requestMore(
        sessionId: String,
        seasonId: Long,
        epId: Long,
        onResult: (SourceState) -> Unit,
    ): Boolean {
        startSession(sessionId, seasonId, epId)
        if (seasonId <= 0 || epId <= 0 || state is SourceState.Loading) return false
        // With no further pages the current state is reported at once; Idle still loads, since
        // nothing is cached yet.
        if (
            !currentCard.ogvHasMoreDown &&
            state !is SourceState.IdleState
        ) {
            onResult(state)
            return false
        }

        // Anchors on the last cached episode, or on epId when the list is empty or its last id is
        // 0.
        val targetEpId = getCards()?.lastOrNull()?.let(::getCardSerialId)?.takeIf { it > 0 }
            ?: epId

        // An anchor episode is not requested again after its page loaded, so repeated calls at the
        // list tail don't refetch one page.
        if (lastEpId == targetEpId) return false

        val requestToken = ++this.requestToken
        lastEpId = targetEpId
        state = SourceState.Loading(
            sessionId = sessionId,
            seasonId = seasonId,
            epId = epId,
            requestToken = requestToken,
        )

        // Results for an outdated session, episode or token are dropped without touching state.
        fetchOgvCards(seasonId, targetEpId) { result ->
            if (!matchesRequest(sessionId, seasonId, epId, requestToken)) return@fetchOgvCards
            result
                .onSuccess {
                    mergeResponse(it)
                    // The snapshot index is found by the caller's epId, not by the anchor.
                    emitSnapshot(epId)
                }
                .onFailure {
                    lastEpId = 0
                    state = SourceState.Failed(it)
                }
            onResult(state)
        }

        return true
    }

    fun shouldPreload(epId: Long, offset: Int): Boolean {
        val cards = getCards() ?: return false
        if (!currentCard.ogvHasMoreDown || cards.isEmpty()) return false
        val index = getCardIndex(epId)
        if (index < 0) return false
        // For example, with 10 cards, index 7 and offset 3: 10 - 7 = 3, which is at most 3, so
        // preload.
        return cards.size - index <= offset
    }

    private var sessionId: String? = null
    private var requestToken: Long = 0

    fun startSession(
        sessionId: String,
        cardId: Long,
        videoId: Long,
    ) {
        // Binding the first session after construction or release keeps the cached list; only a
        // replaced session id or a new season clears it.
        val sessionChanged = this.sessionId != null &&
            (this.sessionId != sessionId || this.cardId != cardId)
        val videoChanged = this.videoId != videoId
        // The same session, season and episode is a no-op, so an in-flight request stays valid.
        if (!sessionChanged && !videoChanged && this.sessionId == sessionId) return

        requestToken++
        this.sessionId = sessionId
        this.cardId = cardId
        this.videoId = videoId

        if (sessionChanged) {
            // A new session drops the cache and assumes more pages, so requestMore anchors on the
            // passed epId.
            currentCard.ogvCardsMutable = null
            currentCard.ogvHasMoreDown = true
            serialTitle = currentCard.continuousPlayState?.serialTitle?.takeIf {
                it.isNotBlank()
            } ?: currentCard.title?.takeIf { it.isNotBlank() }
                ?: currentCard.serialExt?.serialTitle?.takeIf { it.isNotBlank() }
            lastEpId = 0
            state = SourceState.IdleState
            return
        }

        // An episode change alone cancels a pending request through the token, so Loading goes
        // back to Ready or Idle.
        if (state is SourceState.Loading) {
            val cache = currentCard.ogvCardsMutable
            state = if (cache != null) {
                SourceState.Ready(cards = cache, hasMore = currentCard.ogvHasMoreDown)
            } else {
                SourceState.IdleState
            }
        }
    }
}
