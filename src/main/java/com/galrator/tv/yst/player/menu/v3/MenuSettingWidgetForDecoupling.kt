/*
 * Runs a TV player settings panel that switches between a first-level list of menu tabs, a
 * second-level list for one tab, and a danmaku settings view, all inside one inflated content
 * view. onWidgetShow picks the starting view from the configuration. populateFirstMenu or
 * populateChildMenus fill the first list, and a click or a configuration code sends a tab into
 * showTab, which swaps to the second list. Remote keys reach onKey once onWidgetShow registers the
 * widget with the key service; onKey handles going back, confirming, drilling in with the right
 * arrow and moving focus by hand. focusedIndex and currentTabInfo record the active tab across
 * these paths, onWidgetDismiss resets them, and bindPlayerContainer must run before
 * createContentView because the latter reads playerContainer.
 */
package com.galrator.tv.yst.player.menu.v3

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.FocusFinder
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.ChildExitMenuData
import app.core.ChildHomeMenuData
import app.core.DanmakuSettingFacadeMenu
import app.core.reportPanelShow
import app.core.DimenRes
import app.core.PlayControlReporter
import app.core.FunctionWidgetConfig2
import app.core.IdRes
import app.core.KeyEventService
import app.core.LayoutRes
import app.core.MenuAdapters
import app.core.MenuDataHelper
import app.core.MenuItemBinder
import app.core.PlayModeMenuPresenter
import app.core.PlayerMenuController
import app.core.PrioritizedKeyHandler
import app.core.ReportingMenuTab
import app.core.SelectedTabBinder

import com.bilibili.api.BiliConfig
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.bilibili.lib.media.resource.QnTips
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.player.facade.menu.BaseRecyclerViewTabInfo
import com.galrator.tv.yst.player.facade.menu.PlayerMenuTab
import com.galrator.tv.yst.player.feature.menu.InteractionDolbyLiveData
import com.galrator.tv.yst.player.menu.danmaku_setting.DanmakuSettingView
import com.galrator.tv.yst.player.menu.menutabinfo.SelectedTabInfo
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.player.menu.v2.SubMenu
import com.galrator.tv.yst.report.EffectAdReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.util.ToastUtils
import com.galrator.tv.yst.video.jump.PlayRouteHelper
import com.galrator.tv.yst.video.ui.menudata.ChildRecommendationVisibleMenuData
import com.galrator.tv.yst.video.ui.menudata.LineMenuData
import com.galrator.tv.yst.video.ui.menudata.MoreMenuData
import com.galrator.tv.yst.video.ui.menudata.NormalMenuData
import com.galrator.tv.yst.video.ui.menudata.QualityItem
import com.galrator.tv.yst.video.ui.menudata.QualityMenuData
import com.galrator.tv.yst.video.ui.menudata.SpeedMenuData
import com.galrator.tv.yst.video.ui.menudata.VolueEQMenuData
import com.galrator.tv.yst.video.unite.MenuWidgetController
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import com.galrator.tv.yst.widget.itembinder.utils.set
import com.vallevan.lib.util.ViewUtil
import com.vallevan.lib.util.visible

import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.events.BaseV2ExtraEvent
import tv.danmaku.biliplayerv2.events.PlayerEventBus
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.IQualityChangedListener
import tv.danmaku.biliplayerv2.service.IVideoResolveListener
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * Player settings menu panel with a first-level menu, a second-level menu and a danmaku settings page.
 */
