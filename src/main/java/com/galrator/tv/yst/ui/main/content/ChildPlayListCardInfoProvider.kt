/*
 * Supplies card text for the child playlist: no info line or portrait for any card, and a subtitle
 * only for AutoPlayCard items whose type is OGV.
 */
package com.galrator.tv.yst.ui.main.content

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider

/**
 * Shows the subtitle only on OGV cards and hides the card label on them.
 */
class ChildPlayListCardInfoProvider : CardInfoProvider {
    override fun getCardInfo(item: ICardInfo): String? {
        return null
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return if (item is AutoPlayCard && AutoPlayUtils.isOGV(item.cardType)) {
            item.subtitle
        } else {
            null
        }
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return null
    }

    override fun showCardLabel(item: ICardInfo): Boolean {
        // The label is hidden whenever isOGV accepts the card type, and items that are not
        // AutoPlayCard pass a null type.
        return !AutoPlayUtils.isOGV((item as? AutoPlayCard)?.cardType)
    }
}
