/*
 * Hosts a Chronos package in a fragment whose behaviour is set by string route arguments.
 * onCreateView places a surface-backed touch view in the layout. onViewCreated then applies the
 * display arguments, registers handlers for the package's safe-area and exit requests, and loads
 * the package on the IO dispatcher before running it with the arguments as data. Back presses can
 * be sent to the package instead of closing the page. The view is detached and released when the
 * fragment's view is destroyed.
 */
package com.bilibili.common.chronoscommon

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope

import app.core.BackPressHandler2
import app.core.ChronosStrings
import app.core.ChronosTouchView
import app.core.RendererType
import app.core.addChronosView
import app.core.removeChronosView

import com.bilibili.comm.chronoscommon.databinding.EnhancedChronosFragmentLayoutBinding
import com.bilibili.common.chronoscommon.message.GetSafeArea
import com.bilibili.common.chronosinterface.ITouchableChronosView
import com.bilibili.base.BiliContext
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.mod.BaseToolbarFragment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnhancedChronosFragment : BaseToolbarFragment(), BackPressHandler2 {

    /**
     * Created in onCreateView and released in onDestroyView; every other use goes through safe
     * calls, so nothing happens while it is null.
     */
    private var chronosHost: ChronosTouchView? = null

    /**
     * Hides the status and navigation bars, lets a swipe show them briefly, and lets content draw
     * behind them; runs from applyArguments and again on every resume while fullscreen is "1".
     */
    private fun setupFullscreen() {
        val activity = getActivity() ?: return
        val controller = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
        controller.hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
        controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)

        val fragmentView = getView() ?: return
        fragmentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                fragmentView.removeOnAttachStateChangeListener(this)
            }

            override fun onViewDetachedFromWindow(v: View) {
                fragmentView.removeOnAttachStateChangeListener(this)
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = EnhancedChronosFragmentLayoutBinding.inflate(inflater, container, false)
        // Index 0 places the Chronos view beneath any other children of the container, and it
        // fills the container in both directions.
        chronosHost = ChronosTouchView(binding.container.context, RendererType.Surface)
            .also {
                binding.container.addChronosView(
                    it,
                    0,
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                )
            }
        return binding.root
    }


    /**
     * Removes the view from whatever ViewGroup the engine reports as its parent, then releases it;
     * release still runs when no such parent is found.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (chronosHost?.engine as ITouchableChronosView?)
            ?.getParent()
            ?.let { it as? ViewGroup }
            ?.removeChronosView(chronosHost)
        chronosHost?.release()
    }

    override fun onResume() {
        super.onResume()
        val fullscreen = arguments?.getString("fullscreen") == "1"
        if (fullscreen) {
            setupFullscreen()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are applied and handlers registered before loadPackage starts the package, so
        // the handlers exist before the package runs.
        applyArguments()
        registerHandlers()
        loadPackage()
    }

    private fun registerHandlers() {
        // Every inset is reported as zero, whatever bars or cutouts the display has.
        chronosHost?.registerMessageHandler(GetSafeArea.Request::class.java) { _, _, _, _, onComplete, _ ->
            onComplete(GetSafeArea.Response().apply { left = 0f; top = 0f; right = 0f; bottom = 0f }, null)
        }
        // Finishes the hosting activity, then completes the request with neither a result nor an
        // error.
        chronosHost?.registerMessageHandler(Exit.Request::class.java) { _, _, _, _, onComplete, _ ->
            activity?.finish()
            onComplete(null, null)
        }
    }

    /**
     * Each flag is on only when its argument is exactly "1". A missing activity or arguments
     * bundle returns early and skips everything, including the toolbar setup.
     */
    private fun applyArguments() {
        val fragmentActivity = getActivity() ?: return
        val args = arguments ?: return
        val landscape = args.getString("landscape") == "1"
        val fullscreen = args.getString("fullscreen") == "1"
        val keepScreenOn = args.getString("keep_screen_on") == "1"
        val showToolbar = args.getString("toolbar") == "1"
        val title = args.getString("title") ?: ""

        if (landscape) {
            fragmentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }
        if (fullscreen) {
            setupFullscreen()
        }
        if (keepScreenOn) {
            fragmentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        // The toolbar stays hidden unless "toolbar" is "1"; a missing title sets an empty one.
        getToolbar()?.visibility = if (showToolbar) View.VISIBLE else View.GONE
        setToolbarTitle(title)
    }

    /**
     * When system_exit_disable is "1", the press is consumed and passed to the package as an
     * OnBackPressed request; otherwise false lets normal back handling go ahead.
     */
    override fun onBackPressed(): Boolean {
        val systemExitDisable = arguments?.getString("system_exit_disable") == "1"
        if (systemExitDisable) {
            chronosHost?.sendMessage(OnBackPressed.Request())
            return true
        }
        return false
    }

    private fun loadPackage() {
        val args = arguments ?: return
        val enc = args.getString("service_key")
        // A missing service_key, or one findByKey does not match, falls back to BILI_ROOM.
        val serviceTag = enc?.let { ChronosPackageManager.ServiceTag.findByKey(it) }
            ?: ChronosPackageManager.ServiceTag.BILI_ROOM
        val url = args.getString("url")
        val ctx = this
        lifecycleScope.launch {
            // With a url, the package is obtained from it and serviceTag is passed as
            // debugServiceTag; without one, it is looked up by tag alone.
            val icp = withContext(Dispatchers.IO) {
                if (url != null) {
                    ChronosPackageManager.obtainPackageSafe(
                        url,
                        debugServiceTag = serviceTag
                    )
                } else {
                    ChronosPackageManager.findPackageSafe(
                        serviceTag
                    )
                }
            }
            if (icp != null) {
                // Every string argument is handed to the package
                val envVars = args
                    .keySet()
                    ?.mapNotNull { key -> args.getString(key)?.let { key to it } }
                    ?.toMap(LinkedHashMap())
                    ?: LinkedHashMap()

                chronosHost?.let {
                    it.runPackage(icp, data = envVars)
                }
            } else {
                // A null package means loading failed, so a short toast is shown and the activity
                // is finished.
                ToastHelper.showToastShort(
                    BiliContext.application(),
                    ChronosStrings.chronos_load_pkg_failed_toast
                )
                ctx.activity?.finish()
            }
        }
    }

}
