package com.galrator.tv.yst.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bilibili.base.util.HandlerThreads
import com.vallevan.lib.pagespeed.PageSpeedStatisticsHelper
import tv.danmaku.android.log.BLog

abstract class BaseLazyFragment : BaseFragment() {
    protected var isLazyLoaded = false
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // onInflateFragmentLayout is called exactly once on either branch. The canonical class
        // name also serves as the page key for the helper.
        return if (pageSpeedSwitchOpened()) {
            mPageSpeedStatisticsHelper.createPageSpeedFrameLayout(onInflateFragmentLayout(inflater, container, savedInstanceState), this.javaClass.canonicalName, true)
        } else {
            onInflateFragmentLayout(inflater, container, savedInstanceState)
        }
    }

    private fun pageSpeedSwitchOpened(): Boolean {
        return PageSpeedStatisticsHelper.isPageSupported(javaClass.canonicalName)
    }


    abstract fun onInflateFragmentLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?

    private var isViewCreated = false
    /**
     * Lazy because requireContext throws while the fragment is detached. It is first touched in
     * onCreateView or in the load runnable.
     */
    protected val mPageSpeedStatisticsHelper by lazy { PageSpeedStatisticsHelper(requireContext()) }

    /**
     * The helper is told about the load before the subclass loads. isLazyLoaded is only set after
     * onLazyLoad returns.
     */
    private val mLoadRunnable = Runnable {
        mPageSpeedStatisticsHelper.onLazyLoad()
        onLazyLoad()
        isLazyLoaded = true
    }

    protected open fun enableLazyLoad(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        HandlerThreads.remove(0, mLoadRunnable)
        isLazyLoaded = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HandlerThreads.remove(0, mLoadRunnable)
        isViewCreated = false
        isLazyLoaded = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isViewCreated = true
        lazyLoad()
    }

    protected open fun onLazyLoad() {
    }

    protected open fun pageRenderStart() {
        //页面开始渲染
    }

    protected open fun stopLazyLoad() {
        // do nothing
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            BLog.i("BaseLazyFragment", "isVisibleToUser: " + javaClass.simpleName)
            lazyLoad()
        }
    }

    private fun lazyLoad() {
        // pageRenderStart runs on every call, even when lazy loading is disabled.
        pageRenderStart()
        if (!enableLazyLoad()) return
        // Example: the view is created while the hint is false, so any pending post is removed. A
        // later setUserVisibleHint(true) posts the load. Once loaded, every later call takes the
        // else branch and calls stopLazyLoad, whether the fragment is visible or not.
        if (userVisibleHint && isViewCreated && !isLazyLoaded) {
            HandlerThreads.postDelayed(0, mLoadRunnable, delay)
        } else {
            HandlerThreads.remove(0, mLoadRunnable)
            if (isLazyLoaded) {
                stopLazyLoad()
            }
        }
    }

    private val delay: Long
        get() = 250

}
