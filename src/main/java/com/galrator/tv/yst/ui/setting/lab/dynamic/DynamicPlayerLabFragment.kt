/*
 * Shows the player lab settings screen as a dynamic template and asks for confirmation on Back
 * when switches changed. onCreateView inflates the layout and attaches the loading view.
 * onViewCreated records the starting 4K, speed, interaction and top-speed states, then initViews
 * starts a main-thread coroutine that prepares the dynamic runtime and template before binding a
 * DynamicContext. Key events go to that context, or retry loading while the loading view shows an
 * error. onBackPressed compares the stored states with current values and, on confirm, applies the
 * top-speed choice, refreshes menus and categories when needed, and finishes the activity.
 */
package com.galrator.tv.yst.ui.setting.lab.dynamic

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import bl.o04
import bl.tz2
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.bindView
import com.bilibili.dynamicview2.view.widget.DynamicViewContainer
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.category.CategoryManager
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.base.BaseFragment
import com.galrator.tv.yst.ui.base.LoadingImageView
import com.galrator.tv.yst.ui.main.MainFragmentHelper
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

/**
 * Serves as its own IDynamicViewHandler by handing out the dynamic view group and loading view.
 */
class DynamicPlayerLabFragment : BaseFragment(), IDynamicViewHandler {

    companion object

    private var contentContainer: ViewGroup? = null
    private var dynamicViewGroup: ViewGroup? = null
    private var scrollView: NestedScrollView? = null
    private var loadingView: LoadingImageView? = null

    /**
     * Baseline interaction state read in onViewCreated and compared in isSettingChanged.
     */
    private var interactionState: Int = 0
    /**
     * Stays null until a template is bound, and while null dispatchKeyEvent returns false.
     */
    private var dynamicContext: DynamicContext? = null
    /**
     * Current load coroutine, cancelled before each relaunch and in onDestroyView so two loads
     * never bind at once.
     */
    private var loadJob: Job? = null

    //开关初始状态
    private var lab4kState: Int = -1
    /**
     * Holds -1 only until onViewCreated reads the preferences.
     */
    private var labSpeedState: Int = -1
    /**
     * 0 when auto choice is on, otherwise the stored top-speed status. playerLabTopSpeedStatus is
     * seeded with the same value, so both start equal.
     */
    private var topSpeedState: Int = -1

    /**
     * Receives the loading milestones in the order initViews reports them.
     */
    private val firstFramePoints = OTTDynamicLoadingTracker.onStart(
        "new_player_lab", WeakReference(this)
    )

    /**
     * Stateless singleton used as the negative-button handler. It only closes the dialog and
     * leaves the screen open.
     */
    private object DismissDialogAction : (TvDialog, View) -> Unit {
        override fun invoke(dialog: TvDialog, itemView: View) {
            dialog.dismiss()
        }
    }

    /**
     * True if any of the four current values differs from its baseline. For example, a 4K state
     * going from 0 to 1 returns true even when nothing else moved.
     */
    private fun isSettingChanged(): Boolean {
        val new4kState = TvPreferenceHelper.getLab4KState(context)
        val newLabSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        val newTopSpeedState = TopSpeedHelper.playerLabTopSpeedStatus
        val newInteractionState = TvPreferenceHelper.getInteractionState(context)
        return new4kState != lab4kState || newLabSpeedState != labSpeedState || newTopSpeedState != topSpeedState || newInteractionState != interactionState
    }

    /**
     * Only a top-speed or 4K change needs a menu refresh. Speed and interaction changes alone
     * return false.
     */
    private fun shouldUpdateMenus(): Boolean {
        val new4kState = TvPreferenceHelper.getLab4KState(context)
        return isTopSpeedChanged() || new4kState != lab4kState
    }

    /**
     * Returns silently when detached. It rebuilds the menu, then refreshes categories and flags
     * the home tabs to reload once the refresh finishes.
     */
    private fun refreshMenusAndCategories() {
        val activity = activity ?: return

        MenuV2Manager.initMenu()
        CategoryManager.refresh(WeakReference(activity), true, object : CategoryManager.UpdateListener {
            override fun onFinished(list: List<CategoryMeta>) {
                // 回到首页重新拉取
                MainFragmentHelper.setNeedRefreshTab(true)
            }
        })
    }

