package com.galrator.tv.yst.video.ui.menuviews

import app.core.MenuItem

/**
 * Menu items of the player's long-press functions.
 */
object PlayerFunctionLong {
    /** The like item ("26"): a long press on it gives the triple action, so the triple guide points at it. */
    val playerController: (MenuItem) -> Boolean = { it.type == "26" }
}
