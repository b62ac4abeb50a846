package bl

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.main.search.my.repo.SearchCardType

/**
 * A click on a search result card: its list position, the card and what was clicked.
 */
class ItemClickData(
    private val position: Int,
    private val card: AutoPlayCard?,
    private val type: SearchCardType
) {
    fun position(): Int = position

    fun card(): AutoPlayCard? = card

    fun type(): SearchCardType = type
}