    private fun initViews(rootView: View) {
        val context = context ?: return

        // 使用动态化添加播放实验室
        firstFramePoints.onStart()
        firstFramePoints.onAbBucket(SettingDynamicHelper.getAbHitFlag())
        firstFramePoints.onTemplateVersion(SettingDynamicHelper.getTemplateVersion("setting_player_lab"))
        // The loading spinner shows and any earlier load is cancelled, so a retry restarts the
        // whole sequence.
        loadingView?.setRefreshing()
        loadJob?.cancel()
        // The coroutine runs on the main dispatcher in its own scope, not the lifecycle's, so only
        // the cancel in onDestroyView stops it.
        loadJob = CoroutineScope(Dispatchers.Main).launch {
            firstFramePoints.onPrepareSo()
            val isSoPrepared = YstDynamicManager.prepareSo()
            firstFramePoints.onPrepareSoSuccess()
            firstFramePoints.onRequestTemplate()
            val isDynamicOpen = SettingDynamicHelper.ensureTemplate("setting_player_lab")
            firstFramePoints.onTemplateRequestSuccess()
            // Both steps must succeed. If not, the error state shows and the ratio report carries
            // both flags so the failing step is visible.
            if (isSoPrepared && isDynamicOpen) {
                // A null model shows the error state and leaves the coroutine without any report.
                val model = SettingDynamicHelper.createModel("{}", "setting_player_lab") ?: run {
                    loadingView?.setRefreshError(true)
                    return@launch
                }
                try {
                    val dynamicContextBuilder = DynamicViewHelper.createCommonDynamicContextBuilder(
                        context,
                        lifecycle,
                        model,
                        WeakReference(this@DynamicPlayerLabFragment)
                    )
                    // Registers two bridge delegates under the names "setting_ui" and
                    // "player_lab".
                    val createdContext = dynamicContextBuilder.addJsBridgeDelegate("setting_ui", o04(context)).addJsBridgeDelegate("player_lab", tz2(context)).build()
                    firstFramePoints.onCreateDynamicContext()
                    loadingView?.setRefreshComplete()
                    createdContext.bindView(rootView.findViewById<DynamicViewContainer>(R.id.dynamicView)!!)
                    firstFramePoints.onBindView()
                    // Assigned only after binding succeeds, so keys are forwarded only to a bound
                    // template.
                    dynamicContext = createdContext
                    DynamicViewHelper.ratioReport("new_player_lab", true)
                } catch (e: NoSuchMethodError) {
                    loadingView?.setRefreshError(true)
                    BLog.e("DynamicPlayerLabFragment", "error: ${e.message}")
                    DynamicViewHelper.errorReport("new_player_lab", e)
                }
            } else {
                loadingView?.setRefreshError(true)
                DynamicViewHelper.ratioReport("new_player_lab", false, isSoPrepared, isDynamicOpen)
            }
        }
    }

