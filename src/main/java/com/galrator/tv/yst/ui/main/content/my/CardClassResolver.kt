/*
 * Maps each list item to the binder class that renders it. AutoPlayCard items branch on card type,
 * and card type 24 also branches on the first jump's type. Any other item gets
 * EntranceHistoryBinder only when it is a PlayHistory whose business is "entrance", and
 * DefaultCardBinder otherwise.
 */
package com.galrator.tv.yst.ui.main.content.my

import app.core.CardBinder25
import app.core.CardBinder28
import app.core.DefaultCardBinder
import app.core.EntranceHistoryBinder
import app.core.SchemeCardBinder
import app.core.SchemeCardViewBinder

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

import kotlin.reflect.KClass

// Picks the item binder class for a card by its card type and jump type.
internal object CardClassResolver : (Int, ICardInfo) -> KClass<out ItemViewDelegate<ICardInfo, *>> {

    /**
     * The index is ignored, so only the item decides. Example: an AutoPlayCard with card type 24
     * and no jumps has a null jump type, fails the 16 check and goes on to the PlayHistory test.
     */
    override fun invoke(index: Int, data: ICardInfo): KClass<out ItemViewDelegate<ICardInfo, *>> {
        return when (data) {
            is AutoPlayCard -> {
                when (data.cardType) {
                    28 -> CardBinder28::class
                    24 -> {
                        val jumpType = data.jumps?.firstOrNull()?.jumpType
                        if (jumpType == 16) {
                            SchemeCardBinder::class
                        } else {
                            // The safe cast yields null for a card that is not a PlayHistory, so
                            // the null-safe comparison is false and SchemeCardViewBinder is
                            // chosen.
                            val history = data as? PlayHistory
                            if (history?.business == "entrance") {
                                EntranceHistoryBinder::class
                            } else {
                                SchemeCardViewBinder::class
                            }
                        }
                    }
                    25 -> CardBinder25::class
                    else -> DefaultCardBinder::class
                }
            }
            else -> {
                val history = data as? PlayHistory
                if (history?.business == "entrance") {
                    EntranceHistoryBinder::class
                } else {
                    DefaultCardBinder::class
                }
            }
        }
    }
}
