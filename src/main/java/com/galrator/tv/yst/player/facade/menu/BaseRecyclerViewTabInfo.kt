package com.galrator.tv.yst.player.facade.menu

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.danmaku.biliplayerv2.PlayerContainer

/**
 * A menu tab whose page is one list of rows. It keeps the checked row and the list it is shown
 * in; the menu widget calls onItemSelected or onItemReselected when a row is pressed.
 */
abstract class BaseRecyclerViewTabInfo(playerContainer: PlayerContainer) : PlayerMenuTab(playerContainer) {

    private var recyclerView: RecyclerView? = null

    /** The checked row, -1 for none. */
    var selectedPosition: Int = -1

    abstract fun createAdapter(): RecyclerView.Adapter<*>

    /** The menu's type code; -1 for a tab without one. */
    open fun getMenuType(): Int = -1

    fun getRecyclerView(): RecyclerView? = recyclerView

    /** The name of the row shown as selected (the menu's subtitle); null for a tab without one. */
    open fun getSelectionKey(): String? = null

    /** The tab's own page in a pager: a vertical list over its adapter. */
    override fun createView(parent: ViewGroup): View {
        val list = RecyclerView(parent.context)
        list.layoutManager = LinearLayoutManager(parent.context, RecyclerView.VERTICAL, false)
        getItemDecoration()?.let { list.addItemDecoration(it) }
        list.adapter = createAdapter()
        recyclerView = list
        return list
    }

    /** The tab's list is showing: it scrolls to the checked row. */
    open fun onShow() {
        if (selectedPosition >= 0) {
            recyclerView?.scrollToPosition(selectedPosition)
        }
    }

    override fun onActivate() {
        super.onActivate()
        onShow()
    }

    /** The tab's page left: what onShow bound is released. */
    override fun onDeactivate() {
        unbindServices()
        super.onDeactivate()
    }

    /** Releases the services a tab bound in onShow; a tab that binds some overrides this. */
    open fun unbindServices() = Unit

    /** A row was pressed: it becomes the checked row and onItemClick acts on it. */
    open fun onItemSelected(itemView: View, position: Int) {
        selectedPosition = position
        onItemClick(itemView, position)
    }

    /** No row stays checked: for rows that act (open a page, say) rather than hold a state. */
    fun resetSelection() {
        selectedPosition = -1
    }

    /** The checked row was pressed again; a tab that acts on that overrides this. */
    open fun onItemReselected(itemView: View, position: Int) = Unit

    /** What pressing a row does; a tab with actions overrides this. */
    open fun onItemClick(itemView: View, position: Int) = Unit

    /** A row took the focus. */
    open fun onItemFocus(itemView: View, position: Int) = Unit

    override fun onKeyEvent(event: KeyEvent): Boolean = false

    override fun refresh() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    override fun release() {
        recyclerView?.adapter = null
        recyclerView = null
    }
}
