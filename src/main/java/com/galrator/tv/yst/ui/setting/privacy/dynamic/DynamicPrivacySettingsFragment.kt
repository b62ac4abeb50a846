/*
 * Loads the privacy settings screen as a dynamic-view template and binds it into a container in
 * the side panel. initViews launches a main-thread coroutine that runs prepareSo, ensures the
 * "setting_privacy" template, builds a DynamicContext from a model and binds it to the dynamicView
 * container. Each stage is recorded on firstFramePoints. If any stage fails, the loading view
 * shows an error and dynamicFailed is set, so a center or enter key press runs initViews again.
 * Key events otherwise go to the DynamicContext once it exists. A global focus listener remembers
 * the last focused view inside flContainer so requestDefaultFocus can restore it.
 */
package com.galrator.tv.yst.ui.setting.privacy.dynamic

import android.os.Bundle
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import bl.FragmentFocusHandler
import bl.SettingUiJsBridgeDelegate
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.pvtracker.PageViewTracker
import com.galrator.tv.yst.R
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

class DynamicPrivacySettingsFragment : BaseSideFragment(), FragmentFocusHandler, IDynamicViewHandler {

    private var flContainer: ViewGroup? = null
    private var dynamicView: ViewGroup? = null
    private var loadingView: LoadingImageView? = null

    private var dynamicContext: DynamicContext? = null
    private var dynamicFailed = false
    /**
     * Created once per fragment instance, while initViews calls its onStart again on every load
     * attempt, including retries.
     */
    private val firstFramePoints = OTTDynamicLoadingTracker.onStart("new_privacy_setting", WeakReference(this))

    private var lastFocusedView: View? = null

    private var loadJob: Job? = null

    /**
     * Filled from the PURPOSE argument by initData; stays 0 when the fragment has no arguments.
     */
    private var purpose = 0

    companion object {
        /**
         * Stores p under "PURPOSE", the key initData reads back in onViewCreated.
         */
        fun newInstance(
            p: Int
        ): Fragment {
            return create2().apply {
                arguments = Bundle().apply {
                    putInt("PURPOSE", p)
                }
            }
        }

        fun create2(
        ): DynamicPrivacySettingsFragment {
            return DynamicPrivacySettingsFragment()
        }
    }

    private fun initData() {
        arguments?.let { args ->
            purpose = args.getInt("PURPOSE")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.fragment_dynamic_settings_privacy_layout, null, false)
        flContainer = contentView.findViewById(R.id.fl_container)
        dynamicView = contentView.findViewById(R.id.dynamicView)
        // The loading view is attached inside flContainer, and the !! throws if the layout has no
        // fl_container.
        loadingView = LoadingImageView.attachTo(flContainer!!, true)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // The first load gets the fragment root; a retry from dispatchKeyEvent passes flContainer
        // instead. findViewById searches only the given view and its descendants, so dynamicView
        // must sit inside fl_container for the bind step to find it on a retry.
        initViews(view)
        // Removed again in onDestroyView.
        activity?.window?.decorView?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
        // init key event detector
        KeyDynamicDetector.init()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PageViewTracker.getInstance().setFragmentVisibility(this, !hidden)
    }

    override fun onResume() {
        super.onResume()
        if (EnvManager.getCurrent() == Env.TEST) {
            TvToastHelper.showToastLong(context, "\u52a8\u6001\u5316-\u9690\u79c1\u8bbe\u7f6e(\u4ec5debug\u5305/fawkes\u6d4b\u8bd5\u73af\u5883\u63d0\u793a)")
        }

        // Reports the fragment as visible on every resume, whatever onHiddenChanged last reported.
        PageViewTracker.getInstance().setFragmentVisibility(this, true)
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return false
        // Every non-null event reaches the detector before any failure or dispatch handling.
        KeyDynamicDetector.check(event)
        // After a failed load, center or enter is consumed on both actions, but only ACTION_DOWN
        // reruns initViews. A press and release therefore triggers one reload, and neither event
        // reaches the dynamic context. Other keys fall through.
        if (dynamicFailed && (KeyEvent.KEYCODE_DPAD_CENTER == event.keyCode || KeyEvent.KEYCODE_ENTER == event.keyCode)) {
            if (KeyEvent.ACTION_DOWN == event.action) {
                initViews(flContainer!!)
            }
            return true
        }
        // Local copy for the null check; until a load has bound successfully, every key returns
        // false.
        val dContext = dynamicContext
        return if (dContext != null) {
            dContext.dispatchKeyEvent(event.action, event.keyCode)
        } else false
    }

