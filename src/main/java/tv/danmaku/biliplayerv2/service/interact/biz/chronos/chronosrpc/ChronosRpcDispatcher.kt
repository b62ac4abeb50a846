package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc

import app.core.ChronosInteractCallback
import app.core.ChronosRequestHandler
import app.core.ChronosRpcReceiver
import com.bilibili.common.chronoscommon.ChronosPackageRunner
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.AdDanmakuEvent
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.DismissChronosView
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.EventReport
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.FetchBusinessData
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetAudioTrack
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetEmojiResource
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetLiveRoomInfo
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetPlayerComponentsHeight
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.GetWorkInfo
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.InvokeCommandDetailPanel
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.MuteVideo
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.NotifyCommercialEvent
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.NotifyDanmakuExperiment
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.NotifyDanmakuSent
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.OpenUrlScheme
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.OpenYstLogIn
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.ReplyDanmaku
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.ReportDanmaku
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.ReportSubtitle
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.RequestYstFocus
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.ShowPlayerWebView
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.ShowToast
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.SwitchAudioTrack
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateClipboard
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateCurrentWork
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateDanmakuInputPanel
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdatePlaybackStatus
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdatePlayerControlBar
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdatePreference
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateShipChain
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateUIMode
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.UpdateVideoDetailState

/**
 * Routes the calls of a running chronos package into the player: each method the package invokes
 * is registered on its runner and handed to the receiver's handler, which answers through the
 * package's reply or error channel. Request handlers registered on the chronos view take their own
 * request type. [release] unregisters them all.
 */
class ChronosRpcDispatcher(
    private val runner: ChronosPackageRunner<*>,
    private val receiver: ChronosRpcReceiver,
    private val chronosService: ChronosInteractCallback
) {

    private val types = ArrayList<Class<*>>()

    init {
        val r = receiver
        on(AdDanmakuEvent.Request::class.java) { q, c, e -> r.handleAdDanmakuEvent(q, c) { code, msg -> e(code, msg) } }
        on(EventReport.Request::class.java) { q, c, _ -> r.handleEventReport(q, c) }
        on(FetchBusinessData.Request::class.java) { q, c, _ -> r.handleFetchBusinessData(q, c) }
        on(GetAudioTrack.Request::class.java) { q, c, _ -> r.handleGetAudioTrack(q, c) }
        on(GetEmojiResource.Request::class.java) { q, c, _ -> r.handleGetEmojiResource(q, c) }
        on(GetLiveRoomInfo.Request::class.java) { q, c, _ -> r.handleGetLiveRoomInfo(q, c) }
        on(GetPlayerComponentsHeight.Request::class.java) { q, c, _ -> r.handleGetPlayerComponentsHeight(q, c) }
        on(GetWorkInfo.Request::class.java) { q, c, e -> r.handleGetWorkInfo(q, c) { code, msg -> e(code, msg) } }
        on(InvokeCommandDetailPanel.Request::class.java) { q, c, _ -> r.handleInvokeCommandDetailPanel(q, c) }
        on(MuteVideo.Request::class.java) { q, c, _ -> r.handleMuteVideo(q, c) }
        // These four take a decoded request only: a call without one is not handed on.
        on(NotifyCommercialEvent.Request::class.java) { q, c, _ -> q?.let { r.handleNotifyCommercialEvent(it, c) } }
        on(NotifyDanmakuExperiment.Request::class.java) { q, c, _ -> q?.let { r.handleNotifyDanmakuExperiment(it, c) } }
        on(NotifyDanmakuSent.Request::class.java) { q, c, _ -> q?.let { r.handleNotifyDanmakuSent(it, c) } }
        on(UpdateDanmakuInputPanel.Request::class.java) { q, c, _ -> q?.let { r.handleUpdateDanmakuInputPanel(it, c) } }
        on(OpenUrlScheme.Request::class.java) { q, c, _ -> r.handleOpenUrlScheme(q, c) }
        on(OpenYstLogIn.Request::class.java) { q, c, _ -> r.handleOpenYstLogIn(q, c) }
        on(ReplyDanmaku.Request::class.java) { q, c, _ -> r.handleReplyDanmaku(q, c) }
        on(ReportDanmaku.Request::class.java) { q, c, _ -> r.handleReportDanmaku(q, c) }
        on(ReportSubtitle.Request::class.java) { q, c, _ -> r.handleReportSubtitle(q, c) }
        on(RequestYstFocus.Request::class.java) { q, c, _ -> r.handleRequestYstFocus(q, c) }
        on(DismissChronosView.Request::class.java) { _, c, _ -> r.handleDismissChronosView(c) }
        on(ShowPlayerWebView.Request::class.java) { q, c, _ -> r.handleShowPlayerWebView(q, c) }
        on(ShowToast.Request::class.java) { q, c, _ -> r.handleShowToast(q, c) }
        on(SwitchAudioTrack.Request::class.java) { q, c, e -> r.handleSwitchAudioTrack(q, c) { code, msg -> e(code, msg) } }
        on(UpdateClipboard.Request::class.java) { q, c, e -> r.handleUpdateClipboard(q, c) { code, msg -> e(code, msg) } }
        on(UpdateCurrentWork.Request::class.java) { q, c, e -> r.handleUpdateCurrentWork(q, c) { code, msg -> e(code, msg) } }
        on(UpdatePlaybackStatus.Request::class.java) { q, c, _ -> r.handleUpdatePlaybackStatus(q, c) }
        on(UpdatePlayerControlBar.Request::class.java) { q, c, _ -> r.handleUpdatePlayerControlBar(q, c) }
        on(UpdatePreference.Request::class.java) { q, c, _ -> r.handleUpdatePreference(q, c) }
        on(UpdateShipChain.Request::class.java) { q, c, _ -> r.handleUpdateShipChain(q, c) }
        on(UpdateUIMode.Request::class.java) { q, c, _ -> r.handleUpdateUIMode(q, c) }
        on(UpdateVideoDetailState.Request::class.java) { q, c, _ -> r.handleUpdateVideoDetailState(q, c) }
    }

    private fun <T> on(
        type: Class<T>,
        handle: (T?, (Any?, Map<String, ByteArray>?) -> Unit, (Int?, String?) -> Unit) -> Unit
    ) {
        types.add(type)
        runner.registerMessageHandler(type) { _, _, request, _, onComplete, onError ->
            handle(request, onComplete, onError)
        }
    }

    /**
     * The handler answers the package's calls of its request type while it is enabled; a disabled
     * one answers with an error.
     */
    fun <Request, Response> register(handler: ChronosRequestHandler<Request, Response>) {
        on(handler.getRequestType()) { request, onComplete, onError ->
            if (handler.isEnabled() && request != null) {
                handler.send(request).enqueue(onComplete, onError)
            } else {
                onError(-1, "handler of " + handler.getRequestType().simpleName + " is disabled")
            }
        }
    }

    fun unregister(handler: ChronosRequestHandler<*, *>) {
        types.remove(handler.getRequestType())
        runner.registerMessageHandler(handler.getRequestType(), null)
    }

    /**
     * Sends a message (an object of a class annotated with Invokable) to the package.
     */
    fun send(request: Any) {
        runner.sendMessage(request)
    }

    /**
     * The package's calls are no longer served, and its host learns that the view is gone.
     */
    fun release() {
        BLog.i("ChronosRpcDispatcher", "release " + types.size + " methods")
        for (type in types) {
            runner.registerMessageHandler(type, null)
        }
        types.clear()
        chronosService.onViewDismissed()
    }
}