class MenuSettingWidgetForDecoupling(context: Context) : AbsFunctionWidget(context), PrioritizedKeyHandler,
    View.OnClickListener {

    /**
     * The quality guide popup last built by showPower4kGuide; it is dismissed on back, on focus
     * moves, on dismissal and before a new one is built, so only the newest one is tracked.
     */
    private var popupWindow4k: PopupWindow? = null

    /**
     * Assigned in bindPlayerContainer; any read before that throws, which is why createContentView
     * depends on the binding having run first.
     */
    private lateinit var playerContainer: PlayerContainer

    /**
     * Views are looked up in createContentView and stay null until then, so every use goes through
     * a null-safe call.
     */
    private var titleView: TextView? = null
    private var firstMenuView: RecyclerView? = null
    private var secondMenuView: RecyclerView? = null
    private var danmakuSettingView: DanmakuSettingView? = null
    private var promptView: TextView? = null
    private var contentView: View? = null

    /**
     * The tab most recently passed to showTab; selectedTab falls back to it when the first list is
     * empty, and onWidgetDismiss deactivates and clears it.
     */
    private var currentTabInfo: PlayerMenuTab? = null
    /**
     * Position in the first list of the last clicked tab; scheduleFocusRestore puts focus back on
     * it and onWidgetDismiss resets it to 0.
     */
    private var focusedIndex = 0

    private val px20Size = TvUtils.getDimensionPixelSize(DimenRes.px_20)

    /**
     * Service clients are bound in bindPlayerContainer and unbound in onRelease; their service can
     * be null, so each call on them is null-safe and silently skipped when nothing is bound.
     */
    private val menuClient: PlayerServiceManager.Client<KeyEventService> = PlayerServiceManager.Client()

    private val tabClient: PlayerServiceManager.Client<MenuWidgetController> = PlayerServiceManager.Client()

    private val topMenuClient: PlayerServiceManager.Client<DecouplingPlayerControl> = PlayerServiceManager.Client()

    /**
     * One decoration instance is shared by both lists and adds px20Size below every row; the lists
     * only add it when they have no decoration yet, so refilling a list does not stack spacing.
     */
    private val menuItemDecoration: RecyclerView.ItemDecoration by lazy {
        object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.bottom = px20Size
            }
        }
    }

    private var resolveSucceeded = true
    /**
     * Title shown above the first list; showFirstMenuWithStats and showChildModeMenu replace it
     * with the configuration title, and backing out of the second list writes it back to
     * titleView.
     */
    private var title = "设置"

    override fun getTag(): String = "MenuSettingWidget"

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(2)
        .setPriority(0)
        .setChronosLevel(0)
        .build()

    /**
     * A single object serves as both resolve and quality listener, so createContentView registers
     * it twice and onRelease removes it twice; a quality change only touches the flag when the
     * user made it, so that assignment always stores true.
     */
    private val resolveListener = object : IVideoResolveListener, IQualityChangedListener {
        override fun onResolveFailed(video: Video, playableParams: Video.PlayableParams, errorMsg: String) {
            super.onResolveFailed(video, playableParams, errorMsg)
            resolveSucceeded = true
        }

        override fun onQualityChanged(quality: Int, fromUser: Boolean, previousQuality: Int) {
            if (fromUser) {
                resolveSucceeded = fromUser
            }
        }

        override fun onResolveSucceed() {
            resolveSucceeded = true
        }
    }

    /**
     * Set to 1 when the danmaku view opens; backing out of the danmaku view shows the first list
     * again only when it equals 1.
     */
    private var menuMode = 1

    /**
     * Lazily yields null, so scheduleTabFocus falls back to the quality item's own sub_info text
     * for the prompt.
     */
    private val promptText: String? by lazy<String?> { null }

    /**
     * Fixed size and on-screen offset of the quality guide popup; only its arrow moves with the
     * focused row.
     */
    private val popupWidth = TvUtils.getDimensionPixelSize(DimenRes.px_568)
    private val popupHeight = TvUtils.getDimensionPixelSize(DimenRes.px_473)
    private val popupOffsetX = TvUtils.getDimensionPixelSize(DimenRes.px_720)
    private val popupOffsetY = TvUtils.getDimensionPixelSize(DimenRes.px_168)

    /**
     * Null whenever the director service is missing, so event dispatches are skipped instead of
     * failing.
     */
    private val playerEventBus: PlayerEventBus?
        get() = playerContainer.videoPlayDirectorService?.playerEventBus

    /**
     * The current video's extra cast to a card; null when there is no video or its extra is of
     * another type.
     */
    private val currentAutoPlayCard: AutoPlayCard?
        get() = playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard

    /**
     * While the first list has items, returns the item at focusedIndex, or null when the index is
     * out of range or the item is not a tab, without falling back; for example with three items
     * and focusedIndex 5 it is null. Only an empty first list makes it return currentTabInfo.
     */
    private val selectedTab: PlayerMenuTab?
        get() = if (hasMenuItems()) {
            ((firstMenuView?.adapter as? MultiTypeAdapter)?.items)
                ?.takeIf { focusedIndex in it.indices }
                ?.let { it[focusedIndex] as? PlayerMenuTab }
        } else {
            currentTabInfo
        }

    /**
     * Binds the key, tab-controller and top-control services; the container is stored last, and
     * later steps read it directly.
     */
    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), menuClient)
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java), tabClient)
        playerContainer.playerServiceManager.bindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), topMenuClient)
        this.playerContainer = playerContainer
    }

    /**
     * Inflates the panel without a parent, caches the child views, wires the danmaku view to the
     * player, and starts listening for resolve and quality events until onRelease.
     */
    override fun createContentView(context: Context): View {
        contentView = LayoutInflater.from(context).inflate(LayoutRes.player_setting_menu_for_decoupling, null)
        contentView?.run {
            titleView = findViewById(IdRes.tv_title)
            firstMenuView = findViewById(IdRes.rv_first_menu)
            secondMenuView = findViewById(IdRes.rv_second_menu)
            danmakuSettingView = findViewById(IdRes.fl_danmaku_setting)
            danmakuSettingView?.let { danmakuView ->
                danmakuView.setThePlayerContainer(playerContainer)
                // Danmaku item clicks are reported with the current projection flag, which counts
                // as false when no playable params are present.
                danmakuView.reportClick = { item, tab ->
                    val is3rdScreen = playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.isProjection
                        ?: false
                    val reportData = (playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
                    val autoPlayCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
                    val itemText = item.text
                    app.core.reportMenuClick(reportData, autoPlayCard, tab.title, itemText, is3rdScreen)
                }
            }
            promptView = findViewById(IdRes.tv_prompt)
        }

        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoResolveListener(resolveListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addQualityChangedListener(resolveListener)
        return contentView!!
    }

    /**
     * Back dismisses the guide popup on any key action, and every key-down pushes the auto-hide
     * timer back, even for keys this method then declines.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popupWindow4k?.dismiss()
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            tabClient.service?.scheduleHide(PlayerUniteWidgetProxy.defaultHideDelay())
        }

        // Without an inflated root or while hidden, the key is left to other handlers.
        val root = contentView as? ViewGroup ?: return false
        if (!isShowing()) return false

        // Only back, escape, the confirm keys, play/pause and the four arrows are handled;
        // everything else returns false so other handlers can act on it.
        if (!listOf(
                KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE, KeyEvent.KEYCODE_ENTER,
                KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
                KeyEvent.KEYCODE_DPAD_DOWN
            ).contains(keyCode)
        ) {
            return false
        }

        // Down and repeat events of handled keys are consumed without action, so each action fires
        // once, on key-up.
        if (event.action != KeyEvent.ACTION_UP) {
            return true
        }

        // Back closes the innermost layer first: danmaku view, then second list. Otherwise it is
        // consumed only when the first list is hidden but has items; for example, a panel opened
        // straight into the second list by a configuration has an empty first list, so false is
        // returned and back reaches the host.
        if (listOf(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_ESCAPE).contains(keyCode)) {
            if (isDanmakuVisible()) {
                danmakuSettingView?.visible = false
                if (menuMode == 1) firstMenuView?.visible = true
                titleView?.visible = true
                scheduleFocusRestore()
                return true
            }
            if (isSecondMenuVisible() && hasMenuItems()) {
                // Undoes the suppression that showTab applies when a tab is opened from the first
                // list.
                tabClient.service?.setSuppressed(false)
                secondMenuView?.visibility = View.GONE
                firstMenuView?.visibility = View.VISIBLE
                titleView?.text = title
                scheduleFocusRestore()
                return true
            }
            return !isFirstMenuVisible() && hasMenuItems()
        }

        // Confirm keys click the focused view in the danmaku view or the first list; in the second
        // list they resolve the focused row and drive the active tab directly.
        if (listOf(
                KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER, KeyEvent.KEYCODE_DPAD_CENTER,
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            ).contains(keyCode)
        ) {
            if (isDanmakuVisible()) {
                root.findFocus()?.performClick()
                return true
            }
            if (isFirstMenuVisible()) {
                root.findFocus()?.performClick()
            } else if (isSecondMenuVisible()) {
                val focusedView = secondMenuView?.findFocus()
                focusedView?.let { view ->
                    // Walk up from the focused view to the direct child of the second menu list.
                    val position = runCatching {
                        var target: View? = view
                        if (view.parent != secondMenuView) {
                            while (target != null) {
                                target = target.parent as? View
                                if (target?.parent == secondMenuView) break
                            }
                        }
                        if (target != null) secondMenuView?.getChildAdapterPosition(target) else -1
                    }.getOrNull()
                    if (position != null && position >= 0) {
                        // Picking the row that is already the tab's default while the tab is
                        // enabled disables the item and stops, with no selection or refresh.
                        val tab = selectedTab as? BaseRecyclerViewTabInfo
                        if (tab != null) {
                            val reportingTab = tab as? ReportingMenuTab<*>
                            val currentPosition = reportingTab?.getDefaultPosition() ?: -1
                            if (reportingTab != null && currentPosition == position && reportingTab.isEnabled) {
                                reportingTab.disableMenuItem()
                                return true
                            }
                            if (currentPosition == position) {
                                BLog.e("MenuSettingWidgetForDecoupling", "click same menu")
                                tab.onItemReselected(view, position)
                                tab.dispatchMenuEvent()
                            } else {
                                val reportData = (playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
                                val hasSearchCopyright = reportData?.hasSearchCopyright ?: ""
                                view.setTag(IdRes.video_search_has_copyright, hasSearchCopyright)
                                tab.onItemSelected(view, position)
                                secondMenuView?.adapter?.let { adapter ->
                                    adapter.notifyItemChanged(position)
                                    if (currentPosition != position) adapter.notifyItemChanged(currentPosition) else tab.dispatchMenuEvent()
                                }
                                topMenuClient.service?.refreshTopMenu()
                            }
                        }
                    }
                }
            }
            // Confirm keys are always consumed while the panel is showing, even when no row could
            // be resolved.
            return true
        }

        // Right on the first list acts like a click, so it opens the focused tab in the same way
        // confirm does.
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && isFirstMenuVisible()) {
            root.findFocus()?.performClick()
            return true
        }

        // Arrow moves are resolved by FocusFinder inside the panel root, starting from the focused
        // view; a move closes any guide popup and, when the new view carries a quality item, shows
        // the guide for it.
        val direction = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
        if (direction != null) {
            FocusFinder.getInstance().findNextFocus(root, root.findFocus(), direction)?.also {
                it.requestFocus()
                popupWindow4k?.dismiss()
                (it.tag as? QualityItem)?.let { qualityItem ->
                    showPower4kGuide(it, qualityItem.qnTips, qualityItem.quality)
                }
            }
            // Vertical moves inside the danmaku view also ask it to scroll so the newly focused
            // row is visible.
            if (isDanmakuVisible() && (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN)) {
                danmakuSettingView?.scheduleScrollToFocus()
            }
        }
        // Arrow keys are consumed even when no next view exists, so focus never leaves the panel
        // by key.
        return true
    }

    /**
     * Only clicks made while the first list is visible are handled; the click needs an Int
     * position tag and a tab in the item tag, otherwise it ends without effect.
     */
    override fun onClick(v: View?) {
        v ?: return
        if (isFirstMenuVisible()) {
            v.getTag(IdRes.position)?.let {
                it as? Int
            }?.run {
                // The old tab is deactivated before focusedIndex changes, because selectedTab
                // reads focusedIndex and would otherwise return the new tab.
                selectedTab?.onDeactivate()
                focusedIndex = this
                v.getTag(IdRes.item_data)?.let { tag ->
                    tag as? PlayerMenuTab
                }?.let { tab ->
                    reportMenuClick(tab)
                    // Selection-style tabs handle the click in place, the danmaku entry swaps to
                    // the danmaku view, plain items activate directly, and every other tab opens
                    // in the second list.
                    if (tab is SelectedTabInfo) {
                        tab.onItemSelected(v, this)
                    } else if (tab is DanmakuSettingFacadeMenu) {
                        // The danmaku view takes the whole panel with the title hidden; focus is
                        // reset in a post so it runs after the view has been laid out.
                        firstMenuView?.visible = false
                        menuMode = 1
                        danmakuSettingView?.apply {
                            visible = true
                            post {
                                resetFocusToTop()
                            }
                        }
                        val is3rdScreen = playerContainer.videoPlayDirectorService.currentPlayableParamsV2?.isProjection
                            ?: false
                        val reportData = (playerContainer.videoPlayDirectorService.playerDataSource as? CommonPlayerDataSource)?.reportData
                        val autoPlayCard = playerContainer.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
                        reportPanelShow(reportData, autoPlayCard, is3rdScreen)
                        titleView?.visible = false
                    } else {
                        when (tab) {
                            is NormalMenuData.NormalMenuItem -> {
                                tab.onActivate()
                                tab.checkFeedbackTrigger()
                            }
                            else -> {
                                // A line tab is blocked while the control widget reports
                                // high-energy mode: it only dispatches its menu event and shows a
                                // toast for 1500 ms instead of opening.
                                val isBlocked = topMenuClient.service?.getControlWidget()?.let { widget ->
                                    widget as? PlayerControlWidget
                                }?.isHighEnergyActive == true && tab is LineMenuData.LineMenuPresenter
                                if (isBlocked) {
                                    (tab as? LineMenuData.LineMenuPresenter)?.dispatchMenuEvent()
                                    ToastUtils.makeText(playerContainer.context, "请返回直播状态后，再切换线路", 1500).show()
                                } else {
                                    // Passing true suppresses the tab controller while the second
                                    // list is open; back later lifts it.
                                    showTab(tab, true)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Undoes both listener registrations from createContentView and the three service bindings
     * from bindPlayerContainer.
     */
    override fun onRelease() {
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoResolveListener(resolveListener)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeQualityChangedListener(resolveListener)
        playerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(KeyEventService::class.java), menuClient)
        playerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java), tabClient)
        playerContainer.playerServiceManager.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), topMenuClient)
    }

    /**
     * Deactivates every first-level tab and clears currentTabInfo when it is one of them, so only
     * a tab opened from elsewhere, such as a configuration, is deactivated again afterwards.
     */
    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        focusedIndex = 0
        (firstMenuView?.adapter as? MultiTypeAdapter)?.items
            ?.forEach { item ->
                (item as? PlayerMenuTab)?.onDeactivate()
                if (currentTabInfo == item) currentTabInfo = null
            }
        currentTabInfo?.onDeactivate()
        // Dropping the adapters makes hasMenuItems false until a first menu is built again, which
        // changes how back behaves on the next show.
        firstMenuView?.adapter = null
        secondMenuView?.adapter = null
        // Pairs with the key listener added at the end of onWidgetShow.
        menuClient.service?.removeKeyListener(this)
        // This pairs with EVENT_PLAYER_MENUS_DISPLAY sent with true in the first-menu show paths.
        playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_PLAYER_MENUS_DISPLAY, false)
        popupWindow4k?.dismiss()
    }

    /**
     * Without a configuration, the full first menu opens with an exposure report. Code 55 in child
     * mode opens the child menu, code 46 opens the first menu with the configuration title, and
     * any other code opens a second list directly; code 55 outside child mode lands in that last
     * branch.
     */
    override fun onWidgetShow(configuration: AbsFunctionWidget.Configuration?) {
        super.onWidgetShow(configuration)
        tabClient.service?.setSuppressed(false)
        if (configuration == null) {
            promptView?.run { ViewUtil.letGone(this) }
            reportAssemblyExposure()
        } else {
            if ((configuration as? FunctionWidgetConfig2)?.code == 55 && BiliConfig.isChildMode()) {
                promptView?.run { ViewUtil.letGone(this) }
                showChildModeMenu(configuration)
            } else if ((configuration as? FunctionWidgetConfig2)?.code == 46) {
                promptView?.run { ViewUtil.letGone(this) }
                showFirstMenuWithStats(configuration)
            } else {
                // The prompt shows only for code 8 when the playable params report fromPage 27;
                // every other case hides it.
                promptView?.let { prompt ->
                    val playableParams = playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
                    if ((configuration as? FunctionWidgetConfig2)?.code == 8) {
                        if (playableParams?.fromPage == 27) {
                            ViewUtil.letVisible(prompt)
                        } else {
                            ViewUtil.letGone(prompt)
                        }
                    } else {
                        ViewUtil.letGone(prompt)
                    }
                }
                showSecondMenuFromConfig(configuration)
            }
        }
        // Registered last, so keys reach onKey only once a view has been chosen.
        menuClient.service?.addKeyListener(this)
    }

    /**
     * Shows a fresh first menu, announces that menus are displayed, and reports an exposure whose
     * list joins the stat ids of the reporting tabs; ids that are null or empty are skipped.
     */
    fun reportAssemblyExposure() {
        secondMenuView?.visibility = View.GONE
        danmakuSettingView?.visible = false
        firstMenuView?.visibility = View.VISIBLE
        populateFirstMenu()
        scheduleFocusRestore()
        playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_PLAYER_MENUS_DISPLAY, true)
        val itemIds = StringBuffer()
        (firstMenuView?.adapter as? MultiTypeAdapter)?.items?.let { items ->
            for ((i, item) in items.withIndex()) {
                if (item is ReportingMenuTab<*>) {
                    val id = MenuV2Manager.getStatParam(item.selectedId)
                    if (!id.isNullOrEmpty()) {
                        // The comma goes before every id after the first, so for ids x, none, y
                        // the list is "x,y" with no stray separator.
                        if (itemIds.isNotEmpty()) itemIds.append(",")
                        itemIds.append(id)
                    }
                }
            }
        }
        val params = hashMapOf("list" to itemIds.toString())
        PlayControlReporter.appendCommonParams(params, playerContainer)
        EffectAdReportHelper.appendEffectAdParams(params, currentAutoPlayCard, true)
        NeuronReportHelper.reportExposure("ott-platform.play-control.assembly-set.all.show", params)
    }

    private fun showFirstMenuWithStats(args: AbsFunctionWidget.Configuration?) {
        // A configuration that is not FunctionWidgetConfig2 or has no title gives an empty title.
        title = (args as? FunctionWidgetConfig2)?.title ?: ""
        secondMenuView?.visibility = View.GONE
        danmakuSettingView?.visible = false
        firstMenuView?.visibility = View.VISIBLE
        populateFirstMenu()
        scheduleFocusRestore()
        playerEventBus?.dispatchEvent(BaseV2ExtraEvent.EVENT_PLAYER_MENUS_DISPLAY, true)
        val itemIds = StringBuffer()
        (firstMenuView?.adapter as? MultiTypeAdapter)?.items?.let { items ->
            for ((i, item) in items.withIndex()) {
                if (item is ReportingMenuTab<*>) {
                    val id = MenuV2Manager.getStatParam(item.selectedId)
                    if (!id.isNullOrEmpty()) {
                        itemIds.append(id)
                        if (i < items.size - 1) itemIds.append(",")
                    }
                }
            }
        }
    }

    /**
     * The views switch to the second list before any check, so a configuration without a code, or
     * one whose code is not 8, 7 or 14, leaves an empty second list on screen.
     */
    private fun showSecondMenuFromConfig(args: AbsFunctionWidget.Configuration?) {
        secondMenuView?.visibility = View.VISIBLE
        firstMenuView?.visibility = View.GONE
        danmakuSettingView?.visible = false
        val config = args as? FunctionWidgetConfig2 ?: return
        titleView?.text = config.title
        val helper = MenuDataHelper(playerContainer)
        val code = config.code ?: return
        val struct = when (code) {
            // Only these three codes build a menu structure; its view opens without suppressing
            // the tab controller.
            8, 7, 14 -> helper.createMenuStruct<Any?>(code, config.title ?: "")
            else -> null
        }
        struct?.let { showTab(it.createView(), false) }
    }

    /**
     * Child mode uses the configuration title and builds the first list from the child submenu
     * instead of the regular first-level menus.
     */
    private fun showChildModeMenu(args: AbsFunctionWidget.Configuration?) {
        title = (args as? FunctionWidgetConfig2)?.title ?: ""
        secondMenuView?.let { ViewUtil.letGone(it) }
        firstMenuView?.let { ViewUtil.letVisible(it) }
        populateChildMenus()
        scheduleFocusRestore()
    }

    private fun populateFirstMenu() {
        titleView?.text = title
        val helper = MenuDataHelper(playerContainer)
        // Menus are chosen by whether the current card's resource is internal, and every reporting
        // tab refreshes its state before being shown.
        val menuItems = helper.getFirstLevelBottomMenus(TvUtils.isInternalResource(currentAutoPlayCard?.pgcExt?.resourceFrom)).toMutableList().also { list ->
            list.forEach { (it as? ReportingMenuTab<*>)?.refreshMenu() }
        }
        // The danmaku entry stays only when the live data flag is exactly true; a missing value or
        // flag removes it.
        if (InteractionDolbyLiveData.getInstance()?.value?.danmukuButton != true) {
            BLog.i(tag, "danmaku btnShow != true, hide danmaku setting panel entry")
            menuItems.removeAll { it is DanmakuSettingFacadeMenu }
        }
        // A new layout manager and adapter are set on every call, so earlier items and scroll
        // state are replaced instead of merged.
        firstMenuView?.apply {
            layoutManager = LinearLayoutManager(context)
            if (itemDecorationCount == 0) {
                addItemDecoration(menuItemDecoration)
            }
            adapter = MultiTypeAdapter().apply {
                register(PlayerMenuTab::class.java, MenuItemBinder(this@MenuSettingWidgetForDecoupling))
                items = ArrayList()
                set(menuItems)
            }
        }
    }

    private fun populateChildMenus() {
        titleView?.text = title
        val key = PlayerMenuController.getPageKey(playerContainer)
        // Submenus for the current page key under "55" feed buildMenuItems; a null result gives an
        // empty list.
        val subMenu = MenuV2Manager.getSubMenu(key, "55")
        firstMenuView?.apply {
            layoutManager = LinearLayoutManager(context)
            if (itemDecorationCount == 0) {
                addItemDecoration(menuItemDecoration)
            }
            adapter = MultiTypeAdapter().apply {
                // The specific binder for selection-style tabs is registered next to the general
                // tab binder so those items get their own row view.
                register(SelectedTabInfo::class.java, SelectedTabBinder(this@MenuSettingWidgetForDecoupling))
                register(PlayerMenuTab::class.java, MenuItemBinder(this@MenuSettingWidgetForDecoupling))
                items = ArrayList()
                set(buildMenuItems(subMenu))
            }
        }
    }

    /**
     * Maps submenu entries in their given order to menu items; entries of any type other than the
     * three handled ones, "5504" included, are dropped.
     */
    private fun buildMenuItems(subMenus: List<SubMenu>?): List<Any> {
        val menuItems = ArrayList<Any>()
        if (subMenus == null) return menuItems
        subMenus.forEach { menu ->
            when (menu.type) {
                "5502" -> {
                    // A "5502" entry takes as its second label the name of the first "5504" entry
                    // in the same list, or null when there is none; a non-numeric type becomes 0.
                    val innerName = subMenus.firstOrNull { it.type == "5504" }?.name
                    menuItems.add(
                        ChildRecommendationVisibleMenuData(
                            menu.type.toIntOrNull() ?: 0,
                            menu.name,
                            innerName,
                            0,
                            playerContainer
                        ).createView()
                    )
                }
                "5501" -> {
                    menuItems.add(ChildHomeMenuData(menu, 0, playerContainer))
                }
                "5503" -> {
                    menuItems.add(ChildExitMenuData(menu, 0, playerContainer))
                }
            }
        }
        return menuItems
    }

    /**
     * Every click report carries position_type "2" plus the common player params; tabs matching
     * none of the branches are not reported.
     */
    private fun reportMenuClick(tab: PlayerMenuTab) {
        val params = hashMapOf("position_type" to "2")
        PlayControlReporter.appendCommonParams(params, playerContainer)
        when (tab) {
            is LineMenuData.LineMenuPresenter -> reportLineSwitchClick(tab)
            is MoreMenuData.MoreMenuItemHandler -> {
                NeuronReportHelper.reportClick("ott-platform.play-control.set-more.all.click", params)
            }
            is PlayModeMenuPresenter -> {
                NeuronReportHelper.reportClick("ott-platform.play-control.play-type.all.click", params)
            }
            is QualityMenuData.QualityTabInfo -> {
                // Home mode storage 1 reports "default", 5 reports "kid", and any other value
                // reports "family".
                params["mode"] = when (BiliConfig.getHomeModeStorage()) {
                    1 -> "default"
                    5 -> "kid"
                    else -> "family"
                }
                EffectAdReportHelper.appendEffectAdParams(
                    params,
                    playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
                    true
                )
                NeuronReportHelper.reportClick("ott-platform.play-control.definition.all.click", params)
            }
            is SpeedMenuData.SpeedMenuPresenter -> {
                EffectAdReportHelper.appendEffectAdParams(
                    params,
                    playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard,
                    true
                )
                NeuronReportHelper.reportClick("ott-platform.play-control.double-speed.all.click", params)
            }
            is VolueEQMenuData.VolueEQMenuHelper -> {
                NeuronReportHelper.reportClick("ott-platform.play-control.set-voice.all.click", params)
            }
        }
    }

    /**
     * Reports a line switch with the avid, content type and current line name, reading the tab's
     * own container and not the widget's.
     */
    private fun reportLineSwitchClick(tab: LineMenuData.LineMenuPresenter) {
        val container = tab.getPlayerContainer()
        val line = LineMenuData.getCurrentLineName(container)
        val directorService = container.videoPlayDirectorService
        // Throws at once when TvPlayableParams does not directly extend Video.PlayableParams,
        // before any report is attempted.
        if (TvPlayableParams::class.java.superclass != Video.PlayableParams::class.java) {
            PlayerLog.e("BiliPlayerV2", "error playable params ,clazz:${TvPlayableParams::class.java}")
            throw IllegalArgumentException("current param is not Video.PlayableParams")
        }
        val playableParams = directorService.currentPlayableParamsV2 as? TvPlayableParams
        val autoPlayCard = container.videoPlayDirectorService.currentVideo?.extra as? AutoPlayCard
        // Missing params or a missing card end the report silently.
        if (playableParams == null) return
        if (autoPlayCard == null) return
        // Card types are tested in this order and the first match wins; anything unmatched is
        // reported as "series".
        val contentType = when {
            AutoPlayUtils.isUGC(autoPlayCard.cardType) -> "ugc"
            AutoPlayUtils.isOGV(autoPlayCard.cardType) -> "ogv"
            AutoPlayUtils.isLive(autoPlayCard.cardType) -> "live"
            AutoPlayUtils.isClass(autoPlayCard.cardType) -> "pugv"
            else -> "series"
        }
        NeuronReportHelper.reportClick(
            "ott-platform.play-control.switch-line.all.click",
            mapOf(
                "avid" to playableParams.avid.toString(),
                "content_type" to contentType,
                "current_line" to line
            )
        )
    }

    // Posted so the list has laid out its children before focus is requested.
    private fun scheduleFocusRestore() {
        val menuView = firstMenuView ?: return
        menuView.post {
            val count = menuView.childCount
            // childCount counts only attached rows, so an index past the rows laid out on screen
            // gets no focus.
            if (focusedIndex >= 0 && focusedIndex < count) {
                menuView.getChildAt(focusedIndex)?.requestFocus()
            }
        }
    }

    /**
     * After layout, focuses the second-list row at the tab's selected position; only
     * recycler-based tabs have one, and out-of-range positions are ignored.
     */
    private fun scheduleTabFocus(tab: PlayerMenuTab) {
        val menuView = secondMenuView ?: return
        menuView.post {
            val tabInfo = tab as? BaseRecyclerViewTabInfo ?: return@post
            val index = tabInfo.selectedPosition
            if (index < 0 || index >= menuView.childCount) return@post
            menuView.getChildAt(index)?.apply {
                requestFocus()
                (tag as? QualityItem)?.let { qualityItem ->
                    promptView?.text = if (promptText.isNullOrEmpty()) qualityItem.qnTips?.sub_info else promptText
                    showPower4kGuide(this, qualityItem.qnTips, qualityItem.quality)
                }
            }
        }
    }

    /**
     * The tab is recorded and activated before its adapter is built, so when createAdapter returns
     * null the tab stays active while the visible views do not change.
     */
    private fun showTab(tab: PlayerMenuTab, suppress: Boolean) {
        tabClient.service?.setSuppressed(suppress)
        currentTabInfo = tab
        tab.onActivate()
        val adapter = MenuAdapters.createAdapter(tab) ?: return
        titleView?.text = tab.getTitle()
        firstMenuView?.visibility = View.GONE
        secondMenuView?.visibility = View.VISIBLE
        secondMenuView?.run {
            layoutManager = LinearLayoutManager(context)
            // A decoration is added only when the list has none, so the one chosen for the first
            // tab shown remains for later tabs until the list is rebuilt.
            if (itemDecorationCount == 0) {
                addItemDecoration(tab.getItemDecoration() ?: menuItemDecoration)
            }
            this.adapter = adapter
            scheduleTabFocus(tab)
        }
    }

    /**
     * Without tips nothing happens; otherwise any showing guide is closed and a new one is filled
     * with the tip's title, description and picture.
     */
    private fun showPower4kGuide(anchor: View, tips: QnTips?, quality: Int?) {
        tips ?: return
        if (popupWindow4k?.isShowing == true) {
            popupWindow4k?.dismiss()
        }

        val popupView = LayoutInflater.from(anchor.context).inflate(LayoutRes.popup_4k_detail, null)
        val arrow = popupView?.findViewById<View>(IdRes.yst_video_guide_view_arrow)
        val params = arrow?.layoutParams as? ConstraintLayout.LayoutParams
        popupView.findViewById<TextView>(IdRes.yst_video_guide_tv_title)?.apply { text = tips.desc }
        popupView.findViewById<TextView>(IdRes.yst_video_guide_tv_desc)?.apply { text = tips.sub_desc }
        popupView.findViewById<BiliImageView>(IdRes.yst_video_guide_iv_cover)?.let { image ->
            BiliImageLoader.with(image.context).url(tips.pic).into(image)
        }
        // Outside touches do not close the popup, and the transparent background lets the layout's
        // own background show through.
        popupWindow4k = PopupWindow(popupView, popupWidth, popupHeight).apply {
            isOutsideTouchable = false
        }
        popupWindow4k?.setBackgroundDrawable(ColorDrawable(0))
        val location = intArrayOf(0, 0)
        anchor.getLocationInWindow(location)
        // The arrow's top margin follows the anchor's window y minus the px_150 dimension; for
        // example an anchor at y 600 with that dimension at 150 gives a margin of 450.
        params?.topMargin = location[1] - TvUtils.getDimensionPixelSize(DimenRes.px_150)
        arrow?.layoutParams = params
        popupWindow4k?.showAtLocation(anchor, Gravity.NO_GRAVITY, popupOffsetX, popupOffsetY)

        val reportData = (playerContainer.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource)?.reportData
        val playableParams = playerContainer.videoPlayDirectorService?.currentPlayableParamsV2 as? TvPlayableParams
        val autoPlayCard = playerContainer.videoPlayDirectorService?.currentVideo?.extra as? AutoPlayCard
        val contentType: String
        var avId = ""
        var cid = ""
        var seasonId = ""
        var epId = ""
        // UGC cards report avid and the first cid; OGV and class cards report season and first
        // episode with type "2" or "4"; otherwise the type is "3" for series, "5" for live, or
        // empty, with no ids.
        when {
            AutoPlayUtils.isUGC(autoPlayCard?.cardType) -> {
                avId = autoPlayCard?.cardId.toString()
                cid = autoPlayCard?.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
                contentType = "1"
            }
            AutoPlayUtils.isOGV(autoPlayCard?.cardType) || AutoPlayUtils.isClass(autoPlayCard?.cardType) -> {
                seasonId = autoPlayCard?.cardId.toString()
                epId = autoPlayCard?.autoPlay?.cidList?.firstOrNull()?.videoId?.toString() ?: ""
                contentType = if (AutoPlayUtils.isOGV(autoPlayCard?.cardType)) "2" else "4"
            }
            else -> {
                contentType = when {
                    AutoPlayUtils.isSerial(autoPlayCard?.cardType) -> "3"
                    AutoPlayUtils.isLive(autoPlayCard?.cardType) -> "5"
                    else -> ""
                }
            }
        }
        NeuronReportHelper.reportExposure(
            "ott-platform.play-control.definition.power-4k-introduce.show",
            mapOf(
                "avid" to avId,
                "cid" to cid,
                "seasonid" to seasonId,
                "epid" to epId,
                "vider_type" to contentType,
                "qn" to (quality?.toString() ?: ""),
                "spmid" to reportData?.spmid.toString(),
                "from_spmid" to (PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid).toString()
            )
        )
    }

    private fun isDanmakuVisible(): Boolean = danmakuSettingView?.visible == true

    private fun isFirstMenuVisible(): Boolean = firstMenuView?.visibility == View.VISIBLE

    private fun isSecondMenuVisible(): Boolean = secondMenuView?.visibility == View.VISIBLE

    /**
     * A missing adapter counts as zero items, so a dismissed or never-filled first list reports
     * false.
     */
    private fun hasMenuItems(): Boolean = (firstMenuView?.adapter?.itemCount ?: 0) > 0
}
