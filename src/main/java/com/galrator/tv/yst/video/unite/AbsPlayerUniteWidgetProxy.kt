package com.galrator.tv.yst.video.unite

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.core.FunctionWidgetConfig2
import app.core.IPlayerUniteWidget
import app.core.MenuFocusHelper
import app.core.PlayerReporter
import app.core.PlayerWidget
import app.core.UniteMenuItem
import com.bilibili.base.util.findActivityOrNull
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.api.video.TripleConnectData
import com.galrator.tv.yst.player.datasource.TvPlayableParams
import com.galrator.tv.yst.ui.favorite.revision.FavoriteRightDialog
import com.galrator.tv.yst.video.unite.decoupling.DecouplingPlayerControl
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.IControlContainerService
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

/**
 * The behaviour shared by the unite control proxies. The control widget hands its keys, focus,
 * panel and triple-connect calls to its proxy; this base keeps the proxy's own state (last focused
 * menu, seek switch), answers the focus questions about the widget's areas, and routes a key to
 * the center, menu and direction handlers. Subclasses decide the panels and what each area does.
 */
abstract class AbsPlayerUniteWidgetProxy<T>(private val real: PlayerWidget<T>) : IPlayerUniteWidget<T> {

    companion object {
        /**
         * The panel's auto-hide delay. The config "yst.play_panel_hide_time" holds seconds; 10 s
         * when it is absent.
         */
        @JvmStatic
        fun defaultHideDelay(): Long =
            ConfigManager.config().get("yst.play_panel_hide_time")?.toIntOrNull()?.let { it * 1000L } ?: 10_000L
    }

    /** The secondary setting menu (the side panel), bound while the widget is active. */
    private val menuClient = PlayerServiceManager.Client<MenuWidgetController>()

    /** The player's controls service, which shows the pause widget (and its pause ad) on a pause. */
    private val decouplingClient = PlayerServiceManager.Client<DecouplingPlayerControl>()

    private var seekEnabled = true

    override var mLastFocusMenu: View? = null

    /** Every real widget of a unite proxy is a unite control widget. */
    val controlWidget: PlayerUniteControlWidget
        get() = real as PlayerUniteControlWidget

    protected val activity: Activity?
        get() = getPlayerContainer()?.context.findActivityOrNull()

    /** The view focused inside the control widget, or null when focus is elsewhere. */
    protected val focusedView: View?
        get() = controlWidget.findFocus()

    override fun isSeekEnabled(): Boolean = seekEnabled

    override fun isFullscreen(): Boolean = getPlayerContainer()?.playerParams?.config?.fullscreen == true

    override fun isPlaying(): Boolean = getPlayerState() == 4

    override fun isPanelShowing(): Boolean = isPanelVisible()

    /** Closes what pops up over the panel: the side settings, the triple panel, the favourite dialog. */
    override fun dismissPopups() {
        hideSecondaryWidget(true)
        hideFavoriteDialog(false)
    }

    /**
     * A menu item's focus changed (MenuViewHolder, on every item): the remembered menu focus follows it (the item that
     * opened the side panel stays while the panel is up), and a panel up over playback hides the default delay after the
     * user's last move along the bar.
     */
    override fun setMenuFocusState(focused: Boolean) {
        mLastFocusMenu = if (focused && isMenuFocused()) focusedView else mLastFocusMenu.takeIf { isSecondarySettingShowing() }
        if (focused && isPanelVisible() && isPlaying()) hideAfterDelay()
    }

    fun getPlayerContainer(): PlayerContainer? = controlWidget.mPlayerContainer

    fun getControlContainerService(): IControlContainerService? = getPlayerContainer()?.controlContainerService

    fun getCurrentVideo(): Video? = getPlayerContainer()?.videoPlayDirectorService?.currentVideo

    fun getPlayableParams(): TvPlayableParams? = controlWidget.getPlayableParams()

    /** The player core's state (4 playing, 5 paused), 0 without a core. */
    fun getPlayerState(): Int = getPlayerContainer()?.playerCoreService?.getState() ?: 0

    fun isPanelVisible(): Boolean = getControlContainerService()?.isShowing == true

    /** Whether the control container (the unite panel) is up; the panel states hide it first. */
    val isControlContainerShowing: Boolean
        get() = isPanelVisible()

    /** Hides the unite panel at once; [type] names the panel scene being closed. */
    fun hideControlContainer(type: Int) {
        controlWidget.mUniteServiceClient.service?.hideUniteControlWidget(0L, type)
    }

