/*
 * Supplies the list of cards in a serial for continuous play and keeps that list on the
 * AutoPlayCard it was built for. fetchSerial either reuses a list already stored on the card or
 * loads a first page from the network, then reports the list, the current position, the title and
 * the id through onReady. As playback advances, setCurrentIndex appends further pages to that same
 * list near its end. Network calls go through fetchSerialCards, which hands back null on failure,
 * and the current card, title and id are shared between these paths.
 */
package com.galrator.tv.yst.ui.individuation.continuousplay.source

import com.bilibili.lib.config.BLConfigManager
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.SerialCardsResp
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.util.AutoPlayUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tv.danmaku.android.log.BLog

/**
 * Source for UGC (Serial) cards.
 * Handles fetching serial cards from the server and caching them.
 */
class SerialCardsSource(initialCard: AutoPlayCard) : AutoPlayCardSource {

    // We store the full AutoPlayCard to inject serialCardsMutable
    private var currentCard: AutoPlayCard? = initialCard

    /**
     * Seeded from the card's continuous-play state; serialId falls back to the card's own id, and
     * fetchSerial overwrites both on each call.
     */
    private var serialTitle: String? = initialCard.continuousPlayState?.serialTitle
    private var serialId: Long = initialCard.continuousPlayState?.serialId ?: initialCard.cardId

    /**
     * Keeps page-down requests from overlapping: it is set before the request is queued and
     * cleared in the callback, whether or not any cards came back.
     */
    private var isLoadingMore = false

    /**
     * True as soon as a list is stored, even an empty one.
     */
    override fun isReady(): Boolean = currentCard?.serialCardsMutable != null

    override fun getCards(): MutableList<AutoPlayCard>? = currentCard?.serialCardsMutable

    override fun getCardIndex(cardId: Long): Int {
        // Matches against each card's AID rather than its cardId, and returns -1 when there is no
        // list or no match.
        return getCards()?.indexOfFirst { getCardSerialId(it) == cardId } ?: -1
    }

    override fun getCardSerialId(card: AutoPlayCard?): Long {
        return AutoPlayUtils.getAID(card)
    }

    override fun getCurrentIndex(): Int {
        // Configured countdown in seconds, or 3 when it is not positive
        val countdown = BLConfigManager.getIntLatency(FEED_SERIAL_COUNTDOWN_SEC)
        return if (countdown > 0) {
            countdown
        } else {
            3
        }
    }

    override fun fetchSerial(card: AutoPlayCard, currentItemId: Long, onReady: (AutoPlayCardSource.Result) -> Unit) {
        // Update reference in case of re-fetch
        this.currentCard = card

        // A stored list is reused as it is, so no request is made and the more-up and more-down
        // flags keep their earlier values.
        val existing = card.serialCardsMutable
        if (existing != null) {
            // Already cached in the card object
            serialTitle = card.continuousPlayState?.serialTitle
            serialId = card.continuousPlayState?.serialId ?: card.cardId
            val idx = getCardIndex(currentItemId)
            onReady(AutoPlayCardSource.Result(existing, idx, serialTitle, serialId))
            return
        }

        // Not cached, fetch from network
        fetchSerialCards(card.cardId, AutoPlayUtils.getAID(card), PAGE_TO_POINT) { serialCardsResp ->
            serialId = card.cardId
            serialTitle = serialCardsResp?.serialTitle

            // A failed request leaves an empty list on the card, so isReady turns true and later
            // fetchSerial calls reuse that empty list instead of retrying.
            val list = serialCardsResp?.cards?.toMutableList() ?: mutableListOf()
            card.serialCardsMutable = list
            card.serialHasMoreDown = serialCardsResp?.hasMore == true

            val idx = list.indexOfFirst { getCardSerialId(it) == currentItemId }
            // Earlier items exist when the current item is missing, or it is first but the serial is larger than the page
            val total = serialCardsResp?.total ?: 0L
            // Example: with currentItemId 42 found at index 0, total 50 and 20 cards loaded, this
            // gives true; if 42 is found at index 3, it gives false.
            card.serialHasMoreUp = (idx < 0) || (currentItemId != 0L && idx == 0 && total > list.size)

            onReady(AutoPlayCardSource.Result(list, idx, serialTitle, serialId))
        }
    }

    override fun resolveResult(
        detail: AutoPlayCard,
        targetItemId: Long
    ): AutoPlayCardSource.Result? {
        // This source never resolves a result from a detail card and returns null for any input.
        return null
    }

    override fun getNextCard(
        currentItemId: Long,
        currentIndex: Int
    ): AutoPlayCard? {
        return super.getNextCard(currentItemId, currentIndex)
    }

    override fun getCardTitle(card: AutoPlayCard): String {
        return super.getCardTitle(card)
    }

    override fun setCurrentIndex(index: Int) {
        val cardToUpdate = currentCard ?: return
        val list = cardToUpdate.serialCardsMutable ?: return

        // Prefetching stops once the server has said there are no more pages below.
        if (!cardToUpdate.serialHasMoreDown) return

        // 预取阈值
        var gap = BLConfigManager.getInt("collection_prefetch_threshold", 3)

        val size = list.size
        // Example: with 20 cards and gap 3, index 17 triggers a fetch (20 - 17 = 3 ≤ 3), while
        // index 16 does not.
        if (size - index <= gap && !isLoadingMore) {
            val lastCard = list.lastOrNull() ?: return
            isLoadingMore = true
            // The next page is requested relative to the last loaded card's AID, and the new cards
            // are appended to the same list object that getCards returns.
            fetchSerialCards(cardToUpdate.cardId, AutoPlayUtils.getAID(lastCard), PAGE_TO_DOWN) { serialCardsResp ->
                isLoadingMore = false
                val appendList = serialCardsResp?.cards
                // A failed or empty page leaves the list and serialHasMoreDown as they are, so a
                // later call near the end tries again.
                if (serialCardsResp != null && !appendList.isNullOrEmpty()) {
                    list.addAll(appendList)
                    // Update flag on the same card instance
                    cardToUpdate.serialHasMoreDown = serialCardsResp.hasMore
                }
            }
        }
    }

    companion object {
        private const val PAGE_TO_POINT = 1
        private const val PAGE_TO_DOWN = 1

        private const val FEED_SERIAL_COUNTDOWN_SEC = "feed_serial_countdown_sec"
    }

    private fun fetchSerialCards(cardId: Long, aid: Long, page: Int, callback: (SerialCardsResp?) -> Unit) {
        try {
            val service = ServiceGenerator.createService(YstUIApiServices::class.java)
            service.getSerialCards(cardId, aid, 0, page).enqueueSafe(object : Callback<GeneralResponse<SerialCardsResp>> {
                override fun onResponse(
                    call: Call<GeneralResponse<com.galrator.tv.yst.api.SerialCardsResp>>,
                    response: Response<GeneralResponse<com.galrator.tv.yst.api.SerialCardsResp>>
                ) {
                    // Retrofit gives a null body for an unsuccessful HTTP status, so the caller
                    // then receives null.
                    callback(response.body()?.data)
                }

                override fun onFailure(
                    call: Call<GeneralResponse<com.galrator.tv.yst.api.SerialCardsResp>>,
                    t: Throwable
                ) {
                    BLog.w("UgcSerialCardsSource", "fetchSerialCards error: $t")
                    callback(null)
                }
            })
        } catch (e: Exception) {
            // An exception while building or queueing the request is also reported to the caller
            // as null.
            BLog.e("UgcSerialCardsSource", "fetchSerialCards error: $e")
            callback(null)
        }
    }
}
