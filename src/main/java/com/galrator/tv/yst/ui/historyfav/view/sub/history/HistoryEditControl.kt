/*
 * Declares what a history page offers its host: entering and leaving delete mode, loading and
 * refreshing data, focus and edit checks, and access to its adapter.
 */
package com.galrator.tv.yst.ui.historyfav.view.sub.history

import com.drakeet.multitype.MultiTypeAdapter

interface HistoryEditControl {
    fun enterDeleteHistoryMode(nextFocusPosition: Int = -1)

    fun exitEditMode(isDelete: Boolean = false)

    fun isLoading(): Boolean

    fun refreshData()

    fun reloadData()

    val deleteMode: Boolean

    fun focusInTop(): Boolean

    fun canEditHistory(): Boolean

    fun setDeleteHistoryMode(isDelete: Boolean)

    fun setRefreshing(isRefreshing: Boolean)

    fun getAdapter(): MultiTypeAdapter
}
