package com.galrator.tv.yst.player.facade.menu

import android.view.View
import android.support.v7.widget.RecyclerView

/**
 * The tab of a [MenuData]: its title, the adapter of its list and what a click on a row does.
 */
interface MenuTabInfo {
    fun getTitle(): String?

    fun createAdapter(): RecyclerView.Adapter<*>

    fun onItemClick(itemView: View, position: Int)

    /** The tab's list was attached to the menu. */
    fun onAttach() {}

    fun onDetach() {}
}
