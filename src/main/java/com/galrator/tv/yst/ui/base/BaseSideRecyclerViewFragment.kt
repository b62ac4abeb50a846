/*
 * Builds a side-panel fragment around a common RecyclerView layout, with a loading indicator
 * attached in a wrapping frame. Once the view exists, the list is found by
 * TopicArgs.recyclerViewId, made unfocusable, tagged and handed to onRecyclerViewReady for
 * subclasses to fill. Reloading only moves focus to the left list's selected item and scrolls this
 * list to its top. setRefreshComplete also clears the error flag.
 */
package com.galrator.tv.yst.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.vallevan.lib.TopicArgs

abstract class BaseSideRecyclerViewFragment : BaseSideFragment() {

    protected var recyclerView: RecyclerView? = null
        private set
    private var loadingView: LoadingImageView? = null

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
        // With attachToRoot true, inflate returns the frame itself, so the fragment's root view is
        // the frame holding both the content and the loading view.
        val contentView = inflater.inflate(R.layout.layout_common_recycler_view, frameLayout, true)
        loadingView = LoadingImageView.attachTo(frameLayout)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(TopicArgs.recyclerViewId)
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.isFocusable = false
        recyclerView?.tag = "right"
        // The callback runs only when the id lookup found a RecyclerView.
        recyclerView?.let { rv -> onRecyclerViewReady(rv, savedInstanceState) }
    }

    override fun reload() {
        offsetFocusByNotifyDataChange()
    }

    fun setRefreshComplete() {
        loadingView?.setRefreshComplete()
        setRefreshErrorFlag(false)
    }

    fun setRefreshing() {
        loadingView?.setRefreshing()
    }

    open fun onRecyclerViewReady(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}
}
