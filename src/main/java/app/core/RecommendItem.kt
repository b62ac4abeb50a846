package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.Play
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * A recommend module of the player's bottom list: one play list of the card, the lists shown
 * beside it (horizontalList), and which card is selected (-1 when the playing video is not in
 * it).
 */
data class RecommendItem(
    @get:JvmName("play")
    var play: Play?,
    var horizontalList: List<HorizontalPlayState>?,
    /** The position that had focus in this module, -1 before any. */
    var focusIndex: Int,
    @get:JvmName("playerContainer")
    var playerContainer: PlayerContainer?,
    var selectedIndex: Int,
    var exposureReported: Boolean,
    val card: AutoPlayCard?
) : ModuleData2() {

    fun getPlay(): Play? = play

    /** The play list this module shows. */
    fun getListData(): Play? = play

    fun getHorizontalDataList(): List<HorizontalPlayState>? = horizontalList

    fun getPlayerContainer(): PlayerContainer? = playerContainer

    /** The selected card, the initial one when the list opens. */
    fun getCardIndex(): Int = selectedIndex

    fun setCardIndex(index: Int) {
        selectedIndex = index
    }

    val selected: Int
        get() = selectedIndex

    /** Set when the list was re-sorted: the list then opens scrolled to its first card. */
    var scrollToFirst: Boolean = false

    fun markSelected(scrollToFirst: Boolean) {
        this.scrollToFirst = scrollToFirst
    }

    /** The cards of the play list. */
    fun subItems(): List<AutoPlayCard?>? = play?.listCards
}
