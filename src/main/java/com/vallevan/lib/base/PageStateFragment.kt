/*
 * Builds the fragment's view as a FrameLayout that holds the inflated content layout plus a
 * LoadingImageView. It offers content, loading, error and empty state switching, with an option to
 * leave the content visible. onViewCreated calls initView and then initData, in that order. Back,
 * 1 and Escape key presses become onBackPressed calls through delegateKeyEvent, which
 * PageStateActivity calls for its visible fragment.
 */
package com.vallevan.lib.base

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.vallevan.lib.key.delegate.KeyDelegable
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.setVisible

abstract class PageStateFragment : BaseFragment(), KeyDelegable {
    private var mLoadingView: LoadingImageView? = null

    // 代理你的按键转发
    var foreignAgent: KeyDelegable? = null
        private set

    abstract fun getContentLayoutId(): Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        foreignAgent = context as? KeyDelegable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootLayout = FrameLayout(inflater.context)
        rootLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With attachToRoot true, the call returns rootLayout itself. The content is therefore
        // child 0, and the loading view is added after it; getContentView relies on that order.
        val view = inflater.inflate(getContentLayoutId(), rootLayout, true)
        mLoadingView = buildLoadingView((view as? ViewGroup)!!)
        return view;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * 返回 [getContentLayoutId] 的根布局 View
     */
    fun getContentView(): View? = (view as? ViewGroup)?.getChildAt(0)

    protected fun getMLoadingView(): LoadingImageView? {
        return mLoadingView;
    }

    /**
     * Defaults to false, so these keys are not consumed unless a subclass overrides this method.
     */
    open fun onBackPressed(): Boolean {
        return false
    }

    /**
     * 显示内容
     */
    open fun showContent() {
        mLoadingView?.setRefreshComplete()
        getContentView()?.setVisible(true)
    }

    /**
     * 显示失败
     */
    open fun showError(isError: Boolean = true, message: String? = null, hideContent: Boolean = true) {
        mLoadingView?.setRefreshError(isError, message)
        if (hideContent) getContentView()?.setVisible(false)
    }

    /**
     * 显示加载
     */
    fun showLoading(loading: Boolean = true) {
        mLoadingView?.setRefreshing()
        getContentView()?.setVisible(!loading)
    }

    /**
     * 什么都没有
     */
    open fun showNothing(
        message: String? = "什么都还没有呢 (￣▽￣)",
        @DrawableRes imageRes: Int? = null,
        hideContent: Boolean = true,
    ) {
        mLoadingView?.setRefreshNothing()
        mLoadingView?.showEmptyTips(message)
        if (imageRes != null) mLoadingView?.setRefreshNothingImg(imageRes)
        if (hideContent) getContentView()?.setVisible(false)
    }

    open fun isLoading(): Boolean = mLoadingView?.isLoading().orFalse()

    protected open fun buildLoadingView(root: ViewGroup): LoadingImageView {
        return LoadingImageView.attachTo(root, true)
    }

    abstract fun initView()
    abstract fun initData()

    override fun delegateKeyEvent(event: KeyEvent?): Boolean {
        // Key-up events are never consumed. A null event gives a null key code and therefore
        // returns false.
        if (event?.action == KeyEvent.ACTION_UP) return false
        return when (event?.keyCode) {
            KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_ESCAPE -> onBackPressed()
            else -> false
        }
    }
}
