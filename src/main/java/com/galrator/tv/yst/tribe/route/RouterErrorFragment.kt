/*
 * A main-pager page shown while a tab's bundle is unavailable: it shows a loading view, passes
 * loading to a TribeFragmentRouter built with this fragment, and reacts to its callbacks. Progress
 * updates are kept so an error report can say how far loading got. The router is created in
 * onCreateView, so the lifecycle and refresh methods that use it assume the view was created
 * first.
 */
package com.galrator.tv.yst.tribe.route

import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.account.LoginType
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.content.IMainPagerFragment

class RouterErrorFragment : Fragment(), TribeFragmentRouter.RouterViewInterface, IMainPagerFragment {

    private var loadingView: LoadingImageView? = null
    private lateinit var rootView: ViewGroup
    private lateinit var bundlePresenter: TribeFragmentRouter
    /**
     * Last percent from onProgress, reported if loading fails.
     */
    private var progress = 0
    /**
     * elapsedRealtime at view creation, used for the failure duration.
     */
    private var startTime: Long = 0

    override fun getRequestFocus(): View? {
        return null
    }

    override fun getContainerId(): Int {
        return R.id.container
    }

    override fun onProgress(current: Long, total: Long, percent: Int, duration: Long) {
        progress = percent
    }

    override fun onRouteError(t: Throwable?) {
        loadingView?.let {
            it.setRefreshError()
            // In debug builds the forward URI is shown as the empty tip.
            if (TribeHelper.isDebug()) {
                it.showEmptyTips(bundlePresenter.getForwardUri())
            }
        }
        // Reports result "0" with the last progress, the error message or "bundle_error", and
        // milliseconds since the view was created.
        Neurons.trackT(
            false,
            "tab_tribe_load_result",
            hashMapOf(
                "result" to "0",
                "progress" to "$progress",
                "msg" to(t?.message ?: "bundle_error"),
                "duration" to "${SystemClock.elapsedRealtime() - startTime}"
            )
        )
    }

    override fun onNestedChanged(nested: Boolean) {
        // True marks loading complete and removes every child of the root; false changes nothing.
        if (nested) {
            loadingView?.setRefreshComplete()
            rootView.removeAllViews()
        }
    }

    override fun onLoginChanged(type: LoginType) {
    }

    override fun go2Top() {
    }

    override fun isRouteErrorFragment(): Boolean {
        return true;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_router_error, container, false) as ViewGroup
        this.rootView = rootView
        loadingView = LoadingImageView.attachTo(rootView, true)
        loadingView?.setRefreshing()
        startTime = SystemClock.elapsedRealtime()
        bundlePresenter = TribeFragmentRouter(this, this)
        // Saved state is restored before onFragmentShown so the router starts from it.
        bundlePresenter.restoreState(savedInstanceState)
        bundlePresenter.onFragmentShown()
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // release is also called from onDestroyView, so in a normal teardown it runs twice.
        bundlePresenter.release()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        bundlePresenter.release()
    }

    override fun onDetach() {
        super.onDetach()
        // Detach is treated as the fragment being hidden.
        bundlePresenter.onFragmentHidden()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bundlePresenter.saveState(outState)
    }

    /**
     * Returns false while loading is still running or no loading view exists, and false when the
     * router can show the target page directly. It returns true only after restarting the install.
     */
    override fun refreshData(): Boolean? {
        val loadView = loadingView
        if (loadView == null || !loadView.isLoadErrorOrComplete()) {
            return false
        }

        if (bundlePresenter.tryShowTargetPage()) {
            return false
        }

        loadingView?.setRefreshing()
        bundlePresenter.installBundle()
        return true
    }

    companion object
}