    /** Keys taken over by another service leave the controls alone. */
    fun isControlLocked(): Boolean = controlWidget.isKeyOverride()

    fun isMenuFocused(): Boolean {
        val focused = focusedView ?: return false
        return controlWidget.mMenuRecycler != null && focused.parent == controlWidget.mMenuRecycler
    }

    fun isProgressFocused(): Boolean {
        val focused = focusedView ?: return false
        return focused === controlWidget.mProgressBar
    }

    fun isBottomFocused(): Boolean = controlWidget.mBottomView?.hasFocus() == true

    fun isTopGroupFocused(): Boolean = controlWidget.mTopGroupLayout?.hasFocus() == true

    /** The high-energy bar under the progress bar. */
    fun isFunctionBarFocused(): Boolean = controlWidget.highEnergyFocusView?.hasFocus() == true

    /** The secondary setting menu shows beside the panel and holds the focus while it is up. */
    fun isSidePanelFocused(): Boolean = isSecondarySettingShowing()

    open fun isSecondarySettingShowing(): Boolean = menuClient.service?.isShowing() == true

    fun getMenuItem(position: Int): UniteMenuItem? = controlWidget.mUniteMenuAdapter?.getItems()?.getOrNull(position)

    /** The next focusable view inside [parent] from [focused] in [direction], or null. */
    fun resolveNextFocus(parent: View?, focused: View?, direction: Int): View? {
        val group = parent as? ViewGroup ?: return null
        // FocusFinder needs the start view inside the group; from outside it searches from none.
        var inside = false
        var v: View? = focused
        while (v != null && !inside) {
            inside = v === group
            v = v.parent as? View
        }
        return FocusFinder.getInstance().findNextFocus(group, if (inside) focused else null, direction)
    }

    fun moveFocus(parent: View?, focused: View?, direction: Int): Boolean =
        resolveNextFocus(parent, focused, direction)?.requestFocus() == true

    /** Moves the focus across the whole control layout; false when no view lies that way. */
    fun moveFocusByOrientation(direction: Int): Boolean =
        moveFocus(controlWidget.mRootLayout ?: controlWidget, focusedView, direction)

    fun hideAfterDelay(delay: Long = defaultHideDelay()) {
        controlWidget.mUniteServiceClient.service?.hideUniteControlWidget(delay)
    }

    fun hideMenu() {
        menuClient.service?.hideMenu()
    }

    open fun showSettingWidget(configuration: AbsFunctionWidget.Configuration?) {
        menuClient.service?.showMenu(configuration)
    }

    /**
     * Brings the panel in line with the panel state just set: the menu items are refreshed and the
     * controls shown when asked. A ready (playing) player hides them after the default delay; a
     * paused one keeps them up.
     */
    open fun refreshMenuState(isReady: Boolean = true, isShowPlayControlBar: Boolean = true) {
        val service = getControlContainerService() ?: return
        controlWidget.refreshMenuItems()
        if (isShowPlayControlBar && !service.isShowing) {
            // The bar shown anew lays its row out whole, as on its first show: the adapter set again drops the items the
            // focus left folded to their icons (MenuViewHolder.updateExpandLayout).
            controlWidget.mMenuRecycler?.adapter = controlWidget.mUniteMenuAdapter
            service.show()
        }
        service.setHideEnable(isReady)
        if (isReady) {
            hideAfterDelay()
        }
    }

    /** Reports a play-control click of the given message type. */
    fun reportEvent(type: String) {
        PlayerReporter.reportPlayClick(getPlayableParams(), type, BiliAccount.get(getPlayerContainer()?.context).mid())
    }

    /** As the progress bar's OK does: a pause shows the pause widget, a resume dismisses it. */
    fun playOrPause() {
        val core = getPlayerContainer()?.playerCoreService ?: return
        when (core.getState()) {
            4 -> {
                core.pause()
                decouplingClient.service?.showPauseWidget()
            }
            5 -> {
                core.resume()
                decouplingClient.service?.dismissUniteWidgets()
            }
        }
    }

    override fun enableSeek(enable: Boolean) {
        seekEnabled = enable
    }

