/*
 * Base fragment for the right-side container that builds the same wrapper and loading view as the
 * untitled variant, and also keeps title and subtitle views. It turns off focus on the root and
 * the RecyclerView, tags the RecyclerView "right" and passes it to a subclass hook. The refresh
 * methods show load state and track isNeedReload. focusInTop, isEmpty and handleShake read that
 * state and the current focus to help decide how d-pad keys act at the list's edges.
 */
package com.galrator.tv.yst.widget.base

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView

import bl.IdRes2
import bl.LayoutIds

import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.util.shake.ViewShakable

/**
 * The basic fragment of right side container in [BaseSideActivity].
 */
abstract class BaseTitleSideRecyclerViewFragment : BaseSideFragment() {

    protected var mLoadingView: LoadingImageView? = null
    private var mRootView: View? = null
    protected var recyclerView: RecyclerView? = null
    private val tagOfBaseTitleSideRecyclerViewFragment = "BaseTitleSideRecyclerViewFragment"

    protected var title: TextView? = null
    private var subTitle: TextView? = null

    protected var jumpBundle: Bundle? = null
    private var commonTitleRecyclerViewTitle: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root: ViewGroup = FrameLayout(inflater.context).apply {
            id = IdRes2.ROOT_CONTAINER
            layoutParams = ViewGroup.LayoutParams(-1, -1)
        }
        // Because attachToRoot is true, this holds the FrameLayout wrapper, not the inflated
        // layout's own root.
        mRootView = inflater.inflate(LayoutIds.TITLE_SIDE_RECYCLER_FRAGMENT, root, true)
        mLoadingView = LoadingImageView.attachTo(root)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = view.findViewById(IdRes2.RECYCLER_VIEW)
        title = view.findViewById(IdRes2.TITLE)
        subTitle = view.findViewById(IdRes2.SUB_TITLE)
        recyclerView?.isFocusable = false
        view.isFocusable = false
        view.isFocusableInTouchMode = false
        recyclerView?.isFocusable = false
        recyclerView?.tag = "right"
        // The hook runs only when the RecyclerView id is found in the inflated layout.
        recyclerView?.let { view -> onViewCreated(view, savedInstanceState) }
    }

    open fun onViewCreated(recyclerView: RecyclerView, savedInstanceState: Bundle?) {}

    override fun offsetFocusByNotifyDataChange() {
        (activity as? BaseSideActivity)?.requestFocusInLeftRecyclerViewSelectedItem()
        recyclerView?.scrollToPosition(0)
    }

    open fun showDeleteDialog(v: View?) {}

    open fun refresh() {}

    fun setRefreshComplete() {
        mLoadingView?.setRefreshComplete()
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
        // An error is the only state that marks the fragment as needing a reload.
        // setRefreshComplete clears the mark.
        isNeedReload = true
    }

    fun setRefreshNothingImg(res: Int) {
        mLoadingView?.setRefreshNothingImg(res)
    }

    fun showEmptyTips() {
        mLoadingView?.showEmptyTips()
    }

    open fun focusInTop(): Boolean {
        val rv = recyclerView ?: return false
        val currentFocus = activity?.currentFocus
        val childAt = currentFocus?.parent == recyclerView
        // True only when focus is a direct child of the list and its adapter position is below 4.
        // For example, position 3 gives true and position 4 gives false.
        return childAt && (recyclerView?.getChildAdapterPosition(currentFocus!!) ?: 0) < 4
    }

    fun showEmptyTips(@StringRes resId: Int) {
        mLoadingView?.showEmptyTips(resId)
    }

    fun isEmpty(): Boolean {
        // A missing loading view counts as not empty.
        return (mLoadingView?.isLoadEmpty() == true || mLoadingView?.isLoadError() == true)
    }

    override fun reload() {
        offsetFocusByNotifyDataChange()
    }

    fun hideTitleView(){
        title?.visibility = View.GONE
        subTitle?.visibility = View.GONE
    }

    fun handleShake(event: KeyEvent?, currentFocus: View): Boolean{
        // Only down and right presses on a direct child of the list are handled. Any other key, a
        // missing list, or focus outside the list gives false.
        when(event?.keyCode){
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if(recyclerView == null)
                    return false
                if (currentFocus.parent == recyclerView) {
                    // The search is limited to the RecyclerView. If nothing lies below, the view
                    // shakes, but false is still returned, so the key event is not consumed.
                    if (FocusFinder.getInstance().findNextFocus(currentFocus.parent as? RecyclerView, currentFocus, View.FOCUS_DOWN) == null) {
                        ViewShakable.get().shake(currentFocus, true)
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if(recyclerView == null)
                    return false
                if (currentFocus.parent == recyclerView) {
                    FocusFinder.getInstance().findNextFocus(currentFocus.parent as? RecyclerView, currentFocus, View.FOCUS_RIGHT)?.also {
                        // This return leaves handleShake itself, because also is inline. The move
                        // is consumed only when a view to the right is found inside the list.
                        it.requestFocus()
                        return true
                    } ?: run {
                        // If nothing lies to the right within the list, the view shakes and false
                        // is returned.
                        ViewShakable.get().shake(currentFocus, false)
                    }
                }

            }
        }
        return false
    }
}
