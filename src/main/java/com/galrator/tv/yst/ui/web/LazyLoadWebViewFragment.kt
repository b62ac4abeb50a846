/*
 * A web view fragment that waits to load its page until it has a view and is marked visible, then
 * loads it once per view. onViewCreated and setUserVisibleHint(true) both call scheduleLazyLoad.
 * That method posts a runnable 250 ms later if the view exists, the hint is visible and nothing
 * has loaded yet. Otherwise it removes any pending post and calls stopLazyLoad if a load already
 * ran. onDestroyView removes the post and clears lazyLoaded, so a recreated view loads again. All
 * scheduling is skipped while enableLazyLoad returns false, which is what it returns here.
 */
package com.galrator.tv.yst.ui.web

import android.os.Bundle
import android.view.View

import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.opd.app.bizcommon.hybridruntime.KFCHybridV2

class LazyLoadWebViewFragment : WebViewFragment() {
    private val lazyLoadDelay = 250L
    private var lazyLoaded = false
    private var viewCreated = false
    private val lazyLoadRunnable = Runnable { runLazyLoad() }
    protected open fun stopLazyLoad() {}

    protected open fun enableLazyLoad() = false

    private fun runLazyLoad() {
        onLazyLoad()
        lazyLoaded = true
    }

    private fun scheduleLazyLoad() {
        if (!enableLazyLoad()) {
            return
        }
        if (userVisibleHint && viewCreated && !lazyLoaded) {
            HandlerThreads.postDelayed(0, lazyLoadRunnable, lazyLoadDelay)
        } else {
            HandlerThreads.remove(0, lazyLoadRunnable)
            if (lazyLoaded) {
                stopLazyLoad()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        HandlerThreads.remove(0, lazyLoadRunnable)
        lazyLoaded = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Init is skipped when the flag on WebViewActivity is already set, and the flag is set
        // after the first init here.
        if (!WebViewActivity.hybridInitialized) {
            KFCHybridV2.init("default", KFCHybridV2.Configuration.create().debug(true))
            WebViewActivity.hybridInitialized = true
        }
    }

    protected fun onLazyLoad() {
        loadPage()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewCreated = true

        scheduleLazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser)
            scheduleLazyLoad()
    }

    override fun isReloadOnResume() = true
    override fun isLazyLoad() = true

    companion object {
        @JvmStatic
        fun newInstance(url: String?): LazyLoadWebViewFragment {
            val f = LazyLoadWebViewFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            f.arguments = bundle
            return f
        }
    }

}
