/*
 * Applies a reordered card list to a NewHorizontalModuleView after an order switch. It reads the
 * current item and its play from the view's card store before handing the new cards to the store.
 * It then applies the order selection from that play's orderIds and the selected type, and
 * refreshes the order label. Next it writes a trace log, pushes the cards to the video list and,
 * only when there was a current item, reapplies the title.
 */
package com.galrator.tv.yst.video.unite.v2

import android.util.Log
import com.galrator.tv.yst.api.AutoPlayCard

internal class OrderSwitchInvalidator(
    private val moduleView: NewHorizontalModuleView
) : Function2<List<AutoPlayCard>, Int, Unit> {
    override fun invoke(cards: List<AutoPlayCard>, selectType: Int) {
        // Read before setCards replaces the cards, so the play and orderIds below come from the
        // item that was current before the switch.
        val currentItem = NewHorizontalModuleView.getCardStoreOf(moduleView).getCurrentItem()
        val play = currentItem?.getPlay()
        NewHorizontalModuleView.getCardStoreOf(moduleView).setCards(cards)
        // A null play passes null orderIds; the selected type is still applied.
        NewHorizontalModuleView.applyOrderSelect(moduleView, play?.orderIds, selectType)
        NewHorizontalModuleView.applyOrderSelectText(moduleView, currentItem)
        // The trace lists at most the first five card ids, so a long list does not flood the log.
        Log.w(
            "OrderSwitchTrace",
            "NewHorizontalModuleView.orderSwitchInvalidate: currentCardId=${
                NewHorizontalModuleView.getPlayCardPairOf(moduleView)?.second?.cardId
            }, selectedType=$selectType, listAfter=${cards.take(5).joinToString(transform = OrderSwitchCardIdFormatter)}, orderIdsAfter=${
                play?.orderIds?.joinToString(transform = OrderSwitchOrderFormatter)
            }, tvOrderSelectAfter=${NewHorizontalModuleView.getOrderSelectTextOf(moduleView)?.text}"
        )
        NewHorizontalModuleView.applyVideoList(moduleView, cards)
        // With no current item there is nothing to title from, so the title is left as it was.
        if (currentItem != null) {
            NewHorizontalModuleView.applyTitle(moduleView, currentItem)
        }
    }
}