    private fun initViews(view: View) {
        // Returns before any tracking or loading when the fragment is detached from a context.
        val context = context ?: return
        firstFramePoints.onStart()
        firstFramePoints.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        firstFramePoints.onTemplateVersion(SettingDynamicHelper.getTemplateVersion("setting_privacy"))
        loadingView?.setRefreshing()
        // The scope is not tied to the fragment lifecycle. onDestroyView cancels whichever job
        // loadJob holds last, and each call replaces it.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            firstFramePoints.onPrepareSo()
            val isSoLoaded = YstDynamicManager.prepareSo()
            // Recorded as soon as prepareSo returns, whatever it returned; the result is only
            // checked at the combined condition below.
            firstFramePoints.onPrepareSoSuccess()
            firstFramePoints.onRequestTemplate()
            val isDynamicTemplateLoaded = SettingDynamicHelper.ensureTemplate("setting_privacy")
            firstFramePoints.onTemplateRequestSuccess()
            // Both stages must succeed. For example, with isSoLoaded true and
            // isDynamicTemplateLoaded false, the error state is shown and ratioReport receives
            // false, true, false.
            if (isSoLoaded && isDynamicTemplateLoaded) {
                // The model is built from an empty JSON object and the "setting_privacy" template.
                val model = SettingDynamicHelper.createModel("{}", "setting_privacy")
                // With a null model the error state is shown, so a retry is possible.
                if (model != null) {
                    try {
                        val newContext = DynamicViewHelper.createCommonDynamicContextBuilder(
                            context,
                            lifecycle,
                            model,
                            WeakReference(this@DynamicPrivacySettingsFragment)
                        ).addJsBridgeDelegate(
                            "setting_ui",
                            SettingUiJsBridgeDelegate(context)
                        ).build()
                        firstFramePoints.onCreateDynamicContext()
                        newContext.bindView(view.findViewById<DynamicViewContainer>(R.id.dynamicView)!!)
                        firstFramePoints.onBindView()
                        // Assigned only after bindView returns, so key dispatch to the template
                        // starts only once the view is bound. Resetting dynamicFailed hands center
                        // and enter keys back to the template after a successful retry.
                        dynamicContext = newContext
                        dynamicFailed = false
                        DynamicViewHelper.ratioReport("new_privacy_setting", true)
                    } catch (error: NoSuchMethodError) {
                        loadingView?.setRefreshError(true)
                        dynamicFailed = true
                        BLog.e("DynamicPrivacySettingsFragment", "error: ${error.message}")
                        DynamicViewHelper.errorReport("new_privacy_setting", error)
                    }
                } else {
                    // A null model shows the error state without a ratio or error report.
                    loadingView?.setRefreshError(true)
                    dynamicFailed = true
                }
            } else {
                loadingView?.setRefreshError(true)
                dynamicFailed = true
                DynamicViewHelper.ratioReport(
                    "new_privacy_setting",
                    false,
                    isSoLoaded,
                    isDynamicTemplateLoaded
                )
            }
        }
    }

    /**
     * Focus outside flContainer is ignored, so lastFocusedView keeps the last focused view inside
     * it.
     */
    private val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
        if (newFocus?.isContained(flContainer) == true) {
            lastFocusedView = newFocus
        }
    }

    override fun isFocusLeavingContainer(): Boolean {
        // With nothing focused inside the container, the fragment reports that focus is not
        // leaving.
        val curFocus = flContainer?.findFocus() ?: return false
        val nextFocus = FocusFinder.getInstance().findNextFocus(flContainer, curFocus, View.FOCUS_LEFT)
            ?: return true
        // True when moving left from the current focus finds no view, or finds one outside
        // flContainer.
        return !nextFocus.isContained(flContainer)
    }

    override fun requestDefaultFocus(): Boolean {
        // With no remembered view, focus falls back to a child of flContainer; a null container
        // gives false.
        val view = lastFocusedView ?: return flContainer?.requestFocusToChild().orFalse()
        return view.requestFocus().orFalse()
    }

    override fun onDestroyView() {
        // Mirrors the registration in onViewCreated, so the activity's window does not keep
        // calling this listener after the view is gone.
        activity?.window?.decorView?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
        loadJob?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released only when the fragment itself is destroyed, not when its view is.
        lastFocusedView = null
    }

    /**
     * Returns the container found in onCreateView, or null before it runs.
     */
    override fun getDynamicView(): ViewGroup? = dynamicView

    override fun getLoadingView(): LoadingImageView? = loadingView

    override fun isAllowFragmentRequestFocus(): Boolean = true

    override fun offsetFocusByNotifyDataChange() {}

    /**
     * Does nothing; reloading happens only through the center or enter handling in
     * dispatchKeyEvent.
     */
    override fun reload() {}

}
