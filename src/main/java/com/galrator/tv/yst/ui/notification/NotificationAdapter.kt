/*
 * List adapter for notification entries. One NotificationItemDelegate is registered for
 * NotificationItemModel and gets the click and focus listeners. The read helpers set flags on the
 * models, then ask the list to redraw.
 */
package com.galrator.tv.yst.ui.notification

import android.view.View

import app.core.NotificationItemDelegate
import app.core.NotificationItemModel

import com.drakeet.multitype.MultiTypeAdapter

/**
 * 通知列表适配器
 */
class NotificationAdapter : MultiTypeAdapter() {

    private var itemClickListener: ((View, Int, Any?) -> Unit)? = null
    private var focusChangeListener: ((View, Boolean, Int, Any?) -> Unit)? = null

    /**
     * First read in init by register, so the delegate is made when the adapter is built, and the
     * listener setters reach that same instance.
     */
    private val presenterLazy: Lazy<NotificationItemDelegate> = lazy {
        NotificationItemDelegate()
    }

    init {
        // 注册 NotificationItemModel 的 ItemViewBinder
        register(NotificationItemModel::class.java, getPresenter())
    }

    fun setItemClickListener(listener: ((View, Int, Any?) -> Unit)?) {
        itemClickListener = listener
        getPresenter().setOnItemClickListener(listener)
    }

    fun setFocusChangeListener(listener: ((View, Boolean, Int, Any?) -> Unit)?) {
        focusChangeListener = listener
        getPresenter().setOnItemFocusChangeListener(listener)
    }

    fun markAllRead() {
        // Entries of any other type are skipped, but notifyDataSetChanged still redraws every row.
        items.forEach { item ->
            (item as? NotificationItemModel)?.isRead = true
        }
        notifyDataSetChanged()
    }

    fun markItemRead(position: Int) {
        // An out-of-range position returns before any change or redraw.
        if (position < 0 || position >= items.size) return
        (items.getOrNull(position) as? NotificationItemModel)?.isRead = true
        notifyItemChanged(position)
    }

    private fun getPresenter(): NotificationItemDelegate = presenterLazy.value
}