    /**
     * Every non-null event goes to KeyDynamicDetector first. In the error state, center and enter
     * are consumed on both down and up, and only up reloads, so one press triggers one reload.
     */
    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) return false
        KeyDynamicDetector.check(event)
        if (loadingView?.isLoadError() == true && (event.keyCode == KeyEvent.KEYCODE_DPAD_CENTER || event.keyCode == KeyEvent.KEYCODE_ENTER)) {
            // 点击刷新
            if (event.action == KeyEvent.ACTION_UP) {
                initViews(contentContainer!!)
            }
            return true
        }
        // Returns false when no context is bound yet.
        return dynamicContext?.dispatchKeyEvent(event.action, event.keyCode) ?: false
    }

    /**
     * Returns true when the dialog is shown, which consumes Back. Returns false when nothing
     * changed or the fragment is detached.
     */
    fun onBackPressed(): Boolean {
        val activity = activity ?: return false
        return if (hasUnsavedChanges()) {
            // 如果开关没有变化 不提示
            val context = context
                ?: return false
            TvDialog.Builder(context)
                .setType(1)
                .setTitle(TvUtils.getString(R.string.lab_warning_title))
                .setMessage(TvUtils.getString(R.string.lab_warning_messge))
                .setPositiveButton(TvUtils.getString(R.string.lab_warning_confirm)) { dialog1, _ ->
                    dialog1.dismiss()
                    // Evaluated before the TopSpeedHelper calls below run.
                    val needUpdateMenus = shouldUpdateMenus()
                    if (isTopSpeedChanged()) {
                        // Status 0 matches the auto-choice mapping in onViewCreated, so auto
                        // choice is restored. Any other value is stored as a user choice and
                        // applied immediately.
                        if (TopSpeedHelper.playerLabTopSpeedStatus == 0) {
                            TopSpeedHelper.changeAutoChoiced(true)
                            TopSpeedHelper.changeByUser(false)
                            TopSpeedHelper.resetTopSpeedStatus()
                        } else {
                            TopSpeedHelper.changeAutoChoiced(false)
                            TopSpeedHelper.changeByUser(true)
                            TopSpeedHelper.setTopSpeedStatus(TopSpeedHelper.playerLabTopSpeedStatus)
                            TopSpeedHelper.takeSuperSpeedEffectNow(true)
                        }
                        BLog.i("DynamicPlayerLabFragment", "setting is changed and updateMenus!")
                    }
                    if (needUpdateMenus) {
                        refreshMenusAndCategories()
                    }

                    // Leaves only on confirm. The negative button just dismisses.
                    activity.finish()
                }
                .setNegativeButton(
                    TvUtils.getString(R.string.lab_warning_cancel),
                    DismissDialogAction
                )
                .setCancelClickFocus(true)
                .create()
                .show()

            true
        } else {
            false
        }
    }

    /**
     * Compares the lab's working top-speed value with the baseline captured in onViewCreated.
     */
    private fun isTopSpeedChanged(): Boolean {
        if (TopSpeedHelper.playerLabTopSpeedStatus != topSpeedState) {
            // 说明有变化，这时需要进行站内变速
            return true
        }
        return false
    }

    /**
     * Any of the four tracked changes triggers the prompt, even when shouldUpdateMenus would be
     * false.
     */
    private fun hasUnsavedChanges(): Boolean {
        // Collect unsaved changes
        return isSettingChanged()
    }

    /**
     * Inflates with a null parent and no attach, which the lint suppression covers. The loading
     * view is attached inside fl_container.
     */
    @SuppressLint("InflateParams")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_dynamic_player_lab, null, false).also {
            contentContainer = it.findViewById(R.id.fl_container)
            dynamicViewGroup = it.findViewById(R.id.dynamicView)
            loadingView = LoadingImageView.attachTo(contentContainer!!, true)
        }
    }

    /**
     * Shows a toast only when the current environment is TEST.
     */
    override fun onResume() {
        super.onResume()
        if (EnvManager.getCurrent() == Env.TEST) {
            TvToastHelper.showToastLong(context, "动态化-播放实验室(仅debug包/fawkes测试环境提示)")
        }
    }

    /**
     * Baselines are read before initViews starts loading, so later changes compare against the
     * values shown on entry.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        scrollView = view.findViewById(R.id.scroll_view)
        lab4kState = TvPreferenceHelper.getLab4KState(context)
        labSpeedState = TvPreferenceHelper.getLabSpeedState(context)
        interactionState = TvPreferenceHelper.getInteractionState(context)
        if (TopSpeedHelper.isAutoChoiced()) {
            topSpeedState = 0
            TopSpeedHelper.playerLabTopSpeedStatus = 0
        } else {
            topSpeedState = TopSpeedHelper.getTopSpeedStatus()
            TopSpeedHelper.playerLabTopSpeedStatus = TopSpeedHelper.getTopSpeedStatus()
        }
        initViews(view)
        KeyDynamicDetector.init()
    }

    /**
     * Cancels the load so the coroutine cannot touch views after they are destroyed.
     */
    override fun onDestroyView() {
        loadJob?.cancel()
        loadJob = null
        super.onDestroyView()
    }

    /**
     * Null before onCreateView runs.
     */
    override fun getDynamicView(): ViewGroup? {
        return dynamicViewGroup
    }

    /**
     * Null before onCreateView attaches it.
     */
    override fun getLoadingView(): LoadingImageView? {
        return loadingView
    }
}
