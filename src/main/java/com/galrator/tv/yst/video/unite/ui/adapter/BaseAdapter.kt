/*
 * Base RecyclerView adapter that holds a list of items, first loaded from a menu data object. It
 * forwards click, long-click and focus events from every item view to optional listeners.
 * Subclasses build holders through createItemHolder and bind them, and onCreateViewHolder attaches
 * the three view listeners to each holder it gets back. The insert, remove and replace methods
 * swap the whole list and then send the matching RecyclerView notification, while setItemsSilently
 * sends none. Listeners are read when an event fires, so setting one after holders exist still
 * takes effect.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.player.facade.menu.MenuData

/**
 * 选集列表Adapter基类
 */
abstract class BaseAdapter<T, D : MenuData<*>?>(val menuData: D) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts from menuData.loadData(false) cast to List<T>; with a null menuData it is null and
     * getItemCount reports 0.
     */
    var items: List<T>? = menuData?.loadData(false) as List<T>?
        private set

    protected var itemClickListener: OnItemClickListener<T, D>? = null
        private set

    protected var itemLongClickListener: OnItemLongClickListener? = null
        private set

    protected var itemFocusChangedListener: OnItemFocusChangedListener? = null
        private set

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    /**
     * The given list must already contain the new rows and only the range is reported, e.g.
     * growing from 5 to 8 items means positionStart 5, itemCount 3.
     */
    fun insertItems(items: List<T>, positionStart: Int, itemCount: Int) {
        this.items = items
        notifyItemRangeInserted(positionStart, itemCount)
    }

    fun removeItems(items: List<T>, positionStart: Int, itemCount: Int) {
        this.items = items
        notifyItemRangeRemoved(positionStart, itemCount)
    }

    /**
     * Sends no notification, so it fits a list set before the adapter is attached or a caller that
     * notifies itself.
     */
    fun setItemsSilently(items: List<T>?) {
        this.items = items
    }

    fun setItemClickListener(itemClickListener: OnItemClickListener<T, D>?) {
        this.itemClickListener = itemClickListener
    }

    fun setItemFocusChangedListener(itemFocusChangedListener: OnItemFocusChangedListener) {
        this.itemFocusChangedListener = itemFocusChangedListener
    }

    fun replaceItems(items: List<T>) {
        this.items = items
        notifyDataSetChanged()
    }

    abstract fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = createItemHolder(parent, viewType)
        val itemView = holder.itemView

        // The position is read when the click happens, and getOrNull drops the click when it is
        // NO_POSITION (-1) or past the end of the list.
        itemView.setOnClickListener {
            itemClickListener?.let {
                val position = holder.adapterPosition
                items?.getOrNull(position)?.let { item ->
                    itemClickListener!!.onItemClick(parent, itemView, position, item, menuData)
                }
            }
        }

        itemView.setOnLongClickListener {
            itemLongClickListener?.let {
                itemLongClickListener!!.onItemLongClick(parent, itemView, holder.adapterPosition)
            }
            // Returning true consumes the long press even when no listener is set.
            true
        }

        itemView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            itemFocusChangedListener?.let {
                itemFocusChangedListener!!.onItemFocusChanged(v, holder.adapterPosition, hasFocus)
            }
        }
        return holder
    }

    /**
     * 主动点击事件
     */
    interface OnItemClickListener<T, D : MenuData<*>?> {
        fun onItemClick(parent: ViewGroup?, view: View?, position: Int, item: T, menuData: D)
    }

    /**
     * 长按事件
     */
    interface OnItemLongClickListener {
        fun onItemLongClick(parent: ViewGroup?, view: View?, position: Int)
    }

    /**
     * 焦点改变事件
     */
    interface OnItemFocusChangedListener {
        fun onItemFocusChanged(view: View?, position: Int, hasFocus: Boolean)
    }
}
