/*
 * Maps a card of the my tab list to the item binder class that renders it, starting from
 * MyTabCardItemBinder as the default. For AutoPlayCard items the choice depends on the card type,
 * and for type 24 also on the first jump and the business field. Other cards switch to the wide
 * binder only when they are a PlayHistory whose business is "entrance".
 */
package com.galrator.tv.yst.ui.main.content.my

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import kotlin.jvm.functions.Function2
import kotlin.reflect.KClass

/**
 * Picks the item binder class for a card of the my tab list.
 */
object MyTabCardBinderSelector :
    Function2<Int, ICardInfo, KClass<out ItemViewDelegate<ICardInfo, *>>> {
    /**
     * The position i is never read, so only the card decides the binder.
     */
    override fun invoke(i: Int, info: ICardInfo): KClass<out ItemViewDelegate<ICardInfo, *>> {
        var binderClazz: KClass<out ItemViewDelegate<ICardInfo, *>> = MyTabCardItemBinder::class
        if (info is AutoPlayCard) {
            when (info.cardType) {
                // Card type 24 checks in order. A first jump of type 16 gives the narrow binder.
                // Otherwise, a card that is not a PlayHistory, or whose business is not
                // "entrance", gets the favourite binder. A missing jump list counts as not 16.
                24 -> {
                    val jumpType = info.jumps?.firstOrNull()?.jumpType
                    if (jumpType == 16) {
                        binderClazz = SchemeCardItemBinderForNarrow::class
                    } else if ((info as? PlayHistory)?.business != "entrance") {
                        binderClazz = SchemeCardItemBinderForFavourite::class
                    } else {
                        binderClazz = SchemeCardItemBinderForWide::class
                    }
                }

                25 -> {
                    binderClazz = TitleItemBinder::class
                }

                28 -> {
                    binderClazz = SchemeCardItemBinderForLogin::class
                }
            }
        } else {
            if ((info as? PlayHistory)?.business == "entrance") {
                binderClazz = SchemeCardItemBinderForWide::class
            }
        }
        return binderClazz
    }
}
