/*
 * Covers the player with two controls: an action button that hides the widget and resumes
 * playback, and a back view that only hides it. Showing binds ShutOffTimingService and registers a
 * screen-mode observer, and dismissing undoes both in reverse, calling existSleepMode before
 * unbinding. The player container must be bound before show, since every container call is
 * null-safe and silently does nothing without it.
 */
package tv.danmaku.biliplayerv2.widget.function.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import tv.danmaku.biliplayerv2.ControlContainerType
import tv.danmaku.biliplayerv2.Layouts
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.ScreenModeType
import tv.danmaku.biliplayerv2.ViewIds
import tv.danmaku.biliplayerv2.service.ControlContainerObserver
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.FunctionWidgetInsetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.business.ShutOffTimingService
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget
import tv.danmaku.videoplayer.core.api.log.PlayerLog

@Deprecated(message = "Tv上没用使用")
class TimingCompleteFunctionWidget(context: Context) : AbsFunctionWidget(context), View.OnClickListener {

    /**
     * Set only by bindPlayerContainer.
     */
    private var playerContainer: PlayerContainer? = null
    private var actionButton: Button? = null
    private var backView: ImageView? = null
    /**
     * Holds the service only between onWidgetShow and onWidgetDismiss; if binding yields nothing,
     * existSleepMode is skipped.
     */
    private var shutOffTimingClient = PlayerServiceManager.Client<ShutOffTimingService>()

    /**
     * A single instance, so unregisterState removes the same observer that registerState added.
     */
    private val controlContainerObserver = ScreenModeObserver()

    override fun onRelease() {
    }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun createContentView(context: Context): View {
        // A null root means the layout's root attributes get no parent layout params here.
        val view = LayoutInflater.from(context).inflate(Layouts.timingCompleteWidget, null, false)
        actionButton = view.findViewById(ViewIds.actionButton)
        backView = view.findViewById(ViewIds.backView)
        // Throws if the inflated layout lacks either id.
        actionButton!!.setOnClickListener(this)
        backView!!.setOnClickListener(this)
        // keep touches from reaching the views below
        view.isClickable = true
        return view
    }

    override fun getFunctionInsetConfig(): FunctionWidgetInsetConfig? {
        return FunctionWidgetInsetConfig(true)
    }

    /**
     * Dismissed on video change, kept persistent, and orientation changes are disabled while it is
     * shown.
     */
    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return FunctionWidgetConfig.Builder()
                .dismissWhenVideoChange(true)
                .persistent(true)
                .changeOrientationDisableWhenShow(true)
                .build()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ViewIds.actionButton -> {
                // The widget is hidden before playback resumes.
                playerContainer?.functionWidgetService?.hideWidget(token)
                // start play
                playerContainer?.playerCoreService?.resume()
            }
            ViewIds.backView -> {
                playerContainer?.functionWidgetService?.hideWidget(token)
            }
        }
    }

    override fun onWidgetDismiss() {
        super.onWidgetDismiss()
        PlayerLog.i("BiliPlayerV2", "[player] sleeptime_complete_hide")
        playerContainer?.controlContainerService?.unregisterState(controlContainerObserver)
        // Runs while the client is still bound, before unbindService below.
        shutOffTimingClient.service?.existSleepMode()
        playerContainer?.playerServiceManager?.unbindService(PlayerServiceManager.ServiceDescriptor.obtain(ShutOffTimingService::class.java), shutOffTimingClient)
    }

    override fun onWidgetShow() {
        super.onWidgetShow()
        // Bound first so the client can hold the service while the widget is visible.
        playerContainer?.playerServiceManager?.bindService(PlayerServiceManager.ServiceDescriptor.obtain(ShutOffTimingService::class.java), shutOffTimingClient)
        PlayerLog.i("BiliPlayerV2", "[player] sleeptime_complete_show")
        playerContainer?.controlContainerService?.apply {
            registerState(controlContainerObserver)
            // Applies the current screen mode right away instead of waiting for the next change.
            controlContainerObserver.onControlContainerChanged(state, screenModeType)
        }
    }

    inner class ScreenModeObserver : ControlContainerObserver() {
        override fun onControlContainerChanged(state: ControlContainerType, screenType: ScreenModeType) {
            // For example, LANDSCAPE_FULLSCREEN shows the back view with the button at full size,
            // while any other mode removes the back view from layout (GONE) and shrinks the button
            // to 80%.
            when (screenType) {
                ScreenModeType.LANDSCAPE_FULLSCREEN,
                ScreenModeType.VERTICAL_FULLSCREEN -> {
                    backView?.visibility = View.VISIBLE
                    actionButton?.scaleX = 1.0f
                    actionButton?.scaleY = 1.0f
                }
                else -> {
                    backView?.visibility = View.GONE
                    actionButton?.scaleX = 0.8f
                    actionButton?.scaleY = 0.8f
                }
            }
        }
    }

    override fun getTag(): String {
        return "TimingCompleteFunctionWidget"
    }

}
