/*
 * Declares the handlers an implementer must supply to answer incoming Chronos RPC calls: one
 * abstract method for each Request type imported from the receive package, plus
 * handleDismissChronosView, which has no request. No method has a default body, so every
 * implementer covers them all. The signatures differ only in whether the request may be null,
 * whether an onError function is passed, and whether a request is passed at all. Every method
 * returns Unit and answers through the functions handed in, so an implementer can answer after the
 * method has returned.
 */
package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive.AdDanmakuEvent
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
 * Receiving side of the Chronos RPC, with one handler per incoming method. Every handler answers
 * through callback with a result value, which may be null, and a map of byte arrays keyed by
 * string, or none, as the runner's message handlers answer. Requests typed nullable can arrive as
 * null, and each handler has to cope with that.
 */
interface ChronosRpcReceiver {
    /**
     * This is one of five handlers with a separate onError channel, which takes an Int code and
     * an optional message. The other handlers have only callback to answer with.
     */
    fun handleAdDanmakuEvent(request: AdDanmakuEvent.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit, onError: (Int, String?) -> Unit)
    /**
     * A handler with nothing to return can answer callback(null, null), because both the result
     * and the byte-array map are nullable types.
     */
    fun handleEventReport(request: EventReport.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    /**
     * Through handleMuteVideo, each signature matches handleEventReport: a nullable request and
     * callback only.
     */
    fun handleFetchBusinessData(request: FetchBusinessData.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleGetAudioTrack(request: GetAudioTrack.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleGetEmojiResource(request: GetEmojiResource.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleGetLiveRoomInfo(request: GetLiveRoomInfo.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleGetPlayerComponentsHeight(request: GetPlayerComponentsHeight.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleInvokeCommandDetailPanel(request: InvokeCommandDetailPanel.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleMuteVideo(request: MuteVideo.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    /**
     * The request is not nullable here, so a Kotlin caller cannot pass null and the implementer
     * needs no null check; the same holds for the two Notify methods below and for
     * handleUpdateDanmakuInputPanel.
     */
    fun handleNotifyCommercialEvent(request: NotifyCommercialEvent.Request, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleNotifyDanmakuExperiment(request: NotifyDanmakuExperiment.Request, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleNotifyDanmakuSent(request: NotifyDanmakuSent.Request, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    /**
     * The request is nullable again; OpenUrlScheme through ShowToast take the handleEventReport
     * shape, apart from handleDismissChronosView.
     */
    fun handleOpenUrlScheme(request: OpenUrlScheme.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleOpenYstLogIn(request: OpenYstLogIn.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleReplyDanmaku(request: ReplyDanmaku.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleReportDanmaku(request: ReportDanmaku.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleReportSubtitle(request: ReportSubtitle.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleRequestYstFocus(request: RequestYstFocus.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    /**
     * This handler takes no request, so callback is its only parameter.
     */
    fun handleDismissChronosView(callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleShowPlayerWebView(request: ShowPlayerWebView.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleShowToast(request: ShowToast.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    /**
     * Like handleAdDanmakuEvent and the three below, this takes an onError channel beside
     * callback.
     */
    fun handleSwitchAudioTrack(request: SwitchAudioTrack.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit, onError: (Int, String?) -> Unit)
    /**
     * Both callback and onError are passed in, so an implementer can finish through either one.
     */
    fun handleUpdateClipboard(request: UpdateClipboard.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit, onError: (Int, String?) -> Unit)
    /**
     * Although it is a Get method, it is declared in the error-channel group rather than beside
     * the other Get handlers; in a Kotlin interface this placement affects only reading order.
     */
    fun handleGetWorkInfo(request: GetWorkInfo.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit, onError: (Int, String?) -> Unit)
    /**
     * This is the last of the five onError handlers, and its request is nullable like the other
     * four.
     */
    fun handleUpdateCurrentWork(request: UpdateCurrentWork.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit, onError: (Int, String?) -> Unit)
    /**
     * The request is non-null again and there is no onError, so this handler answers through
     * callback only.
     */
    fun handleUpdateDanmakuInputPanel(request: UpdateDanmakuInputPanel.Request, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    /**
     * From here to the end, every handler has a nullable request and callback only.
     */
    fun handleUpdatePlaybackStatus(request: UpdatePlaybackStatus.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleUpdatePlayerControlBar(request: UpdatePlayerControlBar.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleUpdatePreference(request: UpdatePreference.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleUpdateShipChain(request: UpdateShipChain.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleUpdateUIMode(request: UpdateUIMode.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
    fun handleUpdateVideoDetailState(request: UpdateVideoDetailState.Request?, callback: (Any?, Map<String, ByteArray>?) -> Unit)
}
