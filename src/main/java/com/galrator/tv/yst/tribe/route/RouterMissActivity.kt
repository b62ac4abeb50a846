/*
 * Handles a route whose bundle is missing: it reads the bundle name and original RouteRequest from
 * the intent or saved state. If Tribe already reports the bundle as dynamic, it forwards the
 * request and finishes. Otherwise it shows a loading view and asks TribeHelper to fetch and
 * install the bundle, and bundleCallback then forwards on success or closes on error. Both
 * onSaveInstanceState overloads write the same three keys, so recreation takes the saved-state
 * branch, and onDestroy unregisters the callback.
 */
package com.galrator.tv.yst.tribe.route

import android.content.Context
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.api.DynamicBundleInfo
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.R
import com.galrator.tv.yst.ui.base.BaseActivity
import com.galrator.tv.yst.ui.base.LoadingImageView

/**
 * @param blrouter.props.bundle.name, String: bundle name
 * @param blrouter.forward, RouteRequest: 原有的路由跳转
 */
class RouterMissActivity : BaseActivity() {

    private var loadingView: LoadingImageView? = null
    private lateinit var bundleName: String
    private lateinit var forwardRequest: RouteRequest
    private var nested = false
    /**
     * Set true when the request is forwarded and reset to false in onDestroy.
     */
    private var routed = false

    private val bundleCallback = object : BundleCallback {

        override fun onSuccess() {
            // The install can finish after the activity is already finishing; routing is skipped
            // then.
            if (isActivityFinishing()) {
                TribeHelper.log(TAG, "activity die")
                return
            }
            routeToTarget()
            TribeHelper.log(TAG, "target page shown")
        }

        // On failure the activity closes without forwarding the request.
        override fun onError(ex: Throwable) {
            loadingView?.setRefreshError()
            finish()
        }

        override fun onProgress(
            current: Long,
            total: Long,
            progress: Int,
            duration: Long
        ) {
        }
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_router
    }

    override fun continueCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // A missing key throws IllegalArgumentException and fails creation.
            bundleName = savedInstanceState.getString("blrouter.bundle.name")
                ?: throw IllegalArgumentException("no bundle name to restore")
            forwardRequest = savedInstanceState.getParcelable("blrouter.forward")
                ?: throw IllegalArgumentException("no forward request to restore")
            nested = savedInstanceState.getBoolean("blrouter.nested", false)
        } else {
            // On first launch the name sits in the nested "blrouter.props" bundle, while the
            // forward request is a top-level extra.
            bundleName = intent.extras?.getBundle("blrouter.props")?.getString("blrouter.bundle.name")
                ?: throw IllegalArgumentException("require bundle name")
            forwardRequest = intent.extras?.getParcelable("blrouter.forward")
                ?: throw IllegalArgumentException("require forward request")
            nested = intent.extras?.getBoolean("blrouter.nested") ?: false
        }

        TribeHelper.log(TAG, "missing route: ${forwardRequest.pureUri}")
        // The loading view is attached and the install started only when the bundle was not
        // already dynamic.
        if (!routeToTarget()) {
            loadingView = LoadingImageView.attachTo(findViewById<View>(R.id.content) as ViewGroup, true)
            loadingView?.setRefreshing()
            installBundle()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        routed = false
        // Unregisters the callback so a later install result does not reach this destroyed
        // activity.
        TribeHelper.removeBundleCallback(bundleName, bundleCallback)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("blrouter.bundle.name", bundleName)
        outState.putParcelable("blrouter.forward", forwardRequest)
        outState.putBoolean("blrouter.nested", nested)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
        outState.putString("blrouter.bundle.name", bundleName)
        outState.putParcelable("blrouter.forward", forwardRequest)
        outState.putBoolean("blrouter.nested", nested)
    }

    fun routeToTarget(): Boolean {
        // The bundle counts as ready only when Tribe.get returns a DynamicBundleInfo; null or any
        // other type starts the install path.
        val isDynamic = Tribe.get(bundleName) is DynamicBundleInfo
        if (isDynamic) {
            // dynamic, ok
            BLRouter.routeTo(forwardRequest, this@RouterMissActivity)
            // Finishing after routeTo takes this activity off the back stack behind the target
            // page.
            finish()
            routed = true
        }
        return isDynamic
    }

    private fun isActivityFinishing(): Boolean {
        return isFinishing
    }

    fun installBundle() {
        TribeHelper.getAndInstall(bundleName, bundleCallback)
    }

    private fun _attachBaseContext(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming context goes through Hooks.hookAttachContext before it reaches the base
        // class.
        _attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }

    companion object {
        private const val TAG = "TribeFawkes"
    }
}
