package com.galrator.tv.yst.player.facade.menu

import android.support.v7.widget.RecyclerView

/**
 * The list of a menu tab: it makes the adapter and follows the list view it is attached to.
 */
interface MenuList {
    fun createAdapter(): RecyclerView.Adapter<*>

    fun onViewAttached(view: RecyclerView)

    fun onViewDetached(view: RecyclerView)

    /** The menu is shown; a list that watches the player starts here. */
    fun onStart() {}

    /** The menu is hidden. */
    fun onStop() {}
}
