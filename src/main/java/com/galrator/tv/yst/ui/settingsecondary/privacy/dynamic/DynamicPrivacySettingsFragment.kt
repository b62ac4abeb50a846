/*
 * Renders the privacy settings page from the "setting_privacy" dynamic-view template. On view
 * creation a main-thread coroutine prepares the native library and the template, builds a model
 * and a DynamicContext with a "setting_ui" JS bridge, and binds it to the dynamicView container.
 * Each step is recorded on the first-frame tracker. Any failure shows the error state and sets
 * renderFailed, after which OK or Enter reruns the whole load. Otherwise key events go to the
 * dynamic context, and a global focus listener remembers the last focused view inside the
 * container so focus can be restored.
 */
package com.galrator.tv.yst.ui.settingsecondary.privacy.dynamic

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import app.core.FocusHandler
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.SettingUiJsBridge
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.widget.base.BaseSideFragment
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.dispatchKeyEvent
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.galrator.tv.ystdynamicview.util.KeyDynamicDetector
import com.vallevan.lib.dynamic.IDynamicViewHandler
import com.vallevan.lib.util.isContained
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.requestFocusToChild
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class DynamicPrivacySettingsFragment : BaseSideFragment(), FocusHandler, IDynamicViewHandler {

    companion object {

        /**
         * The purpose is stored under "PURPOSE" and read back by initData. A fragment made by
         * create3 alone has no arguments, so purpose stays 0.
         */
        fun createWithPurpose(purpose: Int): Fragment {
            return Bundle().run {
                putInt("PURPOSE", purpose)
                create3().also {
                    it.arguments = this
                }
            }
        }

        fun create3() = DynamicPrivacySettingsFragment()
    }

    private var contentContainer: ViewGroup? = null
    private var dynamicViewGroup: ViewGroup? = null
    private var loadingView: LoadingImageView? = null
    /**
     * Set true by every failing branch of the load and false after a successful bind. It decides
     * whether OK or Enter triggers a reload.
     */
    private var renderFailed = false
    private var focusedView: View? = null
    private var purpose: Int = 0
    private var dynamicContext: DynamicContext? = null
    /**
     * Cancelled before each new load and in onDestroyView, so at most one load coroutine runs for
     * this fragment.
     */
    private var loadJob: Job? = null

    /**
     * Created when the fragment is constructed and tied to it through a weak reference, so it does
     * not keep a destroyed fragment alive.
     */
    private val firstFramePoints = OTTDynamicLoadingTracker.onStart("new_privacy_setting", WeakReference(this))

    /**
     * Only views inside contentContainer are recorded, so focus moving elsewhere leaves the last
     * recorded view in place.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus != null && newFocus.isContained(contentContainer)) {
            focusedView = newFocus
        }
    }

    private fun initData() {
        arguments?.apply {
            // getInt returns 0 when the key is absent.
            purpose = getInt("PURPOSE")
        }
    }

    private fun initViews(view: View) {
        // A detached fragment has no context, so the method returns before touching the loading
        // view or starting a job.
        val context = this@DynamicPrivacySettingsFragment.context ?: return
        firstFramePoints.onStart()
        firstFramePoints.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        firstFramePoints.onTemplateVersion(SettingDynamicHelper.getTemplateVersion("setting_privacy"))
        loadingView?.setRefreshing()
        loadJob?.cancel()
        // This scope is not tied to the fragment lifecycle, which is why loadJob must be cancelled
        // in onDestroyView.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            firstFramePoints.onPrepareSo()
            var isSoOk = YstDynamicManager.prepareSo()
            firstFramePoints.onPrepareSoSuccess()
            firstFramePoints.onRequestTemplate()
            // The template is requested even when the library preparation failed, so the failure
            // report below receives both results.
            var isTemplateOk = SettingDynamicHelper.ensureTemplate("setting_privacy")
            firstFramePoints.onTemplateRequestSuccess()
            if (isSoOk && isTemplateOk) {
                // A null model shows the error view and sets renderFailed, so a retry is possible.
                var viewModel = SettingDynamicHelper.createModel("{}", "setting_privacy")
                    ?: run {
                        loadingView?.setRefreshError(true)
                        renderFailed = true
                        return@launch
                    }
                try {
                    dynamicContext = DynamicViewHelper.createCommonDynamicContextBuilder(
                        context,
                        lifecycle,
                        viewModel,
                        WeakReference(this@DynamicPrivacySettingsFragment)
                    ).addJsBridgeDelegate(
                        "setting_ui",
                        SettingUiJsBridge(context)
                    ).build().apply {
                        firstFramePoints.onCreateDynamicContext()
                        bindView(view.findViewById<DynamicViewContainer>(IdRes5.dynamicView)!!)
                        firstFramePoints.onBindView()
                        renderFailed = false
                        DynamicViewHelper.ratioReport("new_privacy_setting", true)
                    }
                } catch (error: NoSuchMethodError) {
                    loadingView?.setRefreshError(true)
                    renderFailed = true
                    BLog.e("DynamicPrivacySettingsFragment", "error: ${error.message}")
                    DynamicViewHelper.errorReport("new_privacy_setting", error)
                }
            } else {
                loadingView?.setRefreshError(true)
                renderFailed = true
                // For example, a ready library with a missing template reports isSoOk true and
                // isTemplateOk false.
                DynamicViewHelper.ratioReport(
                    "new_privacy_setting", false, isSoOk, isTemplateOk
                )
            }
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return false
        KeyDynamicDetector.check(event)
        // The key is consumed on both down and up, but only the down event reloads, so one press
        // starts one load.
        if (renderFailed && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (event.action == KeyEvent.ACTION_DOWN) {
                initViews(contentContainer!!)
            }
            return true
        }
        // This returns false until a context has been built.
        return dynamicContext?.let { it.dispatchKeyEvent(event.action, event.keyCode) }
            ?: false
    }

    override fun hasFocusTrap(): Boolean {
        // When nothing inside the container has focus, there is no trap.
        var currentFocus = contentContainer?.findFocus() ?: return false
        var nextFocus =
            FocusFinder.getInstance().findNextFocus(contentContainer, currentFocus, View.FOCUS_LEFT)
                ?: return true
        return !nextFocus.isContained(contentContainer)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view =
            inflater.inflate(LayoutRes6.fragment_dynamic_settings_privacy_layout, null, false)
        contentContainer = view.findViewById(IdRes5.fl_container)
        dynamicViewGroup = view.findViewById(IdRes5.dynamicView)
        // The loading view is placed inside contentContainer, so the error state and the retry
        // cover the content area.
        loadingView = LoadingImageView.attachTo(contentContainer!!, true)
        return view
    }

    override fun onDestroyView() {
        // Pairs with the add in onViewCreated. The window's observer is reached through the
        // activity, as the detached container's observer is no longer the one added to.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the view reference lets the destroyed view hierarchy be collected.
        focusedView = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onResume() {
        super.onResume()
        // The toast is shown only when the current environment is TEST.
        if (EnvManager.getCurrent() == Env.TEST){
            TvToastHelper.showToastLong(
                context,
                "动态化-隐私设置(仅debug包/fawkes测试环境提示)"
            )
        }
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initViews(view)
        // Added after the load starts. It is removed in onDestroyView through the same window
        // decor view.
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
        // Initialised here before any key event reaches dispatchKeyEvent, which calls check on
        // each event.
        KeyDynamicDetector.init()
    }

    override fun requestDefaultFocus(): Boolean {
        // The last recorded view is tried first. Without one, focus goes to a child of the
        // container, and false is returned if no container exists.
        return focusedView?.requestFocus() ?: contentContainer?.requestFocusToChild().orFalse()
    }

    override fun isAllowFragmentRequestFocus() = true

    override fun getDynamicView(): ViewGroup? {
        return dynamicViewGroup
    }

    override fun getLoadingView(): LoadingImageView? {
        return loadingView
    }

    override fun reload() {
    }

    override fun offsetFocusByNotifyDataChange() {
    }
}
