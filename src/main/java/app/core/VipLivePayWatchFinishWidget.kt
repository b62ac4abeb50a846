/*
 * Player function widget that shows a pay guide view with a countdown. It binds TipService and
 * LivePayGuideService when attached to a player container, and it registers itself as a TipService
 * key listener. Configuration updates either load guide data into the view or move its countdown.
 * After onWidgetShow, focus is moved into the view 500 ms later, and non-D-pad keys are forwarded
 * to the view only while widgetShowing is true. onRelease resets the view's data flag and undoes
 * the bindings and the key listener.
 */
package app.core

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import com.bilibili.base.util.HandlerThreads
import com.galrator.tv.yst.api.interactiondb.GuideData
import com.galrator.tv.yst.api.video.PageListShowingListener
import com.galrator.tv.yst.video.databinding.VipLivePayFinishBinding
import com.galrator.tv.yst.video.service.LivePayGuideService
import com.galrator.tv.yst.video.service.vip.VipLiveTryAndSeeService
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.FunctionWidgetConfig
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.widget.AbsFunctionWidget

class VipLivePayWatchFinishWidget(context: Context) : AbsFunctionWidget(context), FunctionWidget,
    PageListShowingListener {
    private var guideData: GuideData? = null
    private var binding: VipLivePayFinishBinding? = null
    /**
     * Set on show and cleared on dismiss and release; onKey ignores all keys while it is false.
     */
    private var widgetShowing = false
    /**
     * These clients are filled in by bindService and are read through safe calls, so their service
     * may be null.
     */
    private val payServiceClient = PlayerServiceManager.Client<TipService>()
    private val vipServiceClient = PlayerServiceManager.Client<LivePayGuideService>()
    private var playerContainer: PlayerContainer? = null
    /**
     * Built once and returned unchanged from getFunctionWidgetConfig.
     */
    private val widgetConfig = FunctionWidgetConfig.Builder()
        .persistent(true)
        .launchType(1)
        .setPriority(1)
        .setChronosLevel(0)
        .build()

    /**
     * Kept as a single instance so every delayed post runs the same focus request.
     */
    private val focusRunnable = Runnable { requestDefaultFocus() }

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        playerContainer.getPlayerServiceManager()?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            payServiceClient
        )
        this.playerContainer?.playerServiceManager?.bindService(
            PlayerServiceManager.ServiceDescriptor.obtain(LivePayGuideService::class.java),
            vipServiceClient
        )
        // Runs after both bindings, so that payServiceClient.service is populated; if the service
        // is still null, no key listener is registered.
        payServiceClient.service?.addKeyListener(this)
    }

    override fun createContentView(context: Context): View {
        // Until this runs, binding is null and every view call elsewhere in the class is a no-op.
        binding = VipLivePayFinishBinding.inflate(LayoutInflater.from(context), null, false)
        return binding!!.root
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Guide configurations reload the view's data, and position configurations only update the
        // countdown; any other type is ignored.
        if (configuration is GuideConfiguration2) {
            setDataAndShow(configuration.visible, configuration.guideData)
        } else if (configuration is PositionConfiguration) {
            updateCountDown(configuration.position)
        }
    }

    override fun onRelease() {
        BLog.i(tag, "VipLivePayWatchFinishWidget is release")
        widgetShowing = false
        binding?.livePayGuideView?.resetDataFlag()
        // The key listener is removed before TipService is unbound, so onKey stops being called
        // for a released widget.
        payServiceClient.service?.removeKeyListener(this)
        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(TipService::class.java),
            payServiceClient
        )

        playerContainer?.playerServiceManager?.unbindService(
            PlayerServiceManager.ServiceDescriptor.obtain(LivePayGuideService::class.java),
            vipServiceClient
        )
    }

    override fun onWidgetDismiss() {
        widgetShowing = false
        super.onWidgetDismiss()
    }

    override fun onWidgetShow(configuration: Configuration?) {
        // With no configuration, only the countdown is refreshed from the LivePayGuideService
        // timer, and the data already in the view is kept.
        if (configuration == null) {
            vipServiceClient.service?.payGuideTimer?.let {
                updateCountDown(it.remainingTime)
            }
        } else if (configuration is GuideConfiguration2) {
            setDataAndShow(configuration.visible, configuration.guideData)
        }
        BLog.d(tag, "VipLivePayWatchFinishWidget onWidgetShow")
        widgetShowing = true
        // Focus is requested 500 ms later on handler 0 rather than right away.
        HandlerThreads.getHandler(0).postDelayed(focusRunnable, 500)
        super.onWidgetShow(configuration)
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Returning false leaves the key unconsumed for other listeners.
        if (!widgetShowing) return false
        return when (event.keyCode) {
            // Arrow keys are never consumed here, so normal focus movement handles them.
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP,
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                BLog.d(tag, "onCustomKey: " + event.keyCode + ", do not handle here")
                false
            }

            else -> {
                BLog.d(tag, "onCustomKey: " + event.keyCode + ", handle by LivePayGuideView")
                // Every other key goes to the guide view, and the result is false when the binding
                // does not exist yet.
                binding?.livePayGuideView?.dispatchKeyEvent(event) ?: false
            }
        }
    }

    override fun isConsumed(): Boolean {
        // Uses FunctionWidget's implementation explicitly; getPriority and compareTo below do the
        // same.
        return super<FunctionWidget>.isConsumed()
    }

    override fun getFunctionWidgetConfig(): FunctionWidgetConfig {
        return widgetConfig
    }

    override fun getPriority(): Int {
        return super<FunctionWidget>.getPriority()
    }

    override fun getTag(): String {
        // The simple class name, which is also the tag used in every log line of this widget.
        return VipLivePayWatchFinishWidget::class.java.simpleName
    }

    override fun compareTo(other: FunctionWidget): Int {
        return super<FunctionWidget>.compareTo(other)
    }

    override fun isInTopChange(isInTop: Boolean) {
        super<PageListShowingListener>.isInTopChange(isInTop)
    }

    private fun setDataAndShow(visible: Boolean, guideData: GuideData?) {
        BLog.d(
            tag,
            "VipLivePayWatchFinishWidget setDataAndShow: $guideData, title is: ${guideData?.guideWindow?.title}, content is: ${guideData?.guideWindow?.content}"
        )
        this.guideData = guideData
        // Only a visible update resets the view's data flag before the new data is set.
        if (visible) binding?.livePayGuideView?.resetDataFlag()
        // Timer, click listener and remaining time are read fresh from LivePayGuideService and are
        // null while that service is unbound.
        binding?.livePayGuideView?.setData(
            guideData?.guideWindow,
            guideData?.liveExt,
            vipServiceClient.service?.payGuideTimer,
            vipServiceClient.service?.payClickListener,
            vipServiceClient.service?.payGuideTimer?.remainingTime
        )
    }

    private fun requestDefaultFocus() {
        BLog.d(tag, "requestDefaultFocusView")
        // The guide view decides which of its children takes the default focus.
        binding?.livePayGuideView?.handleRightFocus()
    }

    private fun updateCountDown(remindTime: Long) {
        // remindTime comes either from a PositionConfiguration or from the timer's remainingTime
        // in onWidgetShow.
        binding?.livePayGuideView?.updateCountDownUi(remindTime)
    }
}
