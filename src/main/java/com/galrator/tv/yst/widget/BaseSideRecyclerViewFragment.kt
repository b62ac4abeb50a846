/*
 * Right-hand list fragment for multi-column side pages. It builds a full-size FrameLayout holding
 * the shared RecyclerView layout plus a LoadingImageView overlay, then hands the found
 * RecyclerView to subclasses through the onViewCreated(RecyclerView, Bundle) hook. The refresh
 * helpers forward to the overlay, and the complete and error helpers also set isNeedReload,
 * recording whether a reload is still due. Reloading only moves focus back to the left list and
 * scrolls this list to the top.
 */
package com.galrator.tv.yst.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.Layouts
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment

/**
 * 对于多栏页面的右边列表抽象父类
 *
 */
abstract class BaseSideRecyclerViewFragment : BaseSideFragment() {
    /**
     * Focus goes to the selected item of the left list when the host is a BaseSideActivity. Other
     * hosts skip that step, but the list still returns to position 0.
     */
    override fun offsetFocusByNotifyDataChange() {
        (activity as? BaseSideActivity)?.requestFocusInLeftRecyclerViewSelectedItem()
        recyclerView?.scrollToPosition(0)
    }

    protected var mLoadingView: LoadingImageView? = null

    protected var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val frameLayout = FrameLayout(inflater.context).apply {
            id = Ids.frame
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // 将 layout_common_recycler_view 添加到 frameLayout 中
        val recyclerView = inflater.inflate(Layouts.layout_common_recycler_view, frameLayout, true)
        // 将 LoadingImageView 添加到 frameLayout 中
        mLoadingView = LoadingImageView.attachTo(frameLayout)
        // inflate with attachToRoot true returns the root, so this is the FrameLayout, not the
        // RecyclerView. That is why onViewCreated looks the list up by id.
        return recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(Ids.recycler_view)
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.isFocusable = false
        // The list and its container are made non-focusable, and the tag "right" marks this as the
        // right-hand list.
        recyclerView?.tag = "right"
        recyclerView?.let { onViewCreated(it, savedInstanceState) }
    }

    open fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}

    fun setRefreshComplete() {
        mLoadingView?.setRefreshComplete()
        isNeedReload = false
    }

    fun setRefreshError() {
        mLoadingView?.setRefreshError()
        isNeedReload = true
    }

    fun setRefreshing() {
        mLoadingView?.setRefreshing()
    }

    fun showEmptyTips() {
        mLoadingView?.showEmptyTips()
    }

    fun showEmptyTips(@StringRes resId: Int) {
        mLoadingView?.showEmptyTips(resId)
    }

    override fun reload() {
        offsetFocusByNotifyDataChange()
    }

    fun setRefreshNothing() {
        mLoadingView?.setRefreshNothing()
    }
}
