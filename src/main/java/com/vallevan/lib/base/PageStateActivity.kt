/*
 * Wraps the activity's content layout in a FrameLayout that also hosts a LoadingImageView. It
 * switches between content, loading, error and empty states by toggling the content's visibility
 * and the loading view's mode. setContentView must run before the show methods, which otherwise do
 * nothing because both views are still null. Key events go to the activity's own delegate first,
 * then to the visible fragment.
 */
package com.vallevan.lib.base

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible

abstract class PageStateActivity : BaseActivity(), KeyDelegable {

    var contentLayout: View? = null
        private set
    private var mLoadingView: LoadingImageView? = null

    /**
     * Dispatch stops at the first handler that returns true. A visible fragment that is not
     * KeyDelegable is skipped, and the event falls through to the default dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (delegateKeyEvent(event)) return true
        if (getCurrentFragment().takeIf { it is KeyDelegable }
                ?.let { it as KeyDelegable }?.delegateKeyEvent(event).orFalse()
        ) return true
        return super.dispatchKeyEvent(event)
    }

    /**
     * The flags are ignored. Returns false when no fragment is visible or when the visible one is
     * not KeyDelegable.
     */
    override fun requestDefaultFocus(flags: Int): Boolean {
        return supportFragmentManager.fragments.firstOrNull { it.isVisible }
            ?.takeIf { it is KeyDelegable }?.let { it as KeyDelegable }?.requestDefaultFocus()
            .orFalse()
    }

    override fun setContentView(layoutResId: Int) {
        val rootLayout = FrameLayout(this)
        rootLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // The layout is inflated with no parent, so the layout_ attributes on its root element are
        // not applied.
        val contentLayout = LayoutInflater.from(this).inflate(layoutResId, null)
        rootLayout.addView(contentLayout)
        this.contentLayout = contentLayout
        // The loading view is built on the same root after the content has been added to it.
        mLoadingView = buildLoadingView(rootLayout)
        super.setContentView(rootLayout)
    }

    /**
     * 显示内容
     */
    fun showContent() {
        mLoadingView?.setRefreshComplete()
        contentLayout?.setVisible(true)
    }

    /**
     * 显示失败
     */
    fun showError(isError: Boolean = true, message: String? = null) {
        mLoadingView?.setRefreshError(isError, message)
        contentLayout?.setVisible(false)
    }

    /**
     * 显示加载
     */
    fun showLoading(loading: Boolean = true) {
        mLoadingView?.setRefreshing()
        // setRefreshing is called even when loading is false; only the content's visibility
        // follows the flag.
        contentLayout?.setVisible(!loading)
    }

    /**
     * 什么都没有
     */
    fun showNothing(message: String? = "什么都还没有呢 (￣▽￣)", @DrawableRes imageRes: Int? = null) {
        mLoadingView?.setRefreshNothing()
        mLoadingView?.showEmptyTips(message)
        if (imageRes != null) mLoadingView?.setRefreshNothingImg(imageRes)
        contentLayout?.setVisible(false)
    }

    protected fun getMLoadingView(): LoadingImageView? {
        return mLoadingView;
    }

    protected open fun buildLoadingView(root: ViewGroup): LoadingImageView {
        return LoadingImageView.attachTo(root, true)
    }

    /**
     * Returns false before setContentView, while no loading view exists yet.
     */
    fun isLoading(): Boolean {
        return mLoadingView?.isRefreshing().orFalse()
    }

    open fun getCurrentFragment(): Fragment? = supportFragmentManager.fragments.firstOrNull { it.isVisible }

    override fun delegateKeyEvent(event: KeyEvent?): Boolean = false
}
