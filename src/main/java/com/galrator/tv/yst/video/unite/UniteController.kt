package com.galrator.tv.yst.video.unite

import app.core.IPlayerUniteWidget
import app.core.PlayerSingleLineKeyTipWidget
import app.core.PlayerUniteMoreTipWidget
import app.core.PlayerUniteTopFunctionWidget
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.ad.AdExt
import com.galrator.tv.yst.player.base.FullControlVisibleObserver
import com.galrator.tv.yst.video.ui.widgets.AdQrWidget
import com.galrator.tv.yst.video.ui.widgets.MarketingWidget
import com.galrator.tv.yst.video.unite.child.ChildModePlayerControlWidget
import com.galrator.tv.yst.video.unite.decoupling.PlayerControlWidget
import java.lang.ref.WeakReference
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IControlWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * The unite control service. A control widget registers here when it becomes active; the service
 * shows the current widget's panels in the control container, hides them after a delay, shows the
 * tips beside them and keeps the switches (seek, menu, voice control) that the widgets follow.
 * Full-control observers hear each show and hide.
 */
open class UniteController : PlayerUniteService {

    private var playerContainer: PlayerContainer? = null
    private var controlWidgetRef: WeakReference<IControlWidget>? = null
    private var topFunctionWidget: PlayerUniteTopFunctionWidget? = null
    private val fullControlObservers = mutableListOf<FullControlVisibleObserver>()

    private var widgetShown = false
    private var showPending = false
    private var seekEnabled = true
    private var menuEnabled = true
    private var voiceControlEnabled = true

    private var keyTipToken: FunctionWidgetToken? = null
    private var adQrToken: FunctionWidgetToken? = null

    /** The cross-share component shown for the playing video (demand or live widget). */
    private var crossShareToken: FunctionWidgetToken? = null
    private var crossShareDemandId: String? = null
    /** Set while a cross-share component waits for its moment; cleared once it shows. */
    private var crossShareDemandFlag = false

    private var userRightsToken: FunctionWidgetToken? = null
    /** The videos whose user-rights tip has been shown, so each shows it once. */
    private val userRightsVideos = HashSet<String>()

    /** The kid-playlist resume tip that holds the one resume slot, and its owner. */
    private var kidPlaylistResumeToken: FunctionWidgetToken? = null
    private var kidPlaylistResumeOwner = -1

    private val hideTask = Runnable { hideControls() }

    /** The tokens of the widgets shown now, by class, so a tip shown elsewhere can be hidden here. */
    private val shownTokens = HashMap<Class<out AbsFunctionWidget>, FunctionWidgetToken>()

    private val widgetStateListener = object : OnWidgetStateChangeListener {
        override fun onWidgetShow(token: FunctionWidgetToken) {
            shownTokens[token.clazz] = token
        }

        override fun onWidgetDismiss(token: FunctionWidgetToken) {
            if (shownTokens[token.clazz] === token) {
                shownTokens.remove(token.clazz)
            }
        }
    }

    override fun bindPlayerContainer(container: PlayerContainer) {
        playerContainer = container
        container.functionWidgetService.addOnWidgetStateChangeListener(widgetStateListener)
    }

    fun getPlayerContainer(): PlayerContainer = requirePlayerContainer()

    /** The bound container; throws before bindPlayerContainer. */
    fun requirePlayerContainer(): PlayerContainer =
        playerContainer ?: throw IllegalStateException("UniteController is not bound to a player container")

    override fun onStop() {
        HandlerThreads.remove(0, hideTask)
        playerContainer?.functionWidgetService?.removeOnWidgetStateChangeListener(widgetStateListener)
        shownTokens.clear()
    }

    /** The registered control widget when it is a unite control widget. */
    fun currentControlWidget(): PlayerUniteControlWidget? = controlWidgetRef?.get() as? PlayerUniteControlWidget

    override fun getControlWidget(): IControlWidget? = controlWidgetRef?.get()

