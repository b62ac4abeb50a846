/*
 * Builds a side-panel fragment from a title-and-list layout, with a loading indicator attached in
 * a wrapping frame. Once the view exists, the list and title are looked up, the list is made
 * unfocusable and tagged, and subclasses fill it in onRecyclerViewReady. The setRefresh methods
 * drive the indicator's states. Only setRefreshError and setRefreshComplete change the error flag,
 * which lets a confirm key press in BaseSideActivity route to reload. Reload moves focus back to
 * the left list's selected item and scrolls this list to its top.
 */
package com.galrator.tv.yst.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.favorite.FavoriteActivity
import tv.danmaku.android.log.BLog

abstract class BaseTitleSideRecyclerViewFragment : BaseSideFragment() {

    protected var recyclerView: RecyclerView? = null
        private set
    protected var mLoadingView: LoadingImageView? = null
        private set
    private var titleView: TextView? = null
    private var rootView: View? = null
    private val TAG = "BaseTitleSideRecyclerViewFragment"

    // True when the focused item is a child of the list within its first four adapter positions
    open fun isFocusNearTop(): Boolean {
        if (recyclerView == null) return false
        val currentFocus = activity?.currentFocus
        // If the list becomes null between the null check and this lookup, the position falls back
        // to 0 and counts as near the top.
        return currentFocus != null && currentFocus.parent == recyclerView &&
                (recyclerView?.getChildAdapterPosition(currentFocus) ?: 0) < 4
    }

    open fun onContentViewCreated(rootView: View?) {}

    protected fun getTitleView(): TextView? = titleView

    open fun refreshFavoriteList() {
        // Any exception from requireActivity, such as one thrown when the fragment is not
        // attached, is logged instead of rethrown. A host that is not a FavoriteActivity is simply
        // ignored.
        try {
            (requireActivity() as? FavoriteActivity)?.reloadContent(false)
        } catch (e: Exception) {
            BLog.d(TAG, "requireActivity error, message: ${e.message}")
        }
    }

    fun showEmptyTip(@StringRes resId: Int) {
        mLoadingView?.run {
            showEmptyTips(resId)
        }
    }

    override fun offsetFocusByNotifyDataChange() {
        val activity = activity as? BaseSideActivity
        activity?.requestFocusInLeftRecyclerViewSelectedItem()
        recyclerView?.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.id = R.id.frame
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Because attachToRoot is true, rootView ends up holding the frame rather than the
        // inflated layout's own root.
        rootView = inflater.inflate(R.layout.layout_common_title_recycler_view, frameLayout, true)
        mLoadingView = LoadingImageView.attachTo(frameLayout)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.recycler_view)
        titleView = view.findViewById(R.id.title)
        val subTitleLeft = view.findViewById<TextView>(R.id.sub_title_left)
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.isFocusable = false
        recyclerView?.tag = "right"
        recyclerView?.let { rv -> onRecyclerViewReady(rv, savedInstanceState) }
    }

    override fun reload() {
        offsetFocusByNotifyDataChange()
    }

    fun setRefreshComplete() {
        mLoadingView?.setRefreshComplete()
        setRefreshErrorFlag(false)
    }

    fun setRefreshError() {
        mLoadingView?.setRefreshError()
        setRefreshErrorFlag(true)
    }

    /**
     * Unlike the error and complete states, this leaves the error flag unchanged.
     */
    fun setRefreshNothing() {
        mLoadingView?.setRefreshNothing()
    }

    fun setRefreshing() {
        mLoadingView?.setRefreshing()
    }

    open fun onRecyclerViewReady(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}
}
