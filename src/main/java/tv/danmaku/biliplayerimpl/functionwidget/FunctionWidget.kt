package tv.danmaku.biliplayerimpl.functionwidget

import android.os.Handler
import android.os.Looper
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.service.AbsFunctionWidgetService
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetToken
import tv.danmaku.biliplayerv2.service.IVideoItemChangeListener
import tv.danmaku.biliplayerv2.service.LifecycleObserver
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.OnWidgetStateChangeListener
import tv.danmaku.biliplayerv2.service.PlayCause
import tv.danmaku.biliplayerv2.service.Video
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractService
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer
import tv.danmaku.videoplayer.core.api.log.PlayerLog

/**
 * The function widget service: makes widgets, places their views in the function container,
 * keeps the widgets of higher priority above, queues widgets that wait for a higher one to hide,
 * and hides widgets when their config says (after showTimeLength, on activity stop, on screen
 * mode change, on video change, on completion).
 */
open class FunctionWidget : AbsFunctionWidgetService() {

    private class Entry(
        val token: FunctionWidgetToken,
        val widget: AbsFunctionWidget,
        var layoutParams: IFunctionContainer.LayoutParams,
        var config: FunctionWidgetConfig,
        var widgetConfiguration: AbsFunctionWidget.Configuration?
    )

    private lateinit var playerContainer: PlayerContainer
    private var functionContainer: IFunctionContainer? = null
    private val entries = ArrayList<Entry>()
    private val queue = ArrayList<Entry>()
    private val showCounts = HashMap<Class<*>, Int>()
    private val listeners = ArrayList<OnWidgetStateChangeListener>()
    private val handler = Handler(Looper.getMainLooper())
    private var interactService: IDynamicInteractService? = null

    private val lifecycleObserver = object : LifecycleObserver {
        override fun onLifecycleChanged(state: LifecycleState) {
            if (state == LifecycleState.ACTIVITY_STOP) {
                hideWhere { it.config.dismissWhenActivityStop }
            }
        }
    }

    private val controlContainerObserver = ControlContainerObserver { _: ControlContainerType, _: ScreenModeType ->
        hideWhere { it.config.dismissWhenScreenModeChange }
    }