    override fun onWidgetActive() {
        getPlayerContainer()?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java), menuClient
        )
        getPlayerContainer()?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient
        )
    }

    override fun onWidgetInactive() {
        getPlayerContainer()?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(MenuWidgetController::class.java), menuClient
        )
        getPlayerContainer()?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(DecouplingPlayerControl::class.java), decouplingClient
        )
    }

    override fun onWidgetRefresh() {
        controlWidget.refreshMenuItems()
    }

    /** A visible panel follows the new state: it stays up while paused and hides after playing. */
    override fun onPlaybackStateChanged() {
        if (isPanelVisible()) {
            refreshMenuState(isPlaying(), false)
        }
    }

    override fun onPlaybackFinished() {
        hideSecondaryWidget()
    }

    override fun focusInEp() {
        MenuFocusHelper.requestMenuFocus(controlWidget.mMenuRecycler)
    }

    override fun showTripleConnect(data: TripleConnectData) {
        controlWidget.mTripleConnectClient.service?.showTripleConnect(data)
    }

    override fun hideTripleConnect() {
        controlWidget.mTripleConnectClient.service?.hideTripleConnect()
    }

    override fun isTripleConnectVisible(): Boolean =
        controlWidget.mTripleConnectClient.service?.isShowingType(null) == true

    override fun hideSecondaryWidget(isTripleHide: Boolean) {
        hideMenu()
        if (isTripleHide && isTripleConnectVisible()) {
            hideTripleConnect()
        }
    }

    /** Dismisses the favourite folder dialog opened over the player, if one is up. */
    override fun hideFavoriteDialog(isHelp: Boolean) {
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments
            ?.filterIsInstance<FavoriteRightDialog>()
            ?.forEach { it.dismissAllowingStateLoss() }
    }

    override fun onKey(v: View?, code: Int, event: KeyEvent): Boolean = onKeyEvent(v, code, event)

    /**
     * The handlers get the key first; what they leave, interceptKey may still swallow, and then the
     * pause ad over a paused video (its Back closes it).
     */
    override fun onKeyEvent(view: View?, keyCode: Int, event: KeyEvent): Boolean =
        dispatchUniteKey(event) || interceptKey(event) || decouplingClient.service?.dispatchPauseAdKeyEvent(event) == true

    override fun dispatchUniteKey(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN) {
            // the side panel takes back's down and leaves its up here: the panel closes, the focus back on the item that opened it
            if (event.keyCode != KeyEvent.KEYCODE_BACK || !isSecondarySettingShowing()) return false
            hideSecondaryWidget()
            mLastFocusMenu?.requestFocus()
            return true
        }
        // the special keys (back, menu) go to the panel state's handler first, which closes what is open
        val special = event.keyCode == KeyEvent.KEYCODE_BACK || event.keyCode == KeyEvent.KEYCODE_MENU
        if (special && handleSpecialKey(event.keyCode)) {
            return true
        }
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_NUMPAD_ENTER -> onCenterKey()
            KeyEvent.KEYCODE_MENU -> onMenuKey()
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT -> onDirectionKey(event)
            else -> false
        }
    }

    override fun onDirectionKey(event: KeyEvent): Boolean {
        val focused = focusedView
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> onFocusUp(event, focused)
            KeyEvent.KEYCODE_DPAD_DOWN -> onFocusDown(event, focused)
            KeyEvent.KEYCODE_DPAD_LEFT -> onFocusLeft(event, focused)
            KeyEvent.KEYCODE_DPAD_RIGHT -> onFocusRight(event, focused)
            else -> false
        }
    }

    override fun onFocusLeft(event: KeyEvent, currentFocus: View?): Boolean = moveFocusByOrientation(View.FOCUS_LEFT)

    override fun onFocusRight(event: KeyEvent, currentFocus: View?): Boolean = moveFocusByOrientation(View.FOCUS_RIGHT)

    /** The focused view handles the center key as a click. */
    override fun onCenterKey(): Boolean = focusedView?.performClick() == true

    /** With an area of the panel focused, the menu key closes the side panel, or else the panel. */
    override fun onMenuKey(): Boolean {
        if (isSecondarySettingShowing()) {
            hideMenu()
        } else {
            hidePanel(0L)
        }
        return true
    }

    override fun handleBack() {
        hideSecondaryWidget()
    }

    /** A menu item without its own handling opens the setting panel of its type. */
    override fun onMenuItemClick(current: View?, menuItem: UniteMenuItem?) {
        mLastFocusMenu = current
        val type = menuItem?.type?.toIntOrNull() ?: return
        showSettingWidget(FunctionWidgetConfig2(type, menuItem.title))
        hideAfterDelay()
    }
}
