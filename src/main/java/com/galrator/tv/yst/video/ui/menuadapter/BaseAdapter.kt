/*
 * Base adapter for player menu panels. It fills items from the panel's loadItems(false) once, when
 * the adapter is built, and leaves holder creation and binding to subclasses. It attaches click,
 * long-click and focus callbacks to every row it creates. Each callback reads the row's adapter
 * position when the event happens and passes it to an optional listener, adding the item and panel
 * for clicks.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.PlayerMenuPanel

abstract class BaseAdapter<T, D : PlayerMenuPanel<*>?>(val menuData: D) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemClickListener: ItemClickListener<T, D>? = null
    private var itemLongClickListener: ItemLongClickListener? = null
    private var focusChangeListener: FocusChangeListener? = null

    /**
     * Loaded once, with an unchecked cast to List<T>. It is null when menuData is null. Subclasses
     * read it to bind rows and count them.
     */
    var items: List<T>? = menuData?.loadItems(false) as List<T>?

    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    /**
     * Listeners are set once per created view, not on each bind. Positions are looked up from
     * adapterPosition when the event fires, so they stay current after items move.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createItemHolder(parent, viewType)
        val itemView = holder.itemView
        itemView.setOnClickListener { onItemClick(this, holder, parent, itemView, it) }
        itemView.setOnLongClickListener { onItemLongClick(this, parent, itemView, holder, it) }
        itemView.setOnFocusChangeListener { view, hasFocus ->
            onItemFocusChanged(
                this, holder, view, hasFocus
            )
        }
        return holder
    }

    private fun onItemClick(
        adapter: BaseAdapter<T, D>, holder: RecyclerView.ViewHolder,
        parent: ViewGroup, itemView: View, it: View?
    ) {
        adapter.itemClickListener?.also { listener ->
            val position = holder.adapterPosition
            // The click is forwarded only when a click listener is set and the item at that
            // position is non-null.
            adapter.items?.get(position)?.also { listener.onItemClick(parent, itemView, position, it, menuData) }

        }
    }

    private fun onItemLongClick(
        adapter: BaseAdapter<T, D>, parent: ViewGroup,
        itemView: View, holder: RecyclerView.ViewHolder, v: View?
    ): Boolean {
        adapter.itemLongClickListener?.also { it.onItemLongClick(parent, itemView, holder.adapterPosition) }
        // Returning true consumes the long press even when no long-click listener is set.
        return true
    }

    private fun onItemFocusChanged(
        adapter: BaseAdapter<T, D>, holder: RecyclerView.ViewHolder,
        v: View?, hasFocus: Boolean
    ) {
        adapter.focusChangeListener?.also { it.onFocusChanged(v, holder.adapterPosition, hasFocus) }

    }

    fun setOnItemFocusChangedListener(onItemFocusChangedListener: FocusChangeListener) {
        this.focusChangeListener = onItemFocusChangedListener
    }


    interface ItemClickListener<T, D : PlayerMenuPanel<*>?> {
        fun onItemClick(parent: ViewGroup?, view: View?, position: Int, menu: T, menuData: D)
    }

    interface ItemLongClickListener {
        fun onItemLongClick(parent: ViewGroup?, view: View?, position: Int)
    }

    interface FocusChangeListener {
        fun onFocusChanged(view: View?, position: Int, hasFocus: Boolean)
    }
}
