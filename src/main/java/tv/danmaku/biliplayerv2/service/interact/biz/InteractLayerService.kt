package tv.danmaku.biliplayerv2.service.interact.biz

import android.graphics.Rect
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import app.core.ChronosKeyEventHandler
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.fenrafen.bilibili.tv.DmViewReply
import java.util.LinkedList
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.PlayerSharingBundle
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.service.IRenderLayer
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.AddCustomDanmaku
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.LiveDmViewChange
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send.PreferenceChange
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.remote.IRemoteHandler
import tv.danmaku.biliplayerv2.service.interact.biz.container.InteractContainer
import tv.danmaku.biliplayerv2.service.interact.core.DanmakuVisibleObserver
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast
import tv.danmaku.danmaku.external.DanmakuConfig
import tv.danmaku.danmaku.external.comment.CommentItem

/**
 * The interact danmaku layer (danmaku type 1): a panel over the video in which the chronos package
 * draws the danmaku and the interactive ones, and the player's side of it: visibility, settings,
 * the current video and the danmaku the viewer sends go to the package through its remote handler.
 */
class InteractLayerService : IInteractLayerService {

    lateinit var playerContainer: PlayerContainer
        private set

    lateinit var interactContainer: InteractContainer
        private set

    /**
     * Set when the video changed and the panel must be told before its next refresh.
     */
    var needsSync = false

    /**
     * When true the interact data is loaded only when asked for, not after start.
     */
    var isOnDemandLoad = false

    var dmViewReply: DmViewReply? = null
        private set

    var isDanmakuVisible = true
        private set

    val remoteHandler: IRemoteHandler?
        get() = if (this::interactContainer.isInitialized) interactContainer.remoteHandler else null

    private val mediaCenterObserver by lazy { MediaCenterObserver(this) }
    private val visibleObservers: Collections.SafeIteratorList<DanmakuVisibleObserver> =
        Collections.safeIteratorList(LinkedList())
    private var renderLayer: IRenderLayer? = null

    override fun bindPlayerContainer(playerContainer: PlayerContainer) {
        this.playerContainer = playerContainer
        this.interactContainer = InteractContainer(playerContainer)
    }

    override fun onStart(bundle: PlayerSharingBundle?) {
        isDanmakuVisible = playerContainer.playerSettingService.getBoolean("danmaku_switch", true)
        playerContainer.playerCoreService.addMediaCenterObserver(mediaCenterObserver)
        needsSync = true
        DeferredLoadAction(this).invoke()
    }

    override fun onStop() {
        playerContainer.playerCoreService.removeMediaCenterObserver(mediaCenterObserver)
        renderLayer?.let { playerContainer.renderContainerService.removeRenderLayer(it) }
        renderLayer = null
        InteractScheduler.onInteractDismissed(INTERACT_ID)
        interactContainer.stop(true)
        visibleObservers.clear()
    }

    /**
     * Puts the panel over the video as a render layer that follows the video's viewport.
     */
    fun bindDanmakuContainer(container: FrameLayout) {
        renderLayer?.let { playerContainer.renderContainerService.removeRenderLayer(it) }
        interactContainer.attach(container)
        val layer = object : IRenderLayer {
            override fun view(): View = container

            override fun type(): IRenderLayer.Type = IRenderLayer.Type.Normal

            override fun align(): Int = 2

            override fun onViewPortUpdate(viewPort: Rect, width: Int, height: Int) {
                container.translationX = viewPort.left.toFloat()
                container.translationY = viewPort.top.toFloat()
            }
        }
        playerContainer.renderContainerService.addRenderLayer(layer)
        renderLayer = layer
        if (isDanmakuVisible) {
            interactContainer.showPanel(false)
        }
    }

    /**
     * Loads the layer for the current video: the panel learns the video and reloads.
     */
    fun loadInteractData() {
        PlayableSyncAction(this).invoke()
    }

    fun showDanmaku(fromUser: Boolean) {
        changeVisibility(true, fromUser)
    }

    fun hideDanmaku(fromUser: Boolean) {
        changeVisibility(false, fromUser)
    }

    private fun changeVisibility(visible: Boolean, fromUser: Boolean) {
        isDanmakuVisible = visible
        if (fromUser) {
            playerContainer.playerSettingService.putBoolean("danmaku_switch", visible)
        }
        if (visible) interactContainer.showPanel(false) else interactContainer.hidePanel()
        remoteHandler?.send(PreferenceChange.Request().apply {
            key = "danmaku_switch"
            value = visible.toString()
        })
        visibleObservers.forEach(Collections.IteratorAction { it.onDanmakuVisibleChanged(visible, fromUser) })
        playerContainer.outerEventDispatcher.dispatchDanmakuVisibleChanged(visible)
    }

