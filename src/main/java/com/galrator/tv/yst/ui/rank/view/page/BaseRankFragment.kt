/*
 * Base for TV rank pages. It builds a black full-screen FrameLayout, inflates the subclass layout
 * into it and attaches a LoadingImageView. It then switches between loading, error, empty and
 * content states by hiding or showing the frame's first child. Key presses come in through
 * delegateKeyEvent, and Back and the 1 key go to onBackPressed. By default, onBackPressed asks the
 * host context for its default focus, and the host is only known once onAttach has run.
 */
package com.galrator.tv.yst.ui.rank.view.page

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import app.core.ColorRes2
import app.core.StringResources3
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Color

abstract class BaseRankFragment : BaseFragment(), KeyDelegable {

    private var loadingView: LoadingImageView? = null

    /**
     * Set in onAttach only when the context implements KeyDelegable; otherwise it stays null.
     */
    private var foreignAgent: KeyDelegable? = null

    fun getForeignAgent(): KeyDelegable? = foreignAgent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        foreignAgent = context as? KeyDelegable
    }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // key releases are ignored, only presses are handled
        if (event == null || event.action == KeyEvent.ACTION_UP) return false
        // Back and the 1 key both route to onBackPressed, and its Boolean is passed back as
        // whether the key was consumed.
        return when (event.keyCode) {
            KeyEvent.KEYCODE_BACK,
            KeyEvent.KEYCODE_1 -> {
                onBackPressed()
            }

            else -> false
        }
    }

    open fun onBackPressed(): Boolean {
        // Returns false when onAttach found no KeyDelegable host.
        return foreignAgent?.requestDefaultFocus().orFalse()
    }

    abstract fun getContentLayoutId(): Int

    /**
     * The page layout is inflated into the frame built in onCreateView, so this reads the frame's
     * first child; it is null before the view exists.
     */
    val contentView: View?
        get() = (view as? ViewGroup)?.getChildAt(0)

    val currentFragment: Fragment?
        get() {
            var fragment: Fragment? = null
            // Returns the first visible child fragment in manager order, or null when none is
            // visible.
            for (f in childFragmentManager.fragments) {
                if (f.isVisible) {
                    fragment = f
                    break
                }
            }
            return fragment
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val frameLayout = FrameLayout(inflater.context)
        frameLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        frameLayout.setBackgroundColor(res2Color(ColorRes2.black))

        // With attachToRoot true, inflate returns the root, so this value is the FrameLayout
        // itself; the loading view is attached to that frame, and the frame becomes the fragment's
        // view.
        val contentView = inflater.inflate(getContentLayoutId(), frameLayout, true)
        loadingView = LoadingImageView.attachTo((contentView as? ViewGroup)!!, true)
        return contentView
    }

    fun showLoading() {
        loadingView?.setRefreshing()
        // Every state method except showContent hides the page layout, leaving only the loading
        // view's state on screen.
        contentView?.visibility = View.GONE
    }

    fun showError(
        hasError: Boolean = true,
        message: String? = null,
    ) {
        loadingView?.setRefreshError(hasError, message)
        contentView?.visibility = View.GONE
    }

    /**
     * The default tips is read from the activity at call time and is null once the fragment is
     * detached; the empty image is only replaced when imageRes is given.
     */
    fun showNothing(
        tips: String? = activity?.getString(StringResources3.nothing_show),
        @DrawableRes imageRes: Int? = null,
    ) {
        loadingView?.setRefreshNothing()
        loadingView?.showEmptyTips(tips)
        if (imageRes != null) {
            loadingView?.setRefreshNothingImg(imageRes)
        }
        contentView?.visibility = View.GONE
    }

    fun showContent() {
        loadingView?.setRefreshComplete()
        contentView?.visibility = View.VISIBLE
    }
}
