package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.OrderInfo

/**
 * The order options of one play list. Picking an option puts the cards in the order of its card
 * ids (OrderInfo.order); cards it does not name keep their relative order after those it names.
 * The sorted cards and the option's type go to [onSorted].
 */
class OrderSwitchState(
    private val cards: List<AutoPlayCard>,
    private val orders: List<OrderInfo>?,
    private val onSorted: (List<AutoPlayCard>, Int) -> Unit
) : SortHandler {

    override fun select(type: Int) {
        val ids = orders?.firstOrNull { it.type == type }?.order ?: return
        val rank = HashMap<Long, Int>()
        ids.forEachIndexed { index, id -> rank.putIfAbsent(id, index) }
        val sorted = cards.sortedBy { rank[it.cardId] ?: Int.MAX_VALUE }
        onSorted(sorted, type)
    }
}
