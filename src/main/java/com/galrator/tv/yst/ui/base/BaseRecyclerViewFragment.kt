/*
 * Builds a full-screen FrameLayout that holds the common recycler layout, with a LoadingImageView
 * attached on top. It hands the recycler to subclasses through onRecyclerViewCreated. The
 * setRefresh and showCustomError methods forward to the loading view and do nothing before
 * inflation has created it. On view destruction, the content tree is walked and stripped of
 * bitmaps, backgrounds, adapters and listeners before the base class cancels its lazy load.
 * Visibility hints toggle the recycler between VISIBLE and INVISIBLE.
 */
package com.galrator.tv.yst.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes3
import app.core.LayoutRes3
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.TvRecyclerView

abstract class BaseRecyclerViewFragment : BaseLazyFragment() {
    var recyclerView: RecyclerView? = null
        protected set
    protected var mContentLayout: FrameLayout? = null

    protected var mLoadingView: LoadingImageView? = null

    protected var mNeedAmendReport = false

    /**
     * Cleared at the end of the first onViewCreated. Nothing here sets it back to true.
     */
    protected var mNeedRequestFirst = true

    private fun onScrolled() {
        if (recyclerView != null) {
            val layoutManager = recyclerView!!.layoutManager
            if (layoutManager is LinearLayoutManager) {
                if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    onScrollTop(true)
                } else {
                    onScrollTop(false)
                }
            }
        }
    }

    /**
     * Works depth-first: children are released before removeAllViews detaches them, because
     * removing them first would leave their adapters and bitmaps untouched. A null view ends the
     * recursion.
     */
    private fun recycleViews(view: View?) {
        if (view == null) {
            return
        }
        TvUtils.setBackground(view, null)
        if (view is ImageView) {
            view.setImageBitmap(null)
        } else if (view is ViewGroup) {
            if (view is RecyclerView) {
                view.clearOnScrollListeners()
                view.setAdapter(null)
                // TvRecyclerView also drops its intercept listener, so the fragment is not kept
                // reachable from the view.
                if (view is TvRecyclerView) {
                    view.setOnInterceptListener(null)
                }
            }
            val group = view
            val len = group.getChildCount()
            for (i in 0..<len) {
                recycleViews(group.getChildAt(i))
            }
            group.removeAllViews()
        }
    }

    override fun onDestroyView() {
        // Runs before super so the tree is still intact. mNeedAmendReport resets for the next
        // view.
        recycleViews(mContentLayout)
        mNeedAmendReport = false
        super.onDestroyView()
    }

    override fun onInflateFragmentLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With attachToRoot true, inflate returns this FrameLayout itself, so the view returned
        // below is mContentLayout and not the inflated child.
        mContentLayout = FrameLayout(inflater.context).apply { id = IdRes3.frame }.also {
            it.isFocusable = false
            it.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        val view = inflater.inflate(LayoutRes3.layout_common_recycler_view, mContentLayout, true)
        mLoadingView = mContentLayout?.let { LoadingImageView.attachTo(it, true) }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(IdRes3.recycler_view)


        // The root and the loading view are made non-focusable so D-pad focus lands on recycler
        // items.
        view.isFocusable = false
        mLoadingView?.setFocusable(false)

        // Only called when the layout has a view with the recycler_view id.
        recyclerView?.let { onRecyclerViewCreated(it, savedInstanceState) }

        mNeedRequestFirst = false
    }

    fun setRefreshError() {
        if (mLoadingView == null) return
        mLoadingView!!.setRefreshError()
    }

    open fun onScrollTop(scrollTop: Boolean) {
        //do nothing
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // INVISIBLE keeps the recycler's layout space while hidden, so showing it again does not
        // cause a relayout jump.
        if (userVisibleHint) recyclerView?.visibility = View.VISIBLE
        else recyclerView?.visibility = View.INVISIBLE
    }

    fun setRefreshError(setDefaultError: Boolean, messages: String? = null) {
        if (mLoadingView == null) return
        mLoadingView!!.setRefreshError(setDefaultError, messages)
    }

    fun showCustomError(cBtn: String?, messages: String?) {
        if (mLoadingView == null) return

        mLoadingView?.showCustomError(cBtn, messages)

    }

    fun setRefreshComplete() {
        if (mLoadingView == null) return
        mLoadingView!!.setRefreshComplete()
    }


    fun setRefreshNothing() {
        if (mLoadingView == null) return

        mLoadingView?.setRefreshNothing()

    }

    fun setRefreshing() {
        if (mLoadingView == null) return
        mLoadingView!!.setRefreshing()

    }

    open fun onRecyclerViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {
    }
}
