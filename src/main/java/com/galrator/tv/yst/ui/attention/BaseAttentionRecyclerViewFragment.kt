/*
 * Provides a side-panel fragment base whose content is a RecyclerView inside a full-size
 * FrameLayout, which also hosts a loading indicator. After the base looks up the list and turns
 * off its focusability, subclasses hook in through initView and then the RecyclerView overload of
 * onViewCreated, in that order. They report load progress through the three refresh methods, which
 * also set the reload flag.
 */
package com.galrator.tv.yst.ui.attention

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.base.BaseSideActivity
import com.galrator.tv.yst.widget.base.BaseSideFragment

abstract class BaseAttentionRecyclerViewFragment: BaseSideFragment() {
    protected var recyclerView: RecyclerView? = null
        private set
    private var loadingView: LoadingImageView? = null
    protected val mLoadingView: LoadingImageView?
        get() = loadingView

    /**
     * Returns focus to the selected item of the host's left list, but only when the host is a
     * BaseSideActivity, then scrolls this list back to its first position.
     */
    override fun offsetFocusByNotifyDataChange() {
        (activity as? BaseSideActivity)?.requestFocusInLeftRecyclerViewSelectedItem()
        recyclerView?.scrollToPosition(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentLayout = FrameLayout(inflater.context)
        contentLayout.id = R.id.frame
        contentLayout.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With attachToRoot true, inflate returns contentLayout itself, so the wrapper, not the
        // inflated layout, becomes the fragment's root view.
        val view = inflater.inflate(R.layout.layout_attention_recycler_view, contentLayout, true)
        loadingView = LoadingImageView.attachTo(contentLayout)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.tag = "right"
        initView(view)
        recyclerView?.let {
            onViewCreated(it, savedInstanceState)
        }
    }

    open fun initView(view: View) {}

    open fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}

    override fun reload() {
        offsetFocusByNotifyDataChange()
    }

    fun setRefreshing() {
        loadingView?.setRefreshing()
    }

    fun setRefreshComplete() {
        loadingView?.setRefreshComplete()
        // A finished load clears the reload flag, while setRefreshError sets it so that a later
        // reload is still wanted.
        setNeedReload(false)
    }

    fun setRefreshError() {
        loadingView?.setRefreshError()
        setNeedReload(true)
    }
}
