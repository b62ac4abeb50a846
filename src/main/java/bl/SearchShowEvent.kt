package bl

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.main.search.my.repo.SearchCardType

/**
 * A search result card that came on screen: its list position, the card and its kind.
 */
class SearchShowEvent(
    private val position: Int,
    private val card: AutoPlayCard?,
    private val cardType: SearchCardType
) {
    fun position(): Int = position

    fun card(): AutoPlayCard? = card

    fun cardType(): SearchCardType = cardType
}
