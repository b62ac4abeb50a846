/*
 * Forwards a pending route from a host fragment once the target bundle is available. It reads the
 * bundle name and the forward RouteRequest, and either routes at once or installs the bundle
 * through TribeHelper. On success it embeds the routed fragment as a child, or routes to the
 * target and finishes the host activity. restoreState must run before any other method, because
 * bundleName and forward are lateinit and are set only there. saveState writes the same three keys
 * that restoreState reads back.
 */
package app.core

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper

/**
 * BundleFragment 的转发逻辑
 */
class RouteFragmentDelegate(
    private val bundleFragment: Fragment,
    private val viewInterface: BundleViewInterface
) {
    // 返回 true 表示 activity 已死，需要停止加载流程
    private fun isActivityGone(): Boolean {
        val activity = bundleFragment.activity
        val fragmentManager = bundleFragment.fragmentManager
        return activity == null || activity.isFinishing
                || fragmentManager == null || fragmentManager.isDestroyed
    }

    private var nested = false
    private var routed = false
    private var fragmentHidden = false
    private lateinit var bundleName: String
    private lateinit var forward: RouteRequest
    private var childFragment: Fragment? = null

    /**
     * With saved state, the values come from the keys written by saveState. Otherwise they come
     * from the fragment arguments, where the bundle name sits inside the blrouter.props bundle
     * while forward and nested sit at the top level. A missing name or request throws
     * IllegalArgumentException, and a missing nested flag becomes false.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            bundleName = savedInstanceState.getString("blrouter.bundle.name")
                ?: throw IllegalArgumentException("no bundle name to restore")
            forward = savedInstanceState.getParcelable<RouteRequest>("blrouter.forward")
                ?: throw IllegalArgumentException("no forward request to restore")
            nested = savedInstanceState.getBoolean("blrouter.nested", false)
        } else {
            bundleName = bundleFragment.arguments?.getBundle("blrouter.props")
                ?.getString("blrouter.bundle.name")
                ?: throw IllegalArgumentException("require bundle name")
            forward = bundleFragment.arguments?.getParcelable<RouteRequest>("blrouter.forward")
                ?: throw IllegalArgumentException("require forward request")
            nested = bundleFragment.arguments?.getBoolean("blrouter.nested") ?: false
        }
        TribeHelper.log("TribeFawkes", "missing route: " + forward.pureUri)
    }

    /**
     * Unregisters the shared callback, so a later install success can no longer dispatch a route;
     * bundleName must already be set.
     */
    fun removeCallback() {
        childFragment = null
        routed = false
        TribeHelper.removeBundleCallback(bundleName, callback)
    }

    fun saveState(outState: Bundle) {
        outState.putString("blrouter.bundle.name", bundleName)
        outState.putParcelable("blrouter.forward", forward)
        outState.putBoolean("blrouter.nested", nested)
    }

    /**
     * Routes immediately, without installing, only when Tribe returns a DynamicBundleInfo. For any
     * other result, including null, it returns false.
     */
    fun tryRouteDynamic(): Boolean {
        if (Tribe.get(bundleName) is DynamicBundleInfo) {
            dispatchRoute()
            return true
        }
        return false
    }

    /**
     * Progress, success and errors for this install all arrive through callback.
     */
    fun installBundle() {
        TribeHelper.getAndInstall(bundleName, callback)
    }

    fun getForwardUri() = forward.pureUri.toString()

    interface BundleViewInterface {
        fun getContainerId(): Int
        fun showFragment(nestedFragment: Boolean)
        fun onProgress(totalBytes: Long, downloadedBytes: Long, progress: Int, bytesPerSecond: Long)
        fun onError2(t: Throwable)
    }

    /**
     * A single instance is used by both installBundle and removeCallback, so the object that is
     * registered is the same one that is removed.
     */
    private val callback = object : BundleCallback {
        override fun onProgress(totalBytes: Long, downloadedBytes: Long, progress: Int, bytesPerSecond: Long) {
            viewInterface.onProgress(totalBytes, downloadedBytes, progress, bytesPerSecond)
        }

        override fun onSuccess() {
            TribeHelper.log("TribeFawkes", "activity die: ${isActivityGone()}, fragment hide: $fragmentHidden")
            // Skips routing when the activity is gone or finishing, the fragment manager is
            // destroyed, or the fragment is hidden; nothing is shown or routed in that case.
            if (!isActivityGone() && !fragmentHidden) {
                dispatchRoute()
                TribeHelper.log("TribeFawkes", "target page shown")
            }
        }

        override fun onError(t: Throwable) {
            viewInterface.onError2(t)
        }
    }

    /**
     * Shows the view first. In nested mode it places the fragment that BLRouter finds for forward
     * into the container, and adds nothing if none is found. Otherwise it routes to the target and
     * finishes the host activity.
     */
    private fun dispatchRoute() {
        viewInterface.showFragment(nested)
        if (nested) {
            val info = BLRouter.findFragment(forward)
            if (info != null) {
                // The !! assumes the activity is attached; onSuccess checks this before calling
                // dispatchRoute.
                val fragment = Fragment.instantiate(bundleFragment.activity!!, info.clazz.name, info.args)
                // The child copies the host's visibility hint, so a hidden host does not start a
                // visible child.
                fragment.userVisibleHint = bundleFragment.userVisibleHint
                bundleFragment.childFragmentManager.beginTransaction()
                    .replace(viewInterface.getContainerId(), fragment)
                    .commit()
                childFragment = fragment
            }
        } else {
            BLRouter.routeTo(forward, bundleFragment.activity)
            bundleFragment.activity?.finish()
        }
        routed = true
    }
}
