package tv.danmaku.biliplayerv2

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import java.util.concurrent.CopyOnWriteArrayList
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.bilibili.base.connectivity.ConnectivityMonitor
import tv.danmaku.biliplayerimpl.activitystate.ActivityStateService
import tv.danmaku.biliplayerimpl.controlcontainer.ControlContainerService
import tv.danmaku.biliplayerimpl.core.PlayerCoreServiceV2
import tv.danmaku.biliplayerimpl.danmaku.DanmakuProxy
import tv.danmaku.biliplayerimpl.functionwidget.FunctionContainer
import tv.danmaku.biliplayerimpl.functionwidget.FunctionWidget
import tv.danmaku.biliplayerimpl.gesture.GestureService
import tv.danmaku.biliplayerimpl.panel.PanelContainer
import tv.danmaku.biliplayerimpl.render.RenderContainerService
import tv.danmaku.biliplayerimpl.report.PlayerReporterService
import tv.danmaku.biliplayerimpl.resolve.PlayerResolveService
import tv.danmaku.biliplayerimpl.toast.ToastService
import tv.danmaku.biliplayerimpl.videodirector.VideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.AbsFunctionWidgetService
import tv.danmaku.biliplayerv2.service.IActivityStateService
import tv.danmaku.biliplayerv2.service.IControlContainerService
import tv.danmaku.biliplayerv2.service.IDanmakuProxyService
import tv.danmaku.biliplayerv2.service.IDanmakuService
import tv.danmaku.biliplayerv2.service.IPlayerCoreService
import tv.danmaku.biliplayerv2.service.IPlayerServiceManager
import tv.danmaku.biliplayerv2.service.IRenderContainerService
import tv.danmaku.biliplayerv2.service.report.IReporterService
import tv.danmaku.biliplayerv2.service.IToastService
import tv.danmaku.biliplayerv2.service.IVideosPlayDirectorService
import tv.danmaku.biliplayerv2.service.LifecycleState
import tv.danmaku.biliplayerv2.service.PlayerServiceManager
import tv.danmaku.biliplayerv2.service.gesture.IGestureService
import tv.danmaku.biliplayerv2.service.resolve.IPlayerResolveService
import tv.danmaku.biliplayerv2.service.setting.IPlayerSettingService
import tv.danmaku.biliplayerv2.service.setting.PlayerSettingService

/**
 * The player container: makes the core services in onCreate, the player view (render layer,
 * controls, function widgets, toasts) in onCreateView, starts the services once the view is
 * created, hands the host lifecycle to the activity state service and stops everything in
 * onDestroy.
 */
