package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.local

import android.app.ActivityManager
import android.content.Context
import android.graphics.Rect
import app.core.ChronosInteractCallback
import app.core.ChronosRequestHandler
import app.core.PlayerInteractBridge
import app.core.PlayerLifecycle
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.plugins.BiliRequestSender
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.interact.biz.InteractLayerService
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.ChronosRpcDispatcher
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.`VideoSizeChange$Request`

/**
 * The player's side of a running chronos package's calls: the player, the interact layer, the
 * package's host and the bridge of the page it plays in, the dispatcher that routes the package's
 * calls and the request handlers registered on the view. The handlers of the calls are the
 * subclass's.
 */
abstract class BaseServiceHandler(
    private val chronosService: ChronosInteractCallback,
    private val interactLayerService: InteractLayerService
) : PlayerLifecycle {

    private var playerContainer: PlayerContainer? = null
    private var interactiveDelegate: PlayerInteractBridge? = null
    private var rpcHandler: ChronosRpcDispatcher? = null
    private val requestHandlers = ArrayList<ChronosRequestHandler<*, *>>()
    private val apiClient = BiliRequestSender()
    private var offsetX = 0f
    private var offsetY = 0f
    private var viewPort: Rect? = null

    fun getPlayerContainer(): PlayerContainer {
        return playerContainer ?: interactLayerService.playerContainer
    }

    fun getInteractLayerService(): InteractLayerService = interactLayerService

    fun getChronosService(): ChronosInteractCallback = chronosService

    /**
     * The host controls the package's view: its mode, focus, ad danmakus and dismissal.
     */
    fun getChronosController(): ChronosInteractCallback = chronosService

    /**
     * The page's bridge, null until the page dispatches one.
     */
    fun getInteractiveDelegate(): PlayerInteractBridge? = interactiveDelegate

    fun getApiClient(): BiliRequestSender = apiClient

    fun getDensity(): Float = getPlayerContainer().getContext().resources.displayMetrics.density

    /**
     * The dispatcher of a newly run package; the request handlers registered before it serve it too.
     */
    fun setRpcHandler(dispatcher: ChronosRpcDispatcher) {
        rpcHandler?.release()
        rpcHandler = dispatcher
        for (handler in requestHandlers) {
            register(dispatcher, handler)
        }
        viewPort?.let { onViewPortUpdate(it) }
    }

    fun releaseRpcHandler() {
        rpcHandler?.release()
        rpcHandler = null
    }

    override fun onBindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
    }

    override fun onStart(isRestored: Boolean) {
        viewPort?.let { onViewPortUpdate(it) }
    }

    /**
     * The package's answers still on the way are dropped with the page's bridge.
     */
    override fun onStop() {
        apiClient.clearCallbacks()
        interactiveDelegate = null
    }

    /**
     * The package learns where the video lies in its view: its size and its place less the
     * view's offset.
     */
    override fun onViewPortUpdate(portRect: Rect) {
        viewPort = Rect(portRect)
        rpcHandler?.send(`VideoSizeChange$Request`().apply {
            size = intArrayOf(portRect.width(), portRect.height())
            translation = floatArrayOf(portRect.left - offsetX, portRect.top - offsetY)
        })
    }

    override fun setChronosOffset(x: Float, y: Float) {
        offsetX = x
        offsetY = y
        viewPort?.let { onViewPortUpdate(it) }
    }

    override fun dispatchChronosEvent(bridge: PlayerInteractBridge) {
        interactiveDelegate = bridge
    }

    override fun registerChronosMessageHandler(handler: ChronosRequestHandler<*, *>) {
        if (requestHandlers.contains(handler)) {
            return
        }
        requestHandlers.add(handler)
        rpcHandler?.let { register(it, handler) }
    }

    override fun unregisterChronosMessageHandler(handler: ChronosRequestHandler<*, *>) {
        if (requestHandlers.remove(handler)) {
            rpcHandler?.unregister(handler)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun register(dispatcher: ChronosRpcDispatcher, handler: ChronosRequestHandler<*, *>) {
        dispatcher.register(handler as ChronosRequestHandler<Any, Any>)
    }

    companion object {
        private val glEsVersionLazy = lazy {
            try {
                val activityManager = BiliContext.application()?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                activityManager?.deviceConfigurationInfo?.glEsVersion
            } catch (throwable: Throwable) {
                null
            } ?: ""
        }

        /**
         * The device's OpenGL ES version, or "" when it cannot be read.
         */
        fun getGlEsVersion(): String = glEsVersionLazy.value
    }
}
