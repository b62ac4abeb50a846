/*
 * Hosts the player lab settings page as a dynamic-view template bound into a container, and asks
 * the user to confirm before leaving when lab settings changed. onViewCreated snapshots the 4K,
 * speed, interaction and top-speed values, then initViews loads the native libraries and the
 * template on the main thread, builds a dynamic context with two JS bridges and binds it. On back,
 * the current values are compared with the snapshot; on confirm, top-speed settings are applied,
 * categories are refreshed if menu-affecting values changed, and the activity finishes. Key events
 * go to the dynamic context, except confirm keys while loading has failed, which reload.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab.dynamic

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import app.core.IdRes5
import app.core.LayoutRes6
import app.core.PlayerLabSettingSubmitter
import app.core.SettingUiJsBridge
import app.core.StringResIds
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.settingsecondary.dynamic.SettingDynamicHelper
import com.galrator.tv.yst.widget.TvDialog
import com.galrator.tv.ystdynamicview.DynamicViewHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.tv.ystdynamicview.bridge.dispatchKeyEvent
import com.galrator.tv.ystdynamicview.report.OTTDynamicLoadingTracker
import com.galrator.tv.ystdynamicview.util.KeyDynamicDetector
import com.vallevan.lib.dynamic.IDynamicViewHandler
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.danmaku.android.log.BLog

class DynamicPlayerLabFragment : BaseFragment(), IDynamicViewHandler {

    /**
     * Snapshots taken in onViewCreated, holding -1 only until then; hasPreferenceChanged compares
     * the current values against them.
     */
    private var initialLab4KState: Int = -1
    private var initialLabSpeedState: Int = -1
    /**
     * Holds 0 when top speed was automatically chosen, else the stored status, and matches
     * playerLabTopSpeedStatus at load, so hasTopSpeedChanged starts false.
     */
    private var initialTopSpeedStatus: Int = -1
    private var initialInteractionState: Int = 0
    private var scrollView: NestedScrollView? = null
    private var flContainer: ViewGroup? = null
    private var dynamicViewGroup: ViewGroup? = null
    private var loadingImageView: LoadingImageView? = null
    /**
     * Obtained when the fragment is constructed; initViews marks each loading stage on it in
     * order.
     */
    private val firstFramePoints: OTTDynamicLoadingTracker.FirstFramePoints =
        OTTDynamicLoadingTracker.onStart(REPORT_ID, WeakReference(this))
    /**
     * Set only after a successful bind, so it stays null while loading or after a failure, and
     * dispatchKeyEvent then returns false.
     */
    private var dynamicContext: DynamicContext? = null
    /**
     * The running load; it is cancelled before each reload and in onDestroyView.
     */
    private var loadJob: Job? = null

    /**
     * May run again on retry, so it cancels any earlier load first. The steps run in order: native
     * libraries, template, model, context; each failure shows the error state that
     * dispatchKeyEvent uses to retry.
     */
    private fun initViews(view: View) {
        // Returns without loading anything if the fragment is not attached.
        val context = context ?: return

        firstFramePoints.onStart()
        firstFramePoints.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        firstFramePoints.onTemplateVersion(SettingDynamicHelper.getTemplateVersion(TEMPLATE_ID))

        loadingImageView?.setRefreshing()

        loadJob?.cancel()
        // Runs on the main dispatcher because it touches views; the scope is not tied to the
        // fragment lifecycle, hence the explicit cancels.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            firstFramePoints.onPrepareSo()
            val soReady = YstDynamicManager.prepareSo()
            firstFramePoints.onPrepareSoSuccess()

            firstFramePoints.onRequestTemplate()
            val templateReady = SettingDynamicHelper.ensureTemplate(TEMPLATE_ID)
            firstFramePoints.onTemplateRequestSuccess()

            // Both steps run before this check, so both tracker points are recorded even when the
            // first step failed.
            if (!soReady || !templateReady) {
                loadingImageView?.setRefreshError(true)
                DynamicViewHelper.ratioReport(REPORT_ID, false, soReady, templateReady)
                return@launch
            }

            // A null model shows the error state, so a confirm key can retry.
            val dynamicModel = SettingDynamicHelper.createModel(module = "{}", style = TEMPLATE_ID) ?: run {
                loadingImageView?.setRefreshError(true)
                return@launch
            }
            try {
                // The bridges are registered under the names "setting_ui" and "player_lab".
                val createdContext = DynamicViewHelper.createCommonDynamicContextBuilder(
                    context,
                    lifecycle,
                    dynamicModel,
                    WeakReference(this@DynamicPlayerLabFragment)
                ).addJsBridgeDelegate("setting_ui", SettingUiJsBridge(context))
                    .addJsBridgeDelegate("player_lab", PlayerLabSettingSubmitter(context))
                    .build()
                firstFramePoints.onCreateDynamicContext()
                loadingImageView?.setRefreshComplete()
                // Looked up from the view passed in, which is the root on first load and
                // flContainer on retry.
                val dynamicViewContainer =
                    view.findViewById<DynamicViewContainer>(IdRes5.dynamicView)!!
                createdContext.bindView(dynamicViewContainer)
                firstFramePoints.onBindView()
                // Assigned only after binding succeeds, so key events never reach a half-built
                // context.
                dynamicContext = createdContext
                DynamicViewHelper.ratioReport(REPORT_ID, true)
            } catch (e: NoSuchMethodError) {
                loadingImageView?.setRefreshError(true)
                BLog.e("DynamicPlayerLabFragment", "error: ${e.message}")
                DynamicViewHelper.errorReport(REPORT_ID, e)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the container supplies no layout params for the root.
        val view = inflater.inflate(LayoutRes6.fragment_dynamic_player_lab, null, false)
        flContainer = view.findViewById(IdRes5.fl_container)
        dynamicViewGroup = view.findViewById(IdRes5.dynamicView)
        // The loading indicator sits inside flContainer; its error state drives the retry in
        // dispatchKeyEvent.
        loadingImageView = LoadingImageView.attachTo(flContainer!!, true)
        return view
    }

    override fun onResume() {
        super.onResume()

        // The toast appears only in the TEST environment.
        if (EnvManager.getCurrent() == Env.TEST) {
            TvToastHelper.showToastLong(context, "动态化-播放实验室(仅debug包/fawkes测试环境提示)")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scrollView = view.findViewById(IdRes5.scroll_view)

        // Snapshots are taken before initViews, so they hold the values from before any edit on
        // this page.
        initialLab4KState = TvPreferenceHelper.getLab4KState(context)
        initialLabSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        initialInteractionState = TvPreferenceHelper.getInteractionState(context)
        // When top speed is automatically chosen, both the snapshot and the working value start at
        // 0, the value onBackPressed treats as automatic.
        if (TopSpeedHelper.isAutoChoiced()) {
            initialTopSpeedStatus = 0
            TopSpeedHelper.playerLabTopSpeedStatus = 0
        } else {
            initialTopSpeedStatus = TopSpeedHelper.getTopSpeedStatus()
            TopSpeedHelper.playerLabTopSpeedStatus = TopSpeedHelper.getTopSpeedStatus()
        }

        initViews(view)

        // dispatchKeyEvent passes every non-null key event to this detector's check.
        KeyDynamicDetector.init()
    }

    override fun onDestroyView() {
        // Cancels the load so it cannot bind into a view that is gone.
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    /**
     * 判断偏好设置是否有变化
     */
    private fun hasPreferenceChanged(): Boolean {
        // 获取当前设置值
        val currentLab4KState = TvPreferenceHelper.getLab4KState(context)
        val currentLabSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        // Top speed is read from the working value, since the confirm handler is where the stored
        // status is set from it. For example, 4K at 1 on load and 0 now gives true even when the
        // other three match.
        val currentTopSpeedStatus = TopSpeedHelper.playerLabTopSpeedStatus
        val currentInteractionState = TvPreferenceHelper.getInteractionState(context)

        // 比较当前设置值与初始设置值是否不同
        return currentLab4KState != initialLab4KState ||
                currentLabSpeedState != initialLabSpeedState ||
                currentTopSpeedStatus != initialTopSpeedStatus ||
                currentInteractionState != initialInteractionState
    }

    /**
     * 判断是否有影响菜单数据的设置
     */
    private fun isMenuDirty(): Boolean {
        // Only top speed and 4K count as menu-affecting; a change to speed or interaction alone
        // still finishes through the dialog, but without refreshing categories.
        return hasTopSpeedChanged() ||
                TvPreferenceHelper.getLab4KState(context) != initialLab4KState
    }

    /**
     * 刷新分类数据
     */
    private fun refreshCategories() {
        // Needs an attached activity, which the refresh holds weakly; the menu is re-initialised
        // first.
        val activity = activity ?: return
        MenuV2Manager.initMenu()
        CategoryManager.refresh(
            WeakReference(activity),
            true,
            CategoryRefreshListener()
        )
    }

    /**
     * Returns false, leaving back to the caller, when nothing changed or the fragment is detached;
     * otherwise it shows a confirm dialog and returns true. The activity finishes only through the
     * positive button, while cancel just dismisses the dialog and stays on the page.
     */
    fun onBackPressed(): Boolean {
        val activity = activity ?: return false

        // 首先判断设置是否有变更
        val isChanged = isSettingsChanged()

        // 如果设置没有变更,直接返回false表示没有处理
        if (!isChanged) return false

        val context = context ?: return false

        TvDialog.Builder(context)
            .setType(1)
            .setTitle(TvUtils.getString(StringResIds.lab_warning_title))
            .setMessage(TvUtils.getString(StringResIds.lab_warning_messge))
            .setPositiveButton(TvUtils.getString(StringResIds.lab_warning_confirm)) { _dialog, _ ->
                _dialog.dismiss()

                // Captured before the top-speed changes are applied, so it reflects the values the
                // user left the page with.
                val isMenuDirty = isMenuDirty()

                // 处理极速选项变化
                if (hasTopSpeedChanged()) {
                    val helper = TopSpeedHelper
                    // 0 means automatic: auto choice is turned back on and the status is reset;
                    // any other value is stored as a user choice and applied at once.
                    if (helper.playerLabTopSpeedStatus == 0) {
                        // 自动挡
                        helper.changeAutoChoiced(true)
                        helper.changeByUser(false)
                        helper.resetTopSpeedStatus()
                    } else {
                        // 用户手动调整
                        helper.changeAutoChoiced(false)
                        helper.changeByUser(true)
                        helper.setTopSpeedStatus(helper.playerLabTopSpeedStatus)
                        helper.takeSuperSpeedEffectNow(true)
                    }
                    BLog.i("DynamicPlayerLabFragment", "setting is changed and updateMenus!")
                }
                if (isMenuDirty) refreshCategories()
                // Finishes even when only non-menu settings changed, since any change leads to
                // this dialog.
                activity.finish()
            }
            .setNegativeButton(TvUtils.getString(StringResIds.lab_warning_cancel), DismissDialogAction)
            .setCancelClickFocus(true)
            .create()
            .show()

        // 返回true表示事件已被处理
        return true
    }

    /**
     * Compares the working value with the snapshot; for example, 0 (auto) at load and 2 now gives
     * true.
     */
    private fun hasTopSpeedChanged(): Boolean {
        return TopSpeedHelper.playerLabTopSpeedStatus != initialTopSpeedStatus
    }

    /**
     * Gives the same result as hasPreferenceChanged; onBackPressed goes through it.
     */
    private fun isSettingsChanged(): Boolean {
        return hasPreferenceChanged()
    }

    /**
     * Both views are set in onCreateView and are null before it.
     */
    override fun getDynamicView(): ViewGroup? {
        return dynamicViewGroup
    }

    override fun getLoadingView(): LoadingImageView? {
        return loadingImageView
    }

    /**
     * Returns true when the key is consumed. In the error state a confirm key is consumed on both
     * down and up, but the reload runs only on up, so one press starts one load. Otherwise the
     * event goes to the bound dynamic context, or false before one exists.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false

        KeyDynamicDetector.check(event)

        // 加载失败时按确认键重新加载
        if (loadingImageView?.isLoadError() == true && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (event.action == KeyEvent.ACTION_UP) {
                initViews(flContainer!!)
            }
            return true
        }
        return dynamicContext?.dispatchKeyEvent(event.action, event.keyCode) ?: false
    }

    companion object {
        /**
         * The template that is requested, modelled and tracked; REPORT_ID tags the loading and
         * ratio reports.
         */
        private const val TEMPLATE_ID = "setting_player_lab"
        private const val REPORT_ID = "new_player_lab"
    }
}