    fun registerDanmakuVisibleObserver(observer: DanmakuVisibleObserver) {
        if (!visibleObservers.contains(observer)) {
            visibleObservers.add(observer)
        }
    }

    fun setDmViewReply(reply: DmViewReply?) {
        dmViewReply = reply
        if (reply == null) {
            // The previous video's layer goes with its reply.
            interactContainer.reload()
            return
        }
        needsSync = true
        if (!isOnDemandLoad) {
            loadInteractData()
        }
    }

    fun updateSubtitleDrawRect(bottom: Int) {
        interactContainer.subtitleDrawRect = bottom
        remoteHandler?.send(PreferenceChange.Request().apply {
            key = "subtitle_draw_rect"
            value = bottom.toString()
        })
    }

    /**
     * Options the package draws with. A blocked danmaku (BLOCK_DANMAKU_ON_SCREEN) goes by its id;
     * the others by the name of the option and its value.
     */
    fun <T> setDanmakuOptions(name: DanmakuConfig.DanmakuOptionName, vararg values: T) {
        if (values.isEmpty()) {
            return
        }
        val handler = remoteHandler ?: return
        if (name == DanmakuConfig.DanmakuOptionName.BLOCK_DANMAKU_ON_SCREEN) {
            values.forEach { if (it is CommentItem) handler.reCallDanmaku(it.dmId) }
            return
        }
        handler.send(PreferenceChange.Request().apply {
            key = name.name.lowercase()
            value = if (values.size == 1) values[0].toString() else JSON.toJSONString(values)
        })
    }

    fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null || !isDanmakuVisible) {
            return false
        }
        return ChronosKeyEventHandler(remoteHandler).dispatchKeyEvent(event)
    }

    /**
     * A danmaku the viewer sent: it goes to the package with its text, time, size and colour.
     */
    fun appendDanmaku(item: CommentItem) {
        val danmaku = AddCustomDanmaku.CustomDanmaku().apply {
            danmakuId = item.dmId
            type = item.commentType
            extra = JSONObject().apply {
                put("text", item.mText)
                put("time", item.mTimeMilli)
                put("size", item.mSize)
                put("color", item.mTextColor)
                put("action", item.action)
                put("weight", item.weight)
                put("from_me", item.mSentFromMe)
            }.toJSONString()
        }
        addDanmaku(arrayOf(danmaku), null)
    }

    /**
     * The callback hears whether the danmaku reached a running package.
     */
    fun addDanmaku(danmakus: Array<AddCustomDanmaku.CustomDanmaku>, callback: ((Boolean) -> Unit)?) {
        val handler = remoteHandler
        if (handler == null) {
            BLog.i(TAG, "addDanmaku without a running package, ${danmakus.size} dropped")
        } else {
            handler.send(AddCustomDanmaku.Request().apply { this.danmakus = danmakus })
        }
        callback?.invoke(handler != null)
    }

    /**
     * The live room's danmaku activity changed (a JSON object, or null when it ended).
     */
    fun refreshLiveDmActivity(activity: String?) {
        val params = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
        remoteHandler?.send(LiveDmViewChange.Request().apply {
            work_id = params?.avid?.toString()
            video_id = params?.cid?.toString()
            activityInfo = activity?.let { runCatching { JSON.parseObject(it) }.getOrNull() }
        })
    }

    fun hasInteractDanmaku(): Boolean {
        return interactContainer.isPanelShown && interactContainer.remoteHandler != null
    }

    /**
     * Hides what the package shows over the video; the danmaku switch stays as it is.
     */
    fun hideInteractDanmaku() {
        InteractScheduler.onInteractDismissed(INTERACT_ID)
        interactContainer.hidePanel()
    }

    fun showToast(msg: String?, location: Int) {
        if (msg.isNullOrEmpty()) {
            return
        }
        val toast = PlayerToast.Builder().toastItemType(17).location(location).duration(2000)
            .setExtraString("extra_title", msg).build()
        playerContainer.toastService.showToast(toast)
    }

    companion object {
        private const val TAG = "InteractLayerService"
        private const val INTERACT_ID = "chronos_view"
    }
}
