/*
 * Loads a dynamic bundle and then shows the routed target page, either as a child fragment inside
 * the host fragment or by routing to a new page and finishing the host activity. restoreState must
 * run before any other method, because bundleName and forward are lateinit and only it assigns
 * them. After that, tryShowTargetPage shows the page at once if the bundle is already present, and
 * installBundle otherwise fetches it. The shared bundleCallback reports progress and errors to
 * RouterViewInterface and shows the page on success. fragmentHidden and targetShown let
 * onFragmentShown retry an install that was skipped while the host was hidden.
 */
package com.galrator.tv.yst.tribe.route

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.blrouter.extra.findFragment
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.api.category.RegionGetMessage
import org.greenrobot.eventbus.EventBus

/**
 * hostFragment owns the child container, and its arguments supply the route when there is no saved
 * state.
 */
class TribeFragmentRouter(bundleFragment: Fragment, private val viewInterface: RouterViewInterface) {
    private lateinit var bundleName: String
    private lateinit var forward: RouteRequest
    private var nested: Boolean = false
    private var targetFragment: Fragment? = null
    private val hostFragment = bundleFragment

    private var fragmentHidden = false
    private var targetShown = false
    /**
     * The same instance is passed to getAndInstall and to removeBundleCallback, so each removal
     * refers to the object that was registered.
     */
    private val bundleCallback = object : BundleCallback {
        override fun onSuccess() {
            showTargetPage()
            TribeHelper.log(
                "TribeFawkes",
                "target page shown,assets:" + hostFragment.activity?.assets + ",name:" + hostFragment.activity?.assets?.javaClass?.name
            )
        }

        override fun onError(t: Throwable) {
            viewInterface.onRouteError(t)
        }

        override fun onProgress(current: Long, total: Long, count: Int, extra: Long) {
            viewInterface.onProgress(current, total, count, extra)
        }
    }

    interface RouterViewInterface {
        fun getContainerId(): Int

        fun onProgress(current: Long, total: Long, count: Int, extra: Long)

        fun onNestedChanged(nested: Boolean)

        fun onRouteError(throwable: Throwable?)
    }

    private fun isActivityDead(): Boolean {
        // `!= false` is true for both true and null, so a missing activity or fragment manager
        // also counts as dead.
        return hostFragment.activity?.isFinishing != false || hostFragment.fragmentManager?.isDestroyed != false
    }

    fun restoreState(bundle: Bundle?) {
        // Saved state wins over arguments. Arguments keep the bundle name inside the nested
        // "blrouter.props" bundle, while saveState writes it at the top level.
        if (bundle?.getString("blrouter.bundle.name") != null) {
            bundleName = bundle.getString("blrouter.bundle.name") ?: throw IllegalArgumentException("no bundle name to restore")
            forward = bundle.getParcelable<RouteRequest>("blrouter.forward") ?: throw IllegalArgumentException("no forward request to restore")
            nested = bundle.getBoolean("blrouter.nested", false)
        } else {
            bundleName = hostFragment.arguments?.getBundle("blrouter.props")?.getString("blrouter.bundle.name") ?: throw IllegalArgumentException("require bundle name")
            forward = hostFragment.arguments?.getParcelable<RouteRequest>("blrouter.forward") ?: throw IllegalArgumentException("require forward request")
            // When the host has no arguments, nested defaults to false and the page opens as a new
            // page.
            nested = hostFragment.arguments?.getBoolean("blrouter.nested") ?: false
        }
        TribeHelper.log("TribeFawkes", "missing route: ${forward.pureUri}")
    }

    fun getForwardUri(): String = forward.pureUri.toString()

    fun installBundle() {
        TribeHelper.getAndInstall(bundleName, bundleCallback)
    }

    fun tryShowTargetPage(): Boolean {
        // The page is shown only when Tribe already holds a DynamicBundleInfo for this name; on
        // false the caller is expected to install the bundle.
        if (Tribe.get(bundleName) is DynamicBundleInfo) {
            showTargetPage()
            return true
        }
        return false
    }

    fun saveState(outState: Bundle) {
        outState.putString("blrouter.bundle.name", bundleName)
        outState.putParcelable("blrouter.forward", forward)
        outState.putBoolean("blrouter.nested", nested)
    }

    private fun showTargetPage() {
        // Showing is skipped here, not deferred, so targetShown stays false; onFragmentShown will
        // then call installBundle again.
        if (isActivityDead() || fragmentHidden || hostFragment.host == null) {
            TribeHelper.log(
                "TribeFawkes",
                "activity die: ${isActivityDead()}, fragment hide: $fragmentHidden"
            )
            return
        }

        viewInterface.onNestedChanged(nested)

        TribeHelper.log("TribeFawkes", "showTargetPage nested:$nested,forward:$forward")

        if (nested) {
            // 内嵌
            BLRouter.findFragment(forward)?.also {
                // The target is built from the route's class and args with the application
                // context, and it copies the host's current visibility hint.
                val fragment = Fragment.instantiate(
                    FoundationAlias.getFapp(),
                    it.clazz.name,
                    it.args
                ).apply { userVisibleHint = hostFragment.userVisibleHint }
                // commitAllowingStateLoss lets the replace go through even after the host has
                // saved its state.
                hostFragment.childFragmentManager.beginTransaction().replace(viewInterface.getContainerId(), fragment)
                    .commitAllowingStateLoss()
                targetFragment = fragment
            }
            // This event is posted even when findFragment finds no fragment for the route.
            EventBus.getDefault().post(RegionGetMessage("com.galrator.tv.yst.TAB_INSTALL_SUCCESS"))
        } else {
            // 新页面
            BLRouter.routeTo(forward, hostFragment.activity)
            // The host activity is finished after routing, so the routed page takes its place.
            hostFragment.activity?.finish()
        }

        targetShown = true
    }

    fun release() {
        targetFragment = null
        // Clearing targetShown makes the next onFragmentShown install the bundle again.
        targetShown = false
        TribeHelper.removeBundleCallback(bundleName, bundleCallback)
    }

    fun onFragmentHidden() {
        fragmentHidden = true
        targetFragment?.userVisibleHint = false
        TribeHelper.removeBundleCallback(bundleName, bundleCallback)
    }

    fun onFragmentShown() {
        fragmentHidden = false
        targetFragment?.userVisibleHint = true
        // Only a target that was never shown triggers a new install, for example one skipped while
        // the host was hidden.
        if (!targetShown) {
            installBundle()
        }
    }
}
