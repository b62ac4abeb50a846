package com.galrator.tv.yst.video.ui.menuviews

import app.core.MenuItem

/**
 * Anchors of the subscribe bubble (panel console type 1) in the player's two menu rows: the
 * follow items, that is OGV follow ("50") and the uploader follow ("45", "48").
 */
object PlayerMenusViewOutside {
    private val isFollowItem: (MenuItem) -> Boolean = { it.type == "50" || it.type == "45" || it.type == "48" }

    /** The anchor in the top menu row. */
    val topMenuPopupTipHandle: (MenuItem) -> Boolean = isFollowItem

    /** The anchor in the bottom menu row. */
    val menuPopupTipHandle: (MenuItem) -> Boolean = isFollowItem
}
