/*
 * Card model that hands most ICardInfo getters to its optional card, returning null when no card
 * is set, and always reports display type 2. The fields size and position place the item in its
 * list. Items of type 1 are laid out as a grid of four per row. Items of any other type count as
 * being in the first row, the last row, and at the start and end of every row.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.BadgeContent
import com.galrator.tv.yst.api.LabelType3
import com.galrator.tv.yst.ui.topic.BangumiFollow
import com.galrator.tv.yst.ui.topic.Button
import com.galrator.tv.yst.widget.itembinder.bean.FeedCardInfoOptimize169Group
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

class DisplayItem : ICardInfo {
    var type = 0
    var id = 0L
    var card: AutoPlayCard? = null
    var cardList: MutableList<AutoPlayCard>? = null
    var title: String? = null
    var description: String? = null
    var button: Button? = null
    var subtitle: String? = null
    var name: String? = null
    var sequence = 0L
    var page = 1
    var hasMore = false

    var size = 0
    var position = 0
    /**
     * Counts the items after this one. With size 10 and position 9 it is 0.
     */
    val remaining: Int
        get() {
            return size - 1 - position
        }

    var follow: BangumiFollow? = null

    override fun getCardCover(): String? {
        return card?.getCardCover()
    }

    override fun getCardPortrait(): String? {
        return card?.getCardPortrait()
    }

    override fun getCardTitle(): String? {
        return card?.getCardTitle()
    }

    override fun getCardDisplayType(): Int {
        return 2
    }

    override fun getCardSubTitle(): String? {
        return card?.getCardSubTitle()
    }

    override fun getCardInfo(): String? {
        return card?.getCardInfo()
    }

    override fun getCardExtra(): Map<String, String>? {
        return card?.getCardExtra()
    }

    override fun getBadge(): BadgeContent? {
        return card?.getBadge()
    }

    override fun getCornerMarkUrl(): String? {
        return card?.getCornerMarkUrl()
    }

    override fun getType3Label(): LabelType3? {
        return null
    }

    // The row checks below treat type 1 items as a grid of four per row
    fun isInFirstRow() = type != 1 || position < 4

    val isRowStart: Boolean
        get() = type != 1 || position % 4 == 0

    /**
     * The last item also ends a row when that row is short. With size 10, position 9 gives 9 % 4 =
     * 1, but it equals size - 1.
     */
    val isRowEnd: Boolean
        get() = type != 1 || position % 4 == 3 || position == size - 1

    /**
     * Compares this item's 1-based row with the total row count. With size 10, position 8 gives 12
     * / 4 = 3 and 13 / 4 = 3, so true. Position 7 gives row 2, so false.
     */
    val isInLastRow: Boolean
        get() = type != 1 || (position + 4) / 4 == (size + 3) / 4

    override fun get169FeedCardGroup(): FeedCardInfoOptimize169Group? {
        return null
    }

    override fun toString(): String {
        return "DisplayItem(type=$type, id=$id, cardList=${cardList?.size}, title=$title, page=$page, hasMore=$hasMore, size=$size, position=$position)"
    }
}
