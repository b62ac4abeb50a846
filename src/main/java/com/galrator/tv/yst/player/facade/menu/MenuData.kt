package com.galrator.tv.yst.player.facade.menu

import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * The data behind one tab of the play-list menu: its id, title and type, the items it loads from
 * the player, the list that shows them and the tab that hosts that list. It also keeps where the
 * list stands: the selected (playing) row, the row to scroll to and the row to focus, -1 for none.
 */
abstract class MenuData<T>(
    private val id: Int,
    private val title: String,
    private val type: Int,
    private val playerContainer: PlayerContainer,
) {
    private var data: List<T>? = null
    private var selectedPosition = -1
    private var scrollPosition = -1
    private var focusPosition = -1

    fun getId(): Int = id

    fun getTitle(): String = title

    fun getType(): Int = type

    fun getPlayerContainer(): PlayerContainer = playerContainer

    /** The items last loaded, or null before the first load. */
    fun getData(): List<T>? = data

    fun setData(data: List<T>?) {
        this.data = data
    }

    fun getSelectedPosition(): Int = selectedPosition

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun getScrollPosition(): Int = scrollPosition

    fun setScrollPosition(position: Int) {
        scrollPosition = position
    }

    fun getFocusPosition(): Int = focusPosition

    fun setFocusPosition(position: Int) {
        focusPosition = position
    }

    /** The list that shows the items; null for a menu without a list of its own. */
    open fun getList(): MenuList? = null

    abstract fun createTabInfo(): MenuTabInfo

    /** Loads the items; with reload the player's current state is read again. */
    abstract fun loadData(reload: Boolean): List<T>?
}