class PlayerContainerImpl(
    private val context: Context,
    private val playerParams: PlayerParamsV2,
    controlContainerConfig: Map<ControlContainerType, ControlContainerConfig>
) : IPlayerContainer {

    private val serviceManager = PlayerServiceManager(this)
    private val activityStateService = ActivityStateService()
    private val settingService = PlayerSettingService()
    private val toastService = ToastService()
    private val gestureService = GestureService()
    private val functionWidgetService = FunctionWidget()
    private val innerFunctionWidgetService = FunctionWidget()
    private val controlContainerService = ControlContainerService(HashMap(controlContainerConfig))
    private val renderContainerService = RenderContainerService()
    private val playerCoreService = PlayerCoreServiceV2()
    private val resolveService = PlayerResolveService()
    private val directorService = VideosPlayDirectorService()
    private val danmakuProxyService = DanmakuProxy()
    private val reporterService = PlayerReporterService()
    private val outerEventDispatcher = OuterEventDispatcher()

    private var rootView: PanelContainer? = null
    private var chronosDisabled = false
    private val viewPort = Rect()
    private val keyListeners = CopyOnWriteArrayList<View.OnKeyListener>()

    override fun getContext(): Context = context

    override fun getPlayerParams(): PlayerParamsV2 = playerParams

    override fun getPlayerServiceManager(): IPlayerServiceManager = serviceManager

    override fun getPlayerCoreService(): IPlayerCoreService = playerCoreService

    override fun getVideoPlayDirectorService(): IVideosPlayDirectorService = directorService

    override fun getFunctionWidgetService(): AbsFunctionWidgetService = functionWidgetService

    override fun getInnerFunctionWidgetService(): AbsFunctionWidgetService = innerFunctionWidgetService

    override fun getPanelContainer(): PanelContainer? = rootView

    override fun getControlContainerService(): IControlContainerService = controlContainerService

    override fun getPlayerSettingService(): IPlayerSettingService = settingService

    override fun getActivityStateService(): IActivityStateService = activityStateService

    override fun getRenderContainerService(): IRenderContainerService = renderContainerService

    override fun getToastService(): IToastService = toastService

    override fun getGestureService(): IGestureService = gestureService

    override fun getPlayerResolveService(): IPlayerResolveService = resolveService

    override fun getDanmakuProxyService(): IDanmakuProxyService = danmakuProxyService

    // The proxy makes one kind of danmaku service per player (its danmakuType); the getter of the
    // other kind answers null.
    override fun getDanmakuService(): IDanmakuService? =
        danmakuProxyService.getDanmakuService().takeIf { danmakuProxyService.getDanmakuType() == 2 }

    override fun getLiteDanmakuService(): IDanmakuService? =
        danmakuProxyService.getDanmakuService().takeIf { danmakuProxyService.getDanmakuType() == 3 }

    override fun getReporterService(): IReporterService = reporterService

    override fun getOuterEventDispatcher(): OuterEventDispatcher = outerEventDispatcher

    override fun getOuterPlayerStateCallback(): OuterPlayerStateCallback? = outerEventDispatcher.callback

    override fun setOuterPlayerStateCallback(callback: OuterPlayerStateCallback?) {
        outerEventDispatcher.callback = callback
    }

    override fun getPlayerNetworkMonitor(): ConnectivityMonitor = ConnectivityMonitor.getInstance()

    override fun getControlContainerType(): ControlContainerType = controlContainerService.state

    override fun useChronos(): Boolean = !chronosDisabled

    override fun disableChronos() {
        chronosDisabled = true
    }

    override fun useDynamicInteract(): Boolean = chronosDisabled

    override fun updateViewPort(viewPort: Rect) {
        if (this.viewPort == viewPort) return
        this.viewPort.set(viewPort)
        renderContainerService.updateViewPort(viewPort)
    }

    override fun addOnKeyListener(listener: View.OnKeyListener) {
        keyListeners.addIfAbsent(listener)
    }

    override fun removeOnKeyListener(listener: View.OnKeyListener) {
        keyListeners.remove(listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (playerParams.playerLifecycleOwner == null) {
            playerParams.playerLifecycleOwner = context as? LifecycleOwner
        }
        // The order is the order in which they start, and the reverse of the one they stop in.
        listOf(
            activityStateService, settingService, toastService, functionWidgetService,
            renderContainerService, playerCoreService, controlContainerService, resolveService,
            directorService, danmakuProxyService, reporterService, gestureService
        ).forEach { serviceManager.addCoreService(it) }
        // The service manager keeps one service per class, so the inner widget service (a second
        // FunctionWidget) is run by the container itself.
        innerFunctionWidgetService.bindPlayerContainer(this)
        activityStateService.setLifecycleState(LifecycleState.ACTIVITY_CREATE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val functionLayer = FunctionContainer(context)
        val innerFunctionLayer = FunctionContainer(context)
        val root = PanelContainer(context, functionLayer, innerFunctionLayer)
        renderContainerService.setRenderLayer(root.renderLayer)
        controlContainerService.setControlLayer(root.controlLayer)
        functionWidgetService.setFunctionContainer(functionLayer)
        innerFunctionWidgetService.setFunctionContainer(innerFunctionLayer)
        toastService.setToastLayer(root.toastLayer)
        root.setKeyEventListener { v, keyCode, event -> keyListeners.any { it.onKey(v, keyCode, event) } }
        rootView = root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        serviceManager.start()
        // the danmaku layer over the video, once the danmaku service has started
        danmakuProxyService.bindDanmakuContainer(context)
        innerFunctionWidgetService.onStart(null)
        playerParams.playerDataSource?.let { directorService.setPlayerDataSource(it) }
        controlContainerService.switchTo(playerParams.config.initialControlContainerType)
    }

    override fun onStart() {
        activityStateService.setLifecycleState(LifecycleState.ACTIVITY_START)
    }

    override fun onResume() {
        activityStateService.setLifecycleState(LifecycleState.ACTIVITY_RESUME)
    }

    override fun onPause() {
        activityStateService.setLifecycleState(LifecycleState.ACTIVITY_PAUSE)
    }

    override fun onStop() {
        activityStateService.setLifecycleState(LifecycleState.ACTIVITY_STOP)
    }

    override fun onDestroy() {
        activityStateService.setLifecycleState(LifecycleState.ACTIVITY_DESTROY)
        innerFunctionWidgetService.onStop()
        serviceManager.stop()
        rootView?.removeAllViews()
        rootView = null
    }
}
