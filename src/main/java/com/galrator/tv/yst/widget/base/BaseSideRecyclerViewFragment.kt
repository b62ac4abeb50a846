/*
 * Base fragment that wraps the side recycler layout in a full-size FrameLayout and places a
 * loading view over it. After the view is created, it turns off focus on the root and the
 * RecyclerView, tags the RecyclerView "right" and hands it to a subclass hook. The refresh methods
 * forward state to the loading view and set isNeedReload. reload sends focus back to the selected
 * item of the activity's left list and scrolls this list to the top.
 */
package com.galrator.tv.yst.widget.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import bl.IdRes2
import bl.LayoutIds

import com.galrator.tv.yst.ui.base.LoadingImageView

abstract class BaseSideRecyclerViewFragment : BaseSideFragment() {

    protected var mLoadingView: LoadingImageView? = null
    protected var recyclerView: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The -1 values make the wrapper match its parent in both dimensions, and the loading view
        // is attached to this wrapper.
        val root: ViewGroup = FrameLayout(inflater.context).apply {
            id = IdRes2.ROOT_CONTAINER
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // With attachToRoot true, inflate returns root itself, so onViewCreated receives the
        // wrapper and searches inside it.
        val view = inflater.inflate(LayoutIds.SIDE_RECYCLER_FRAGMENT, root, true)
        mLoadingView = LoadingImageView.attachTo(root)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(IdRes2.RECYCLER_VIEW)
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.isFocusable = false
        recyclerView?.tag = "right"
        // The RecyclerView hook runs only when the id is found. The lambda's view is the
        // RecyclerView, not the root.
        recyclerView?.let { view -> onViewCreated(view, savedInstanceState) }
    }

    open fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}

    override fun offsetFocusByNotifyDataChange() {
        (activity as? BaseSideActivity)?.requestFocusInLeftRecyclerViewSelectedItem()
        recyclerView?.scrollToPosition(0)
    }

    fun setRefreshComplete() {
        mLoadingView?.setRefreshComplete()
        // isNeedReload becomes false only here and true only on error. The refreshing, nothing and
        // empty methods leave it as it is.
        isNeedReload = false
    }

    fun setRefreshing() {
        mLoadingView?.setRefreshing()
    }

    fun setRefreshNothing() {
        mLoadingView?.setRefreshNothing()
    }

    fun setRefreshError() {
        mLoadingView?.setRefreshError()
        isNeedReload = true
    }

    fun showEmptyTips() {
        mLoadingView?.showEmptyTips()
    }

    fun showEmptyTips(@StringRes resId: Int) {
        mLoadingView?.showEmptyTips(resId)
    }

    override fun reload() {
        // No data is fetched here; only focus and scroll position are reset.
        offsetFocusByNotifyDataChange()
    }
}