    override fun getUniteControlWidget(): PlayerUniteControlWidget? = currentControlWidget()

    override fun addControlWidget(widget: IControlWidget) {
        if (controlWidgetRef?.get() === widget) {
            return
        }
        controlWidgetRef = WeakReference(widget)
        onControlWidgetChanged(widget)
    }

    /**
     * A new widget took over: it is not shown yet and follows the current seek switch; the child-mode widget starts on
     * the configured default panel, as CardService gives it.
     */
    open fun onControlWidgetChanged(widget: IControlWidget) {
        widgetShown = false
        (widget as? PlayerUniteControlWidget)?.enableSeek(seekEnabled)
        (widget as? ChildModePlayerControlWidget)?.panelState =
            playerContainer?.playerParams?.config?.defaultDisplayPanel ?: 0
    }

    fun setWidgetShown(shown: Boolean) {
        widgetShown = shown
    }

    /** A show that could not happen yet (data still loading) waits here for showControl. */
    fun setShowPending(pending: Boolean) {
        showPending = pending
    }

    fun isShowPending(): Boolean = showPending

    /** The menu switch allows the panels to show. */
    fun isShowEnabled(): Boolean = menuEnabled

    /** Keys taken over by another service leave the controls alone. */
    fun isControlLocked(): Boolean = currentControlWidget()?.isKeyOverride() == true

    fun hideDelayMillis(): Long = AbsPlayerUniteWidgetProxy.defaultHideDelay()

    open fun isShowing(): Boolean =
        widgetShown && playerContainer?.controlContainerService?.isShowing == true

    /**
     * Shows the panel hasTips of the current widget with the controls, then hides them after
     * autoHideMills; a delay of Long.MAX_VALUE / 2 or more keeps them up.
     */
    open fun showWidget(hasTips: Int, autoHideMills: Long) {
        val container = playerContainer ?: return
        if (!isShowEnabled()) {
            setShowPending(true)
            return
        }
        (currentControlWidget()?.mProxy as? IPlayerUniteWidget<*>)?.showPanel(hasTips)
        container.controlContainerService.show()
        setWidgetShown(true)
        notifyFullControl(true)
        scheduleHide(autoHideMills)
    }

    open fun dismissWidget() {
        HandlerThreads.remove(0, hideTask)
        playerContainer?.controlContainerService?.hide()
        setWidgetShown(false)
        notifyFullControl(false)
    }

    /** Shows the configured default panel, or only marks the show as pending while data loads. */
    open fun showControl(immediate: Boolean, isFetching: Boolean) {
        if (isFetching && !immediate) {
            setShowPending(true)
            return
        }
        val panel = playerContainer?.playerParams?.config?.defaultDisplayPanel ?: 0
        setShowPending(false)
        showWidget(panel, hideDelayMillis())
    }

    /** The pause panel stays up until playback goes on. */
    override fun showPauseWidget() {
        showWidget(2, Long.MAX_VALUE)
    }

    override fun showUniteControlWidget(scene: Int, time: Long) {
        showWidget(scene, time)
    }

    /**
     * scene names the panel the caller closes; any panel shown is closed. Closed at once, it closes
     * also while paused, which only turns the auto-hide off.
     */
    override fun hideUniteControlWidget(time: Long, scene: Int) {
        if (time <= 0L) playerContainer?.controlContainerService?.setHideEnable(true)
        scheduleHide(if (time <= 0L) 0L else time)
    }

    private fun scheduleHide(delay: Long) {
        HandlerThreads.remove(0, hideTask)
        when {
            delay >= Long.MAX_VALUE / 2 -> Unit
            delay <= 0L -> hideControls()
            else -> HandlerThreads.postDelayed(0, hideTask, delay)
        }
    }

    /** The controls close: the container hides, besides what dismissWidget does (the decoupling CardService leaves it empty). */
    private fun hideControls() {
        dismissWidget()
        playerContainer?.controlContainerService?.hide()
    }

    override fun isUniteVisible(): Boolean = isShowing()

