/*
 * Contract that supplies feed-insert request params and receives the loaded cards.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard

interface FeedInsertHandler {
    fun getInsertParams(): HashMap<String, Any>?
    fun onCardsLoaded(cards: List<AutoPlayCard>)
}
