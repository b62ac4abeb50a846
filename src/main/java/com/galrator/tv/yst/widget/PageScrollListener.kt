/*
 * Fires paging callbacks from the scroll events of a RecyclerView that uses a LinearLayoutManager.
 * Near the end it calls onLoadBack, and at the top it calls onLoadForward, each only if that
 * direction is enabled. The loading flag blocks further calls until the subclass calls
 * onLoadComplete or onLoadError.
 */
package com.galrator.tv.yst.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.danmaku.android.log.BLog

open class PageScrollListener(
    private val loadForwardEnabled: Boolean = false,
    private val loadBackEnabled: Boolean = true
) : RecyclerView.OnScrollListener() {

    var loading: Boolean = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (loading) {
            return
        }
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            // With 20 items, this fires once position 19 is visible. An empty list gives 0 - (-1)
            // = 1, so it also fires. The end is checked first, so when both the end and the top
            // are visible, only a back load is tried.
            if (manager.itemCount - manager.findLastVisibleItemPosition() <= 1) {
                BLog.d(TAG, "onLoadBack")
                loadBack()
            } else if (manager.findFirstVisibleItemPosition() <= 0) {
                BLog.d(TAG, "onLoadForward")
                loadForward()
            }
        }
    }

    private fun loadBack() {
        // loading is set before the callback, so repeated scroll events cannot start a second
        // load.
        if (loadBackEnabled && !loading) {
            loading = true
            onLoadBack()
        }
    }

    private fun loadForward() {
        if (loadForwardEnabled && !loading) {
            loading = true
            onLoadForward()
        }
    }

    open fun onLoadBack() {}

    /**
     * 正向或向后加载完成
     * 支持业务方在合适时机调用此方法，标记加载状态
     */
    fun onLoadComplete() {
        loading = false
    }

    /**
     * 正向或向后加载错误
     * 重置当前状态，允许再次加载
     */
    fun onLoadError() {
        loading = false
    }

    open fun onLoadForward() {}

    companion object {
        private const val TAG = "PageScrollListener"
    }
}
