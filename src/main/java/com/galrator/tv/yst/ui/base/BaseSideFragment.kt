/*
 * Base for side-panel content fragments. It holds a refresh-error flag that the activity checks on
 * a confirm key press to decide on a reload.
 */
package com.galrator.tv.yst.ui.base

abstract class BaseSideFragment : BaseFragment(), ReloadData {

    private var refreshError = false

    fun isRefreshError(): Boolean = refreshError

    fun setRefreshErrorFlag(refreshError: Boolean) {
        this.refreshError = refreshError
    }

    abstract fun isContentReady(): Boolean

    open fun getLayoutId(): Int {
        return -1
    }

    companion object
}
