/*
 * Wraps the subclass's contentLayoutId layout in a black full-screen frame that also holds a
 * loading view. The show methods drive that loading view and hide the content in every state
 * except content. Back and 1 key presses go to onBackPressed, which asks the FocusHost activity
 * captured in onAttach for its default focus.
 */
package com.galrator.tv.yst.ui.rank

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment

import bl.ColorRes
import bl.StringRes

import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color

abstract class BaseRankFragment : BaseFragment(), FocusHost {

    abstract val contentLayoutId: Int

    /**
     * Index 0 is the layout inflated in onCreateView, because the loading view is attached to the
     * frame only after that inflation. This is null before the view exists.
     */
    val contentView: View?
        get() = (view as? ViewGroup)?.getChildAt(0)

    private var loadingView: LoadingImageView? = null
    var parentHost: FocusHost? = null
        private set

    val visibleChildFragment: Fragment?
        get() = childFragmentManager.fragments.find { it.isVisible }

    fun showError(retry: Boolean = true, tips: String? = null) {
        loadingView?.setRefreshError(retry, tips)
        contentView?.isVisible = false
    }

    fun showLoading() {
        loadingView?.setRefreshing()
        contentView?.isVisible = false
    }

    fun showContent() {
        loadingView?.setRefreshComplete()
        contentView?.isVisible = true
    }

    /**
     * The default tips are read when the call is made, so they are null if the fragment has no
     * activity. The empty image changes only when one is passed.
     */
    fun showNothing(
        tips: String? = activity?.getString(StringRes.nothing_show),
        @DrawableRes image: Int? = null,
    ) {
        loadingView?.setRefreshNothing()
        loadingView?.showEmptyTips(tips)
        image?.let { loadingView?.setRefreshNothingImg(it) }
        contentView?.isVisible = false
    }

    /**
     * Only key-down events act. A null event gives false because neither its action nor its key
     * code matches, and every key-up gives false.
     */
    override fun delegateKeyEvent(event: KeyEvent?): Boolean =
        when {
            event?.action == KeyEvent.ACTION_UP -> false
            event?.keyCode in arrayOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1) ->
                onBackPressed()
            else -> false
        }

    open fun onBackPressed(): Boolean {
        return parentHost?.requestDefaultFocus().orFalse()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This stays null when the activity does not implement FocusHost, and then onBackPressed
        // has no host to pass focus to.
        parentHost = context as? FocusHost
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        FrameLayout(inflater.context).also {
            it.layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            it.setBackgroundColor(ColorRes.black.res2Color())
            // attachToRoot returns the frame itself, which hosts the loading view
            val content = inflater.inflate(contentLayoutId, it, true) as? ViewGroup
            loadingView = LoadingImageView.attachTo(content!!, true)
        }
}
