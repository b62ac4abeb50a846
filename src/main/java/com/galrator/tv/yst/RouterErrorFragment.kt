/*
 * Shows a loading page for a main-pager tab while a `BundlePresenter` loads a bundle, with this
 * fragment as the presenter's listener. `onCreateView` attaches a spinner, records a start time
 * and starts the load. The presenter then reports progress, success or error back through the
 * listener methods. On error the last progress value and the elapsed time go into a tracking
 * event. `refreshData` restarts the load only when the previous attempt has ended, and the
 * presenter is released in both `onDestroyView` and `onDestroy`.
 */
package com.galrator.tv.yst

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment
import host.R
import tv.danmaku.android.log.BLog

class RouterErrorFragment : Fragment(), BundlePresenter.BundleLoadListener, IMainPagerFragment {

    private lateinit var rootView: ViewGroup
    private var loadingView: LoadingImageView? = null
    private lateinit var bundlePresenter: BundlePresenter
    private var progress: Int = 0
    private var startTime: Long = 0

    override fun onBundleLoaded(loaded: Boolean) {
        if (loaded) {
            loadingView?.run {
                setRefreshComplete()
            }
            // Removes every child of `rootView`, leaving the returned view empty once the bundle
            // has loaded.
            rootView.removeAllViews()
        }
    }

    override fun onBundleError(e: Throwable?) {
        loadingView?.setRefreshError()
        if (TribeHelper.isDebug()) {
            loadingView?.showEmptyTips(bundlePresenter.describeError())
        }
        val map = HashMap<String, String>()
        map["result"] = "0"
        map["progress"] = progress.toString()
        // A null throwable or a null message is reported as `"bundle_error"`.
        map["msg"] = e?.message ?: "bundle_error"
        // Measured from the `startTime` set in `onCreateView`, on the monotonic clock; a start at
        // 10000 ms and an error at 13500 ms gives `"3500"`.
        map["duration"] = (SystemClock.elapsedRealtime() - startTime).toString()
        Neurons.trackT(false, "tab_tribe_load_result", map) { true }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_route_error, container, false) as ViewGroup
        loadingView = LoadingImageView.attachTo(rootView, true)
        loadingView?.setRefreshing()
        // Set before `load()` so the reported duration covers the whole load.
        startTime = SystemClock.elapsedRealtime()
        bundlePresenter = BundlePresenter(this, this)
        bundlePresenter.onCreate(savedInstanceState)
        bundlePresenter.load()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        bundlePresenter.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bundlePresenter.release()
    }

    override fun onDetach() {
        super.onDetach()
        bundlePresenter.detach()
    }

    override fun onProgress(totalBytes: Long, loadedBytes: Long, progress: Int, maxBytes: Long) {
        BLog.e("TribeFawkes:totalBytes:$totalBytes,progress:$progress," + "$loadedBytes/$maxBytes")
        // Keeps the latest percentage so an error report shows how far the load got.
        this.progress = progress
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bundlePresenter.saveState(outState)
    }

    override fun onLoginChanged(loginType: LoginType) = Unit

    override fun refreshData(): Boolean? {
        val loadingViewTemp = loadingView
        // True only if the spinner shows an error or completed state and no load is running; a
        // null `loadingView` gives false, so nothing restarts.
        return (loadingViewTemp?.isLoadErrorOrComplete() == true &&
                !bundlePresenter.isLoading()).also {
            if (it) {
                loadingView?.setRefreshing()
                bundlePresenter.reload()
            }
        }
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun go2Top() {
    }

    override fun getRequestFocus(): View? = null

    override fun isRouteErrorFragment() = true

    companion object
}
