package com.galrator.tv.yst.ui.transition

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.internal.Hooks
import com.bilibili.tribe.extra.BundleCallback
import com.galrator.tv.yst.R
import com.galrator.tv.yst.tribe.TribeStatus
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri

import tv.danmaku.android.log.BLog

@Keep
class ProjectionTransitionActivity : TransitionActivity() {

    private val mBundleProjectionCallback: ProjectionBundleCallback =
        ProjectionBundleCallback()

    private var loadingView: LoadingImageView? = null

    var dialog: TvDialog? = null

    /**
     * Used as the extras block of the home route, adding splash="true".
     */
    private object SplashExtras : (MutableBundleLike) -> Unit {
        override fun invoke(extras: MutableBundleLike) {
            extras.put("splash", "true")
        }
    }

    private fun gotoHome() {
        // The finish is posted with a 500 ms delay and the home route is requested right after.
        // This screen therefore closes only half a second after that request.
        HandlerThreads.postDelayed(0, { finish() }, 500L)
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main")).extras(SplashExtras).build(), this)
    }

    private fun gotoProjection() {
        val data = intent?.data
        val scheme = data?.toString()
        // Any other URI, or none at all, is ignored and no route is started.
        if (data != null && scheme != null && scheme.startsWith("yst://projection")) {
            val request = RouteRequest.Builder(schemeUri("/projectionv2"))
                .data(data)
                .requestCode(0)
                .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
            BLRouter.routeTo(request, this)
        }
    }

    private fun showErrorDialog() {
        try {
            // The dialog is built once and reused on later failures. The positive button reruns
            // the load and the negative button goes home.
            if (dialog == null) {
                dialog = TvDialog.Builder(this)
                    .setType(1)
                    .setTitle("温馨提示")
                    .setMessage("加载失败，请检查网络链接")
                    .setPositiveButton("重试") { dialog, _ ->
                        dialog.dismiss()
                        needLoadProjection()
                    }
                    .setNegativeButton("看看别的") { dialog, _ ->
                        dialog.dismiss()
                        gotoHome()
                    }
                    .create()
            }

            dialog?.show()
        } catch (e: Exception) {
            gotoHome()
        }

    }

    override fun needLoadProjection() {
        Tribe.get("projection")
        gotoProjection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container: View = findViewById(R.id.fl_transition)
        // fl_transition must be a ViewGroup, or this cast throws.
        loadingView = LoadingImageView.attachTo(container as ViewGroup)

    }

    private inner class ProjectionBundleCallback : BundleCallback {
        override fun onSuccess() {
            BLog.i("TribeFawkes", "[projection#]install bundle success by projection")
            TribeStatus.BUNDLE_PROJECTION_INSTALLED.set(1)
            // The status is recorded before the hop. The UI updates go through runOnUiThread, so
            // they reach the main thread whichever thread invoked the callback.
            runOnUiThread { onInstallSucceeded(this@ProjectionTransitionActivity) }
        }

        override fun onError(t:Throwable) {
            BLog.e("TribeFawkes", "[projection#] install by projection bundle error")
            TribeStatus.BUNDLE_PROJECTION_INSTALLED.set(-1)
            runOnUiThread { onInstallFailed(this@ProjectionTransitionActivity) }
        }

        private fun onInstallFailed(activity: ProjectionTransitionActivity) {
            activity.loadingView?.setRefreshComplete()
            activity.showErrorDialog()
        }

        private fun onInstallSucceeded(activity: ProjectionTransitionActivity) {
            activity.loadingView?.setRefreshComplete()
            activity.gotoProjection()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(Hooks.hookAttachContext(this, newBase))
    }
}