    private val videoItemChangeListener = object : IVideoItemChangeListener {
        override fun onVideoItemWillChange(oldItem: CurrentVideoPointer?, newItem: CurrentVideoPointer, video: Video) {
            hideWhere { it.config.dismissWhenVideoChange }
        }
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    /** The container gives the layer in which the widget views are placed. */
    fun setFunctionContainer(container: IFunctionContainer?) {
        functionContainer = container
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        playerContainer.activityStateService.registerLifecycle(lifecycleObserver, LifecycleState.ACTIVITY_STOP)
        playerContainer.controlContainerService.registerState(controlContainerObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.addVideoItemChangeListener(videoItemChangeListener)
    }

    override fun onStop() {
        playerContainer.activityStateService.unregisterLifecycle(lifecycleObserver)
        playerContainer.controlContainerService.unregisterState(controlContainerObserver)
        playerContainer.videoPlayDirectorService.videoPlayEventCenter.removeVideoItemChangeListener(videoItemChangeListener)
        queue.clear()
        entries.toList().forEach { removeWidget(it.token) }
        listeners.clear()
        handler.removeCallbacksAndMessages(null)
    }

    override val dynamicInteractService: IDynamicInteractService?
        get() = interactService

    override fun setDynamicInteractService(service: IDynamicInteractService?) {
        interactService = service
    }

    override fun showWidget(
        clazz: Class<out AbsFunctionWidget>,
        layoutParams: IFunctionContainer.LayoutParams,
        widgetConfiguration: AbsFunctionWidget.Configuration?,
        queueIfBlocked: Boolean,
        configuration: FunctionWidgetConfig?
    ): FunctionWidgetToken? {
        var entry = findReusable(clazz, configuration)
        if (entry == null) {
            val widget = createWidget(clazz) ?: return null
            val config = configuration ?: widget.functionWidgetConfig
            if (config.maxShowCount > 0 && (showCounts[clazz] ?: 0) >= config.maxShowCount) {
                return null
            }
            val token = FunctionWidgetToken(clazz)
            widget.setToken(token)
            widget.bindPlayerContainer(playerContainer)
            entry = Entry(token, widget, layoutParams, config, widgetConfiguration)
            entries.add(entry)
        } else {
            entry.layoutParams = layoutParams
            if (configuration != null) entry.config = configuration
            entry.widgetConfiguration = widgetConfiguration
        }
        if (isBlocked(entry)) {
            if (queueIfBlocked) {
                if (!queue.contains(entry)) queue.add(entry)
                return entry.token
            }
        }
        doShow(entry)
        return entry.token
    }

    override fun showWidget(token: FunctionWidgetToken) {
        val entry = entries.firstOrNull { it.token === token } ?: return
        doShow(entry)
    }

    override fun hideWidget(token: FunctionWidgetToken, animated: Boolean) {
        queue.removeAll { it.token === token }
        val entry = entries.firstOrNull { it.token === token } ?: return
        doHide(entry)
        showQueued()
    }

    override fun hideWidget(clazz: Class<out AbsFunctionWidget>) {
        queue.removeAll { it.token.clazz == clazz }
        hideWhere { it.token.clazz == clazz }
    }

    override fun removeWidget(token: FunctionWidgetToken) {
        token.markRemoved()
        queue.removeAll { it.token === token }
        val entry = entries.firstOrNull { it.token === token } ?: return
        doHide(entry)
        entries.remove(entry)
        entry.widget.onRelease()
        showQueued()
    }

    override fun hideAllWidget() {
        queue.clear()
        hideWhere { !it.config.isPersistent }
    }

    override fun hideLowPriorityWidget() {
        hideWhere { !it.config.isPersistent && it.config.priority < HIGH_PRIORITY }
    }

    override fun clearWidgetQueque() {
        queue.clear()
    }

    override fun isShowing(clazz: Class<out AbsFunctionWidget>): Boolean =
        entries.any { it.token.clazz == clazz && it.token.isShowing }

    override fun isHighPriorityWidgetShowing(): Boolean =
        entries.any { it.token.isShowing && it.config.priority >= HIGH_PRIORITY } ||
            interactService?.isInteractShowing() == true

    override fun getWidget(token: FunctionWidgetToken): AbsFunctionWidget? =
        entries.firstOrNull { it.token === token }?.widget

    override fun updateFunctionWidgetConfiguration(
        token: FunctionWidgetToken,
        configuration: AbsFunctionWidget.Configuration
    ) {
        val entry = entries.firstOrNull { it.token === token } ?: return
        if (entry.widgetConfiguration?.different(configuration) == false) return
        entry.widgetConfiguration = configuration
        entry.widget.onConfigurationChanged(configuration)
    }

    override fun addOnWidgetStateChangeListener(listener: OnWidgetStateChangeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeOnWidgetStateChangeListener(listener: OnWidgetStateChangeListener) {
        listeners.remove(listener)
    }

    override fun notifyPlayStateChanged(state: Int, cause: PlayCause) {
        if (state == STATE_COMPLETED) {
            hideWhere { it.config.dismissWhenVideoCompleted }
        }
    }

    private fun findReusable(clazz: Class<out AbsFunctionWidget>, configuration: FunctionWidgetConfig?): Entry? {
        val existing = entries.lastOrNull { it.token.clazz == clazz } ?: return null
        val config = configuration ?: existing.config
        if (config.launchType == FunctionWidgetConfig.LAUNCH_TYPE_STANDARD || config.forceNewInstance) {
            return null
        }
        return existing
    }

    private fun createWidget(clazz: Class<out AbsFunctionWidget>): AbsFunctionWidget? = try {
        clazz.getConstructor(android.content.Context::class.java).newInstance(playerContainer.context)
    } catch (e: Exception) {
        PlayerLog.e(TAG, "could not create widget ${clazz.name}", e)
        null
    }

    /** A widget is blocked while a shown widget of high priority outranks it. */
    private fun isBlocked(entry: Entry): Boolean = entries.any {
        it !== entry && it.token.isShowing && it.config.priority >= HIGH_PRIORITY &&
            it.config.priority > entry.config.priority
    }

    private fun doShow(entry: Entry) {
        val container = functionContainer ?: return
        val view = entry.widget.getView()
        entry.widget.onNewLayoutParams(entry.layoutParams)
        if (entry.token.isShowing) {
            entry.widget.dispatchShow(entry.widgetConfiguration)
            scheduleHide(entry)
            return
        }
        // Widgets of higher priority stay above: take them out and put them back after this one.
        val above = entries.filter { it !== entry && it.token.isShowing && it.config.priority > entry.config.priority }
        above.forEach { container.removeWidgetView(it.widget.getView()) }
        container.addWidgetView(view, entry.layoutParams)
        above.sortedBy { it.config.priority }.forEach { container.addWidgetView(it.widget.getView(), it.layoutParams) }
        showCounts[entry.token.clazz] = (showCounts[entry.token.clazz] ?: 0) + 1
        entry.token.markShowing(true)
        entry.widget.dispatchShow(entry.widgetConfiguration)
        listeners.toList().forEach { it.onWidgetShow(entry.token) }
        scheduleHide(entry)
    }

    private fun scheduleHide(entry: Entry) {
        handler.removeCallbacksAndMessages(entry.token)
        val length = entry.config.showTimeLength
        val now = android.os.SystemClock.uptimeMillis()
        // A length past the clock's range (a widget shown until hidden sets Long.MAX_VALUE - 1) is never reached:
        // the sum would wrap into the past and hide the widget at once.
        if (length > 0 && length <= Long.MAX_VALUE - now) {
            handler.postAtTime({ hideWidget(entry.token, true) }, entry.token, now + length)
        }
    }

    private fun doHide(entry: Entry) {
        handler.removeCallbacksAndMessages(entry.token)
        if (!entry.token.isShowing) return
        functionContainer?.removeWidgetView(entry.widget.getView())
        entry.token.markShowing(false)
        entry.widget.dispatchDismiss()
        listeners.toList().forEach { it.onWidgetDismiss(entry.token) }
    }

    private fun hideWhere(predicate: (Entry) -> Boolean) {
        entries.filter { it.token.isShowing && predicate(it) }.forEach { doHide(it) }
        showQueued()
    }

    private fun showQueued() {
        val next = queue.filter { !isBlocked(it) }.maxByOrNull { it.config.priority } ?: return
        queue.remove(next)
        doShow(next)
    }

    companion object {
        private const val TAG = "FunctionWidget"

        /** The player core's state once the video played to its end. */
        private const val STATE_COMPLETED = 6
    }
}
