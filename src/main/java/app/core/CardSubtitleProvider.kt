/*
 * Supplies card text to the item binder. Info and portrait are always empty and the label is
 * always hidden. The subtitle comes from the serial or UGC extension of an AutoPlayCard, chosen by
 * its card type, and from the item itself otherwise; a null result becomes an empty string.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo
import com.galrator.tv.yst.widget.itembinder.binder.CardInfoProvider

class CardSubtitleProvider : CardInfoProvider {
    override fun getCardInfo(item: ICardInfo): String? {
        return ""
    }

    override fun showCardLabel(item: ICardInfo): Boolean {
        return false
    }

    override fun getCardPortrait(item: ICardInfo): String? {
        return ""
    }

    override fun getCardSubTitle(item: ICardInfo): String? {
        return (if (item is AutoPlayCard) {
            if (AutoPlayUtils.isSerial(item.cardType)) {
                item.serialExt?.listSubtitle?.text
            } else {
                item.ugcExt?.listSubtitle?.text
            }
        } else {
            item.getCardSubTitle()
        }) ?: ""
    }

    override fun getCardCover(info: ICardInfo): String? {
        return super.getCardCover(info)
    }
}
