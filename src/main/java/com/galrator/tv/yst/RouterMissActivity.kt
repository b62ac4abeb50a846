/*
 * Handles a route whose target lives in a bundle that is not yet available. It reads the bundle
 * name, the forwarded `RouteRequest` and a nested flag, taken from saved state when restoring or
 * from the launching intent otherwise. Missing required values throw. If the bundle registry
 * already has a route handler for the bundle, the request is routed at once and the activity
 * finishes. Otherwise the activity shows a spinner and asks `TribeHelper` to fetch and install the
 * bundle. It then retries routing on success, or finishes on error. The keys written when saving
 * state are the same ones read back on restore.
 */
package com.galrator.tv.yst

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import bl.BundleRegistry
import bl.RouteTargetHandler
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView
import host.R

class RouterMissActivity : BaseActivity() {
    private lateinit var bundleName: String
    private var loadingView: LoadingImageView? = null
    private lateinit var forward: RouteRequest
    private var nested = false

    private var routed = false

    override fun continueCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Restore path: reads the keys written by `onSaveInstanceState`.
            bundleName = savedInstanceState.getString("blrouter.bundle.name") ?: throw IllegalArgumentException("no bundle name to restore")
            forward = savedInstanceState.getParcelable("blrouter.forward") ?: throw IllegalArgumentException("no forward request to restore")
            nested = savedInstanceState.getBoolean("blrouter.nested", false)
        } else {
            // In the intent, the bundle name sits inside a nested `"blrouter.props"` bundle, while
            // the forward request is a top-level extra.
            val props = intent.extras?.getBundle("blrouter.props") ?: throw IllegalArgumentException("require bundle name")
            bundleName = props.getString("blrouter.bundle.name") ?: throw IllegalArgumentException("require bundle name")
            forward = intent.extras?.getParcelable("blrouter.forward") ?: throw IllegalArgumentException("require forward request")
            nested = intent.extras?.getBoolean("blrouter.nested") ?: false
        }
        TribeHelper.log("TribeFawkes", "missing route: " + forward.pureUri)
        // When routing succeeds immediately, no loading view is attached and no install is
        // requested.
        if (!tryRouteToBundle()) {
            val container = findViewById<View>(R.id.content) as ViewGroup
            loadingView = LoadingImageView.attachTo(container, true)
            loadingView?.setRefreshing()
            installBundle()
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming base context is passed through `Hooks.hookAttachContext` before it reaches
        // the framework.
        attachHookedContext(Hooks.hookAttachContext(this, newBase))
    }

    private fun attachHookedContext(hookedNewBase: Context?) {
        super.attachBaseContext(hookedNewBase)
    }

    override fun onDestroy() {
        super.onDestroy()
        routed = false
        // Unregisters the same callback instance that `installBundle` registered.
        TribeHelper.removeBundleCallback(bundleName, bundleCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("blrouter.bundle.name", bundleName)
        outState.putParcelable("blrouter.forward", forward)
        outState.putBoolean("blrouter.nested", nested)
    }

    override fun onSaveInstanceState(outState: Bundle?, outPersistentState: PersistableBundle?) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState?.putString("blrouter.bundle.name", bundleName)
        outState?.putParcelable("blrouter.forward", forward)
        outState?.putBoolean("blrouter.nested", nested)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_route_error
    }

    fun installBundle() {
        TribeHelper.getAndInstall(bundleName, bundleCallback)
    }

    private fun checkFinishing(): Boolean {
        return this.isFinishing
    }

    /**
     * Kept in a field so one instance is shared by `getAndInstall` and `removeBundleCallback`.
     */
    private val bundleCallback = object : BundleCallback {
        override fun onProgress(totalBytes: Long, loadedBytes: Long, progress: Int, maxBytes: Long) {}

        override fun onError(t: Throwable) {
            loadingView?.setRefreshError()
            finish()
        }

        override fun onSuccess() {
            TribeHelper.log("TribeFawkes", "activity die: ${checkFinishing()}")
            // Skips routing if the activity is already finishing.
            if (checkFinishing()) {
                return
            }
            // The return value is ignored; if the registry still has no `RouteTargetHandler`, the
            // activity stays open showing the spinner.
            this@RouterMissActivity.tryRouteToBundle()
            TribeHelper.log("TribeFawkes", "target page shown")
        }
    }

    fun tryRouteToBundle(): Boolean {
        val handler = BundleRegistry.find(bundleName)
        // Only a `RouteTargetHandler` counts as ready; a null or different handler returns false.
        if (handler is RouteTargetHandler) {
            // The forwarded request is routed with this activity as context, and the activity then
            // finishes itself.
            BLRouter.routeTo(forward, this@RouterMissActivity)
            finish()
            routed = true
            return true
        }
        return false
    }

    companion object
}