    /** Shows or hides the controls without touching the panel the widget is on. */
    override fun setUniteVisible(visible: Boolean, showUnite: Boolean) {
        if (visible) {
            showWidget(if (showUnite) 2 else 1, hideDelayMillis())
        } else {
            dismissWidget()
        }
    }

    /**
     * A panel over the player (the side settings, the triple connect) holds the voice commands back; the control bar does
     * not (a voice pause shows it, and the resume that follows hides it), nor the playing state (isMenuBusy counts it).
     */
    override fun isAnyWidgetShowing(): Boolean =
        (currentControlWidget()?.mProxy as? AbsPlayerUniteWidgetProxy<*>)?.isSecondarySettingShowing() == true ||
            currentControlWidget()?.isTripleConnectVisible() == true

    override fun refreshTopMenu() {
        currentControlWidget()?.refreshTopGroup()
    }

    override fun refreshScore(card: AutoPlayCard?) {
        topFunctionWidget?.updateEsportCard(card)
    }

    override fun setPlayerCallback(callback: PlayerUniteTopFunctionWidget?) {
        topFunctionWidget = callback
    }

    override fun hideTopMenu() {
        currentControlWidget()?.showTopWidget(false)
    }

    override fun hideMoreTipWidget(delayMs: Long): Boolean = hideShowing(PlayerUniteMoreTipWidget::class.java, delayMs)

    override fun hideMarketingWidget(delayMs: Long): Boolean = hideShowing(MarketingWidget::class.java, delayMs)

    /** The key tip shows how the remote drives the controls. */
    override fun showCommonTipWidget(time: Long) {
        val container = playerContainer ?: return
        if (keyTipToken?.isShowing == true) {
            return
        }
        keyTipToken = container.functionWidgetService.showWidget(PlayerSingleLineKeyTipWidget::class.java, tipLayoutParams())
        if (time > 0L) {
            HandlerThreads.postDelayed(0, { hideToken(keyTipToken) }, time)
        }
    }

    override fun hideCommonTipWidget(time: Long): Boolean = hideTokenAfter(keyTipToken, time)

    override fun hideUnitKeyTipWidget(time: Long): Boolean = hideTokenAfter(keyTipToken, time)

    /** The seek bar asks for it whenever the controls show: they stay on the panel the widget is on. */
    override fun showQuickMenu() {
        showWidget((currentControlWidget() as? PlayerControlWidget)?.panelState ?: 2, hideDelayMillis())
    }

    override fun hideQuickMenu() {
        dismissWidget()
    }

    /** The quick buttons re-read their state (the next button on the last episode, for example). */
    override fun syncQuickBtn(fav: Boolean) {
        currentControlWidget()?.refreshMenuItems()
    }

    override fun collectPlayingVideo(video: Boolean, withBangumi: Boolean) {
        currentControlWidget()?.collectPlayingVideo(video, withBangumi)
    }

    override fun collectPlayingVideoForVoiceControl(video: Boolean, withBangumi: Boolean) {
        if (voiceControlEnabled) {
            currentControlWidget()?.collectPlayingVideoForVoiceControl(video, withBangumi)
        }
    }

    /** Shows the ad's QR code beside the player; false when no ad or no player. */
    override fun showAdQr(ext: AdExt?): Boolean {
        val container = playerContainer ?: return false
        ext ?: return false
        adQrToken?.let { container.functionWidgetService.hideWidget(it) }
        adQrToken = container.functionWidgetService.showWidget(
            AdQrWidget::class.java, tipLayoutParams(), AdQrWidget.AdConfiguration(ext)
        )
        return adQrToken != null
    }

    override fun clearFullControl() {
        fullControlObservers.clear()
    }

    override fun addFullControlVisibleObserver(observer: FullControlVisibleObserver) {
        if (!fullControlObservers.contains(observer)) {
            fullControlObservers.add(observer)
        }
    }

    private fun notifyFullControl(visible: Boolean) {
        fullControlObservers.toList().forEach { it.onFullControlVisibleChange(visible) }
    }

