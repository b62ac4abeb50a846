package tv.danmaku.biliplayerv2.service

import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDynamicInteractService
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.biliplayerv2.widget.IFunctionContainer

/**
 * Shows function widgets over the player. A widget is shown from its class (the service makes
 * it) or again from the token that showWidget returned.
 */
abstract class AbsFunctionWidgetService : IPlayerService {

    /** The interactive danmaku service, whose panels count as shown widgets. */
    abstract val dynamicInteractService: IDynamicInteractService?

    abstract fun setDynamicInteractService(service: IDynamicInteractService?)

    private var suppressSession = 0L

    /**
     * A numbered suppression held for the shown widget [ownerToken]; refused (null) when that
     * widget is not showing.
     */
    fun acquireTemporarySuppress(ownerToken: FunctionWidgetToken): TemporarySuppressToken? =
        if (ownerToken.isShowing()) TemporarySuppressToken(++suppressSession, ownerToken) else null

    /**
     * Shows a widget of the class. When a widget of higher priority shows, the new one waits in
     * the queue if queueIfBlocked, else it shows beneath. Returns null if the widget could not be
     * made or its maxShowCount is used up.
     */
    abstract fun showWidget(
        clazz: Class<out AbsFunctionWidget>,
        layoutParams: IFunctionContainer.LayoutParams,
        widgetConfiguration: AbsFunctionWidget.Configuration? = null,
        queueIfBlocked: Boolean = false,
        configuration: FunctionWidgetConfig? = null
    ): FunctionWidgetToken?

    fun showWidget(
        clazz: Class<out AbsFunctionWidget>,
        layoutParams: IFunctionContainer.LayoutParams,
        queueIfBlocked: Boolean,
        configuration: FunctionWidgetConfig? = null
    ): FunctionWidgetToken? = showWidget(clazz, layoutParams, null, queueIfBlocked, configuration)

    abstract fun showWidget(token: FunctionWidgetToken)

    abstract fun hideWidget(token: FunctionWidgetToken, animated: Boolean = true)

    /** Hides every shown widget of the class and drops those of it still waiting in the queue. */
    abstract fun hideWidget(clazz: Class<out AbsFunctionWidget>)

    /** Hides the widget and releases it; its token can't show it again. */
    abstract fun removeWidget(token: FunctionWidgetToken)

    abstract fun hideAllWidget()

    /** Hides the shown widgets below high priority that are not persistent. */
    abstract fun hideLowPriorityWidget()

    abstract fun clearWidgetQueque()

    abstract fun isShowing(clazz: Class<out AbsFunctionWidget>): Boolean

    abstract fun isHighPriorityWidgetShowing(): Boolean

    abstract fun getWidget(token: FunctionWidgetToken): AbsFunctionWidget?

    abstract fun updateFunctionWidgetConfiguration(
        token: FunctionWidgetToken,
        configuration: AbsFunctionWidget.Configuration
    )

    abstract fun addOnWidgetStateChangeListener(listener: OnWidgetStateChangeListener)

    abstract fun removeOnWidgetStateChangeListener(listener: OnWidgetStateChangeListener)

    /** The player core reports its state here: widgets that end with the video hide. */
    abstract fun notifyPlayStateChanged(state: Int, cause: PlayCause)

    companion object {
        /** A widget of at least this priority is of high priority. */
        const val HIGH_PRIORITY = 8
    }
}
