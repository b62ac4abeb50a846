/*
 * Picks the binder class for a card. Display type 4 maps to FooterCardItemBinder, and every other
 * type maps to LargeCardItemBinder, so one adapter can host both card styles.
 */
package com.galrator.tv.yst.ui.personal

import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.FooterCardItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder
import kotlin.reflect.KClass

object CardTypeSelector : Function2<Int, ICardInfo, KClass<out ItemViewDelegate<ICardInfo, *>>> {
    override fun invoke(position: Int, data: ICardInfo): KClass<out ItemViewDelegate<ICardInfo, *>> {
        // The position argument is ignored. For example, HistoryCardInfo reports 4, so it renders
        // with the footer binder.
        return if (data.getCardDisplayType() == 4) FooterCardItemBinder::class else LargeCardItemBinder::class
    }
}
