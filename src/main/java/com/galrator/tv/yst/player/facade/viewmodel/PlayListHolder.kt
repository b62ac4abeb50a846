/*
 * Plain mutable state for a playlist: the items, a position, a total and a selection mode.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import app.core.SelectionMode
import com.galrator.tv.yst.player.facade.data.PlayListItem

internal class PlayListHolder {
    val playList = mutableListOf<PlayListItem>()
    /**
     * Same list object as playList, not a copy, so edits through either name show in both.
     */
    val playListItems: MutableList<PlayListItem>
        get() = playList

    var position = 0

    var total: Int = 0

    var state: SelectionMode = SelectionMode.NONE
}