    /** The tips over the controls close as the controls show (the controls stay). */
    override fun resetPlayerState() {
        hideToken(keyTipToken)
        hideToken(adQrToken)
        hideToken(crossShareToken)
        hideToken(userRightsToken)
        setShowPending(false)
    }

    fun setCrossShareToken(token: FunctionWidgetToken?) {
        crossShareToken = token
    }

    fun setCrossShareDemandId(id: String) {
        crossShareDemandId = id
    }

    fun setCrossShareDemandFlag(pending: Boolean) {
        crossShareDemandFlag = pending
    }

    fun setUserRightsToken(token: FunctionWidgetToken?) {
        userRightsToken = token
    }

    /** Records that the rights tip of this video was shown; false when it had been already. */
    fun reportUserRightsVideo(video: String): Boolean = userRightsVideos.add(video)

    /**
     * One kid-playlist resume tip at a time: the first owner takes the slot; the same owner may
     * hand it to a new token.
     */
    fun tryAcquireKidPlaylistResumeOwnership(ownerId: Int, token: FunctionWidgetToken): Boolean {
        val held = kidPlaylistResumeToken
        if (held != null && held !== token && held.isShowing && kidPlaylistResumeOwner != ownerId) {
            return false
        }
        kidPlaylistResumeToken = token
        kidPlaylistResumeOwner = ownerId
        return true
    }

    /** The tip of this token went away: the slot is free again. */
    fun releaseKidPlaylistResumeOwnership(token: FunctionWidgetToken) {
        if (kidPlaylistResumeToken === token) {
            kidPlaylistResumeToken = null
            kidPlaylistResumeOwner = -1
        }
    }

    /** The owner of the resume slot calls its tip off. */
    fun onOwnerCall() {
        val token = kidPlaylistResumeToken ?: return
        hideToken(token)
        releaseKidPlaylistResumeOwnership(token)
    }

    override fun dismissUniteWidgets() {
        hideMoreTipWidget(0L)
        hideMarketingWidget(0L)
        hideToken(keyTipToken)
    }

    override fun updateUniteWidgets() {
        currentControlWidget()?.refreshMenuItems()
        currentControlWidget()?.refreshTopGroup()
    }

    override fun showUniteWidgets() {
        currentControlWidget()?.showTopWidget(true)
    }

    override fun hideUniteWidgets() {
        currentControlWidget()?.showTopWidget(false)
    }

    /** Drops what the controls showed for the last state: tips and a pending show. */
    override fun clearUniteState() {
        dismissUniteWidgets()
        setShowPending(false)
    }

    override fun setSeekEnabled(enabled: Boolean) {
        seekEnabled = enabled
        currentControlWidget()?.enableSeek(enabled)
    }

    override fun setMenuEnabled(enabled: Boolean) {
        menuEnabled = enabled
    }

    override fun setVoiceControlEnabled(enabled: Boolean) {
        voiceControlEnabled = enabled
    }

    private fun tipLayoutParams(): IFunctionContainer.LayoutParams =
        IFunctionContainer.LayoutParams(-1, -1).apply {
            layoutType = 8
            functionType = 2
            enterAnim = -1
            exitAnim = -1
        }

    /** Hides the shown widget of the class after delayMs; false when none is showing. */
    private fun hideShowing(clazz: Class<out AbsFunctionWidget>, delayMs: Long): Boolean =
        hideTokenAfter(shownTokens[clazz], delayMs)

    private fun hideTokenAfter(token: FunctionWidgetToken?, delayMs: Long): Boolean {
        if (token?.isShowing != true) {
            return false
        }
        if (delayMs > 0L) HandlerThreads.postDelayed(0, { hideToken(token) }, delayMs) else hideToken(token)
        return true
    }

    private fun hideToken(token: FunctionWidgetToken?) {
        token ?: return
        playerContainer?.functionWidgetService?.hideWidget(token)
    }
}
