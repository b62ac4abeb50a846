/*
 * Serves the local side of an RPC channel between the player and a chronos script package. Each
 * handle method takes a decoded request from the ChronosRpcDispatcher that initChronosView
 * installs. It acts on the player container, interactive delegate, chronos controller, account or
 * router, then answers through onComplete (a result plus an optional byte map) or onError (a
 * numeric code plus message). Some handlers return without calling either callback, so the
 * dispatcher cannot count on a reply. A ui mode string is kept across calls: it drives a gesture
 * shield that forwards touches to the chronos view and is reported to registered BooleanCallbacks.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.local

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.MotionEvent
import androidx.fragment.app.FragmentActivity
import app.core.ApiRequest
import app.core.BooleanCallback
import app.core.ChronosInteractCallback
import app.core.ChronosPluginListener
import app.core.ChronosRpcReceiver
import app.core.PlayerLifecycle
import app.core.SamplingUtils
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.base.util.findFragmentActivityOrNull
import com.bilibili.common.chronoscommon.ChronosPackageRunner
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.common.chronoscommon.plugins.ParsedResponse
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.PassportObserver
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.biliid.internal.buvid.refactor.CustomizedBuvidHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.util.Objects
import com.bilibili.lib.media.util.DigestUtils
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.utils.MemUtil
import java.util.LinkedList
import java.util.Locale
import kotlin.random.Random
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.collection.Collections
import tv.danmaku.biliplayerv2.danmaku.IPageRoute
import tv.danmaku.biliplayerv2.service.ChronosDmExposureParamsHolder
import tv.danmaku.biliplayerv2.service.chronos.IVideoFullScreenPlay
import tv.danmaku.biliplayerv2.service.chronos.dynamic.DynamicInteractService
import tv.danmaku.biliplayerv2.service.gesture.GestureInterceptShield
import tv.danmaku.biliplayerv2.service.gesture.GestureInterceptor
import tv.danmaku.biliplayerv2.service.interact.biz.InteractLayerService
import tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.ChronosRpcDispatcher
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
import tv.danmaku.biliplayerv2.service.interact.helper.EmojiCache
import tv.danmaku.biliplayerv2.service.interact.helper.InteractScheduler
import tv.danmaku.biliplayerv2.service.interact.helper.InteractView
import tv.danmaku.biliplayerv2.widget.toast.PlayerToast

/**
 * Besides handling requests for the two services it is built with, the class is driven by the
 * player lifecycle (onStart/onStop), receives RPC calls as a ChronosRpcReceiver and hears account
 * changes through onChange as a PassportObserver.
 */
class LocalServiceHandler(
    chronosService: ChronosInteractCallback,
    interactLayerService: InteractLayerService
) : BaseServiceHandler(chronosService, interactLayerService), PlayerLifecycle, ChronosRpcReceiver, PassportObserver {

    /**
     * Listeners told whether the mode is "interactive" each time handleUpdateUIMode receives a
     * non-empty mode; the list is emptied at the end of onStop.
     */
    private var interactCallbacks: Collections.SafeIteratorList<BooleanCallback> =
        Collections.safeIteratorList(LinkedList())
    /**
     * Shown over the player container with gestureInterceptor attached while the mode is
     * "interactive", and dismissed with the interceptor detached for any other mode.
     */
    private val gestureShield = GestureInterceptShield()
    /**
     * Last mode set by the script, starting as "normal"; every UpdateUIMode reply carries it, even
     * when the request names no mode.
     */
    private var uiMode: String = "normal"
    /**
     * Runnables waiting for a sign-in event; runPendingTasks posts and clears them, and onStop
     * clears them so none are posted after the handler stops.
     */
    private val pendingTasks = LinkedList<Runnable>()

    // Forwards intercepted touches to the chronos view while in interactive mode
    private val gestureInterceptor = object : GestureInterceptor {
        // The event, possibly null, is passed on unchanged; nothing is consumed or filtered here.
        override fun onIntercept(event: MotionEvent?) {
            chronosService.dispatchTouchEvent(event)
        }
    }

    /**
     * Adds recommendation ids to the extra args of the live danmaku show exposure event only;
     * every other event id gets its args back as given, or an empty map when null. Example:
     * extendsArgs {a=1}, provider track id "t9" and empty action id gives {a=1, track_id=t9}.
     */
    private fun buildExposureParams(eventId: String, extendsArgs: Map<String, String>?): Map<String, String> {
        if (eventId != "ott-player.ott-play.danmu.live.show") {
            return extendsArgs ?: emptyMap()
        }
        // Without a registered provider there is nothing to add, so the args go back untouched.
        val provider = ChronosDmExposureParamsHolder.provider ?: return extendsArgs ?: emptyMap()
        // Works on a copy, so the request's own extendsArgs map is never modified.
        val params = extendsArgs?.toMutableMap() ?: LinkedHashMap()
        // Empty or null ids are skipped rather than written as empty strings.
        provider.getPolarisActionId()?.takeIf { it.isNotEmpty() }?.let { params["scm_action_id"] = it }
        provider.getTrackId()?.takeIf { it.isNotEmpty() }?.let { params["track_id"] = it }
        return params
    }

    /**
     * Describes the chronos view to InteractScheduler as a "chronos_view" interaction whose
     * dismiss action hides the interact danmaku, and returns the scheduler's verdict on whether it
     * may appear now; handleRequestYstFocus uses this as its last gate.
     */
    private fun canShowInteract(): Boolean {
        val view = InteractView(false, 0, { getInteractLayerService().hideInteractDanmaku() }, "chronos_view", 2, "chronos_view")
        return InteractScheduler.onNewInteractArriveCanShow(view)
    }

    /**
     * Makes a new id for each GetWorkInfo reply by hashing the device buvid, the current time in
     * milliseconds and a random number below 1000000 with SHA-1.
     */
    private fun generateSessionId(): String {
        // Example: buvid "AB", time 1000 and random 42 concatenate to "AB100042".
        val raw = CustomizedBuvidHelper.getInstance().getBuvid() + System.currentTimeMillis() + Random.nextInt(1000000)
        val digest = DigestUtils.signSHA1(raw)
        // When DigestUtils yields null or empty, the unhashed string is used in lower case, e.g.
        // "ab100042".
        return if (digest.isNullOrEmpty()) {
            raw.lowercase(Locale.ROOT)
        } else {
            digest
        }
    }

    /**
     * Calls every listener with the same flag; the list is read through the SafeIteratorList
     * forEach rather than a plain loop.
     */
    private fun notifyUiModeChanged(interactive: Boolean) {
        interactCallbacks.forEach(Collections.IteratorAction { callback -> callback.onResult(interactive) })
    }

    /**
     * Synchronized so the loop and the clear that follows form one step for any two callers
     * entering here.
     */
    @Synchronized
    private fun runPendingTasks() {
        // Each task is posted through HandlerThreads with a 500 ms delay and first argument 0
        // rather than run inline on the sign-in callback.
        for (task in pendingTasks) {
            HandlerThreads.postDelayed(0, task, 500L)
        }
        pendingTasks.clear()
    }

    /**
     * Opens an address from the script; a null address does nothing.
     */
    private fun routeScheme(context: Context, url: String?) {
        if (url == null) {
            return
        }
        // Addresses with the player type scheme prefix go to the "default" IPageRoute service, and
        // nothing happens if none is registered; all others go through BLRouter as a plain route
        // request.
        if (url.contains("tvapp://player.example?type=")) {
            BLRouter.get(IPageRoute::class.java, "default")?.gotoScheme(context, url)
        } else {
            BLRouter.routeTo(RouteRequest.Builder(url).build(), context)
        }
    }

    /**
     * Opens the login flow with a request code and string extras; booleans travel as
     * "true"/"false" text.
     */
    private fun routeToLogin(
        context: Context,
        requestCode: Int,
        from: String,
        extra: String = "",
        notShowSuccessToast: Boolean = true,
        forWhat: String = "",
        backtoHome: Boolean = false,
        fromSpmid: String = "",
        spmid: String = ""
    ) {
        // The AB value can be null, which the check below treats as false, choosing the page paths
        // over the dialog paths.
        val useLoginDialog = ConfigManager.ab().get("use_login_dialog")
        val accountPath: String
        val loginPath: String
        if (useLoginDialog ?: false) {
            accountPath = "/account_dialog"
            loginPath = "/login_dialog"
        } else {
            accountPath = "/account"
            loginPath = "/login"
        }
        // When AccountHistory reports an exited login account the account path is opened,
        // otherwise the login path; both carry the same extras. Example: flag true and such
        // history routes to buildLoginUri("/account_dialog").
        if (AccountHistory.get(context).exitLoginAccount()) {
            BLRouter.routeTo(
                RouteRequest.Builder(buildLoginUri(accountPath)).requestCode(requestCode).extras {
                    put("notShowSuccessToast", notShowSuccessToast.toString())
                    put("from", from)
                    put("for_what", forWhat)
                    put("bundle_back_home", backtoHome.toString())
                    put("from_spmid", fromSpmid)
                    put("spm_id", spmid)
                    // LoginExtra is left out entirely when extra is empty, rather than sent as an
                    // empty string.
                    if (!TextUtils.isEmpty(extra)) {
                        put("LoginExtra", extra)
                    }
                }.build(), context
            )
        } else {
            BLRouter.routeTo(
                RouteRequest.Builder(buildLoginUri(loginPath)).requestCode(requestCode).extras {
                    put("notShowSuccessToast", notShowSuccessToast.toString())
                    put("from", from)
                    put("for_what", forWhat)
                    put("bundle_back_home", backtoHome.toString())
                    put("from_spmid", fromSpmid)
                    put("spm_id", spmid)
                    if (!TextUtils.isEmpty(extra)) {
                        put("LoginExtra", extra)
                    }
                }.build(), context
            )
        }
    }

    /**
     * Sends a server exposure report for the live danmaku show event only, using the args already
     * enriched by buildExposureParams; any other event id returns at once.
     */
    private fun reportLiveDmExposure(eventId: String, params: Map<String, String>) {
        if (eventId != "ott-player.ott-play.danmu.live.show") {
            return
        }
        // Without current playable params nothing is reported and nothing is logged.
        val playableParams = getPlayerContainer().getVideoPlayDirectorService().getCurrentPlayableParams() ?: return
        // Every counter except count is sent as "0" and dm_from_stats as "{}"; count comes from
        // exposure_danmu_cnt, defaulting to "0"; null spmids become empty strings.
        val query = mutableMapOf(
            "pid" to "0",
            "oid" to "0",
            "count" to (params["exposure_danmu_cnt"] ?: "0"),
            "pull_count" to "0",
            "interactive_dm_count" to "0",
            "dm_from_stats" to "{}",
            "spmid" to (playableParams.getSpmid() ?: ""),
            "from_spmid" to (playableParams.getFromSpmid() ?: ""),
            "type" to "1",
            "roomid" to playableParams.getRoomId().toString()
        )
        // The ids are copied only when present and non-empty. Example: {exposure_danmu_cnt=12,
        // track_id=t9} yields count=12 and track_id=t9, with no scm_action_id.
        params["scm_action_id"]?.takeIf { it.isNotEmpty() }?.let { query["scm_action_id"] = it }
        params["track_id"]?.takeIf { it.isNotEmpty() }?.let { query["track_id"] = it }
        // The GET is queued asynchronously; success and failure are only logged, with no retry and
        // no answer to the script.
        val request = ApiRequest.Builder().setQueryParams(query).get("http://api.video-service.example/x/v2/dm/exposure").build()
        getApiClient().enqueue2(request, object : ChronosPluginListener {
            override fun onPluginLoaded(response: ParsedResponse) {
                BLog.i("LocalServiceHandler", "live dm exposure report success, code=" + response.statusCode)
            }

            override fun onError(throwable: Throwable) {
                BLog.e("LocalServiceHandler", "live dm exposure report error", throwable)
            }
        })
    }

    /**
     * Prefixes the player scheme to the path, so paths must start with "/", as all four chosen in
     * routeToLogin do.
     */
    private fun buildLoginUri(path: String): String {
        return "tvapp://player.example$path"
    }

    /**
     * Passes an ad danmaku event to the controller's ad delegate. With no delegate it reports -1
     * with no message; on the forwarding path onComplete is not called.
     */
    override fun handleAdDanmakuEvent(
        request: AdDanmakuEvent.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        val adDanmakuDelegate = getChronosController().getAdDanmakuDelegate()
        if (adDanmakuDelegate == null) {
            onError(-1, null)
        }
        // Both checks are repeated here, so a null request with a delegate present gets neither
        // forwarding nor a reply.
        if (request != null && adDanmakuDelegate != null) {
            adDanmakuDelegate.onEvent(request)
        }
    }

    /**
     * Maps request.type to a Neurons call: 0 click, 1 exposure, 3 tracker, 4 trackT. Any other
     * type reports nothing but is still acknowledged. A null request or null name gets no reply.
     */
    override fun handleEventReport(request: EventReport.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        if (request != null) {
            val name = request.name
            if (name != null) {
                when (request.type) {
                    0 -> Neurons.reportClick(false, name, request.extendsArgs ?: emptyMap())
                    1 -> {
                        // The enriched params feed both the Neurons exposure and the server
                        // report, so both carry the same ids.
                        val params = buildExposureParams(name, request.extendsArgs)
                        Neurons.reportExposure(false, name, params)
                        reportLiveDmExposure(name, params)
                    }
                    // Types 0 and 3 send extendsArgs as given, or an empty map.
                    3 -> Neurons.reportTracker(false, name, request.extendsArgs ?: emptyMap())
                    // Type 4 adds status_code and total_time, each defaulting to 0, and group_key
                    // only when set. Example: statusCode null, totalTime 350 gives status_code
                    // "0", total_time "350".
                    4 -> {
                        val params = LinkedHashMap<String, String>()
                        request.extendsArgs?.let { params.putAll(it) }
                        params["status_code"] = (request.statusCode ?: 0).toString()
                        params["total_time"] = (request.totalTime ?: 0).toString()
                        request.groupKey?.let { params["group_key"] = it }
                        // Whether the event is sent is decided per call by SamplingUtils.isHit
                        // with the request's sample (0.0 when absent) and 100.
                        Neurons.trackT(true, name, params) {
                            SamplingUtils.isHit(request.sample ?: 0.0f, 100)
                        }
                    }
                }
                // Acknowledged with no payload once the name is known, whatever the type.
                onComplete(null, null)
            }
        }
    }

    /**
     * Answers data queries for the "tv" business only, matching on substrings of the stringified
     * data. dm_seg_req_args is tested first, so data holding both keys gets the device and player
     * fields. Data with neither key, another business, or a null request gets no reply.
     */
    override fun handleFetchBusinessData(
        request: FetchBusinessData.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        // Reads the request's data as a string for the substring tests below.
        if (request != null && request.business == "tv") {
            val data = request.data?.toString()
            // Memory is sent as an int, play-from flag defaults to 0, benchmark score to -1 and
            // detail to "" when not measured, and danmaku_type is always 1.
            if (data != null && data.contains("dm_seg_req_args")) {
                val response = FetchBusinessData.Response()
                val json = JSONObject()
                json.put("memory", MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toInt())
                val playableParams = getPlayerContainer().getVideoPlayDirectorService().getCurrentPlayableParamsV2()
                json.put("from", playableParams?.getFlagOfPlayFrom() ?: 0)
                json.put("teenagers_mode", BiliConfig.getHomeModeStorage())
                json.put("benchmark_score", ChronosBenchmark.benchmarkScore ?: -1)
                json.put("benchmark_detail", ChronosBenchmark.benchmarkDetail ?: "")
                json.put("gl_es_ver", BaseServiceHandler.Companion.getGlEsVersion())
                json.put("danmaku_type", 1)
                response.value = json
                onComplete(response, null)
            } else if (data != null && data.contains("dm_exposure_req_args")) {
                val response = FetchBusinessData.Response()
                val json = JSONObject()
                // Reports the interactive danmaku shown count, or 0 when DynamicInteractService is
                // not registered.
                val service = getPlayerContainer().getPlayerServiceManager().getService(DynamicInteractService::class.java)
                json.put("interactive_dm_count", service?.getInteractShownCount() ?: 0)
                response.value = json
                onComplete(response, null)
            }
        }
    }

    /**
     * Replies with a fresh, unfilled Response whatever the request holds.
     */
    override fun handleGetAudioTrack(request: GetAudioTrack.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        onComplete(GetAudioTrack.Response(), null)
    }

    /**
     * Looks up each requested key in EmojiCache and always replies, with an empty map when the
     * request or its keys are null.
     */
    override fun handleGetEmojiResource(
        request: GetEmojiResource.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        // LinkedHashMap keeps request order; a repeated key ends up as one entry.
        val resources = LinkedHashMap<String, GetEmojiResource.ItemEmojiBean>()
        if (request != null) {
            val emojiKeys = request.emojiKeys
            if (emojiKeys != null) {
                for (key in emojiKeys) {
                    val path = EmojiCache.getEmoji(key)
                    // Keys whose cache path is empty are left out rather than sent with no path.
                    if (path.isNotEmpty()) {
                        val bean = GetEmojiResource.ItemEmojiBean()
                        bean.path = path
                        bean.text = key
                        resources[key] = bean
                    }
                }
            }
        }
        val response = GetEmojiResource.Response()
        response.resources = resources
        onComplete(response, null)
    }

    /**
     * Replies with the current room id as text, or "" when there are no playable params or no room
     * id.
     */
    override fun handleGetLiveRoomInfo(request: GetLiveRoomInfo.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        val response = GetLiveRoomInfo.Response()
        val playableParams = getPlayerContainer().getVideoPlayDirectorService().getCurrentPlayableParamsV2()
        // Reads the room id from the current playable params, or gives "" when either is null.
        response.roomID = playableParams?.getRoomId()?.toString() ?: ""
        onComplete(response, null)
    }

    /**
     * Reports panel and total heights converted from pixels by the screen density. The reply is
     * always sent, with default fields when no delegate or sizes exist.
     */
    override fun handleGetPlayerComponentsHeight(
        request: GetPlayerComponentsHeight.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        val response = GetPlayerComponentsHeight.Response()
        val delegate = getInteractiveDelegate()
        if (delegate != null) {
            val sizes = delegate.getLayoutSizes()
            if (sizes != null) {
                // Reads index 0 as panel and index 1 as total, truncating. Example: 540 px at
                // density 2.0 gives 270.
                response.panelHeight = (sizes[0] / getDensity()).toInt()
                response.totalHeight = (sizes[1] / getDensity()).toInt()
                onComplete(response, null)
                return
            }
        }
        // Fallback reply when there is no delegate or no sizes.
        onComplete(response, null)
    }

    /**
     * Returns the delegate's work info stamped with a new session id, or error -7000 when no
     * delegate or no info exists.
     */
    override fun handleGetWorkInfo(
        request: GetWorkInfo.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        val response = getInteractiveDelegate()?.getWorkInfo()
        // The session id is regenerated on every call, so two requests never share one.
        response?.sessionId = generateSessionId()
        BLog.i("LocalServiceHandler", "getCurrentWorkInfo, result=" + response?.let { Objects.toJsonString(it) })
        // The log above runs first, so a missing result is logged as null before the error is
        // sent.
        if (response == null) {
            onError(-7000, "workInfo is null")
        } else {
            onComplete(response, null)
        }
    }

    /**
     * Opens the command panel with request.params only when a type is given; no reply is sent
     * either way.
     */
    override fun handleInvokeCommandDetailPanel(
        request: InvokeCommandDetailPanel.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        // Type only gates the call and is not passed on.
        if (request != null && request.type != null) {
            getInteractiveDelegate()?.showCommandPanel(request.params)
        }
    }

    /**
     * Mutes or unmutes by setting both channel volumes; a null request is ignored, and no reply is
     * sent.
     */
    override fun handleMuteVideo(request: MuteVideo.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        if (request == null) {
            return
        }
        // Unmuting sets both channels to 1.0, not to whatever volume was set before muting.
        if (request.isMute) {
            getPlayerContainer().getPlayerCoreService().setVolume(0.0f, 0.0f)
        } else {
            getPlayerContainer().getPlayerCoreService().setVolume(1.0f, 1.0f)
        }
    }

    /**
     * Forwards a commercial event to the ad delegate when one exists; no reply is sent.
     */
    override fun handleNotifyCommercialEvent(
        request: NotifyCommercialEvent.Request,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        getChronosController().getAdDanmakuDelegate()?.dispatchCommercial(request)
    }

    /**
     * Applies each key and flag of the state map through setTitleVisible; a null map does nothing,
     * and no reply is sent.
     */
    override fun handleNotifyDanmakuExperiment(
        request: NotifyDanmakuExperiment.Request,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        val state = request.state
        if (state != null) {
            // The delegate is looked up per entry, so entries are skipped silently if it is
            // missing.
            for ((key, enabled) in state) {
                getInteractiveDelegate()?.setTitleVisible(key, enabled)
            }
        }
    }

    /**
     * Passes the request's cid to the delegate's setTitle; no reply is sent.
     */
    override fun handleNotifyDanmakuSent(
        request: NotifyDanmakuSent.Request,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        getInteractiveDelegate()?.setTitle(request.cid)
    }

    /**
     * Opens the requested address, or login instead when the request needs a signed-in user and
     * there is none.
     */
    override fun handleOpenUrlScheme(request: OpenUrlScheme.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        if (request == null) {
            return
        }
        // On the login branch the address is not opened or queued, so the script must ask again
        // after sign-in.
        if (request.needLogin == true && !BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
            routeToLogin(getPlayerContainer().getContext(), 1001, "", "")
        } else {
            routeScheme(getPlayerContainer().getContext(), request.address)
        }
        // Acknowledged on both branches once routing is started, not after the target opens; a
        // null request gets no reply.
        onComplete(null, null)
    }

    /**
     * Always opens login with request code 1001, passing fromSpmid and spmid or empty strings.
     */
    override fun handleOpenYstLogIn(request: OpenYstLogIn.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        BLog.i("LocalServiceHandler", "openYstLogin, fromSpmid = " + request?.fromSpmid)
        val context = getPlayerContainer().getContext()
        // Login is routed with request code 1001 and empty from and extra values, plus both spmids
        // from the request.
        routeToLogin(
            context, 1001, "", "",
            fromSpmid = request?.fromSpmid ?: "",
            spmid = request?.spmid ?: ""
        )
        // Replies straight away rather than after login finishes.
        onComplete(null, null)
    }

    /**
     * Sends a reply danmaku only when id, content, appearance time and user hash are all present;
     * the !! operators rest on the checks in the condition. No reply is sent.
     */
    override fun handleReplyDanmaku(request: ReplyDanmaku.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        if (request?.danmakuId != null && request.content != null && request.appearanceTime != null && request.userHash != null) {
            getInteractiveDelegate()?.sendDanmaku(
                request.danmakuId!!,
                request.content!!,
                request.appearanceTime!!,
                request.userHash!!
            )
        }
    }

    override fun handleReportDanmaku(request: ReportDanmaku.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
    }

    override fun handleReportSubtitle(request: ReportSubtitle.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
    }

    /**
     * Grants focus to the script only when the control container is hidden, no high-priority
     * widget shows, the activity is in full play and InteractScheduler allows it. It always
     * replies with a ready flag.
     */
    override fun handleRequestYstFocus(request: RequestYstFocus.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        val activity: FragmentActivity? = getPlayerContainer().getContext().findFragmentActivityOrNull()
        // When no FragmentActivity is found, or it does not implement IVideoFullScreenPlay, full
        // play is assumed.
        val inFullPlay = (activity as? IVideoFullScreenPlay)?.inFullPlay() ?: true
        val highPriorityWidgetShowing = getPlayerContainer().getFunctionWidgetService().isHighPriorityWidgetShowing()
        val controlContainerShowing = getPlayerContainer().getControlContainerService().isShowing()
        BLog.i(
            "LocalServiceHandler",
            "requestYstFocus command " + request?.command + " isFullScreenPlay " + inFullPlay +
                " highPriorityWidgetShowing " + highPriorityWidgetShowing +
                " controlContainerShowing " + controlContainerShowing
        )
        // canShowInteract is last, so the scheduler is only asked once the other three conditions
        // hold; the reply's ready value is whatever handleYstFocus returns.
        if (!controlContainerShowing && !highPriorityWidgetShowing && inFullPlay && canShowInteract()) {
            val ready = getChronosController().handleYstFocus(request)
            val response = RequestYstFocus.Response()
            response.ready = ready
            onComplete(response, null)
            return
        }
        // Logs the container and widget flags, the negated full-play flag, then the combined
        // check, which is true here only when the scheduler refused.
        BLog.i(
            "LocalServiceHandler",
            "can not show cause: " + controlContainerShowing + ", " + highPriorityWidgetShowing + ", " +
                !inFullPlay + ", " + (!controlContainerShowing && !highPriorityWidgetShowing && inFullPlay)
        )
        val response = RequestYstFocus.Response()
        response.ready = false
        onComplete(response, null)
    }

    /**
     * Loads the url through the delegate and replies only when both request and url are present.
     */
    override fun handleShowPlayerWebView(
        request: ShowPlayerWebView.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        if (request != null) {
            val url = request.url
            if (url != null) {
                getInteractiveDelegate()?.loadUrl(url)
                onComplete(null, null)
            }
        }
    }

    /**
     * Shows the message as a toast with fixed type 17, location 32 and a 2000 ms duration; a
     * missing message shows an empty title. The reply is always sent.
     */
    override fun handleShowToast(request: ShowToast.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        // The item type and location values are passed to the builder as they are.
        val builder = PlayerToast.Builder().toastItemType(17).location(32).duration(2000L)
        val message = request?.message ?: ""
        val toast = builder.setExtraString("extra_title", message).build()
        getPlayerContainer().getToastService().showToast(toast)
        onComplete(null, null)
    }

    /**
     * A null request gets no reply; otherwise the answer is success=false, and no track is
     * switched.
     */
    override fun handleSwitchAudioTrack(
        request: SwitchAudioTrack.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        if (request == null) {
            return
        }
        val response = SwitchAudioTrack.Response()
        // Set explicitly rather than left to the Response default.
        response.success = false
        onComplete(response, null)
    }

    /**
     * Writes the clipboard when content is given, otherwise reads it. Failures map to -7000 with
     * the exception text.
     */
    override fun handleUpdateClipboard(
        request: UpdateClipboard.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        val content = request?.content
        if (content != null) {
            // The text is stored as a plain-text clip labelled "chronos-pkg", and the reply
            // carries an empty Response.
            try {
                val clipboard = getPlayerContainer().getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("chronos-pkg", content))
                onComplete(UpdateClipboard.Response(), null)
            } catch (e: Exception) {
                onError(-7000, e.toString())
            }
        } else {
            // Reads the first clip item; a clip with no items gives -7000 "clipboard is empty".
            try {
                val clipboard = getPlayerContainer().getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val primaryClip = clipboard.primaryClip
                // When there is no primary clip at all, neither callback is called.
                if (primaryClip != null) {
                    if (primaryClip.itemCount > 0) {
                        val response = UpdateClipboard.Response()
                        // The content can be null when the first item holds no text.
                        response.content = primaryClip.getItemAt(0).text?.toString()
                        onComplete(response, null)
                    } else {
                        onError(-7000, "clipboard is empty")
                    }
                }
            } catch (e: Exception) {
                onError(-7000, e.toString())
            }
        }
    }

    /**
     * Applies a new current work when both videoId and workId are non-empty, else just reports the
     * current one.
     */
    override fun handleUpdateCurrentWork(
        request: UpdateCurrentWork.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit,
        onError: (Int, String?) -> Unit
    ) {
        BLog.i("LocalServiceHandler", "updateCurrentWork, request=" + request?.let { Objects.toJsonString(it) })
        // TextUtils.isEmpty treats null as empty, so a null request falls to the read-only branch.
        if (!TextUtils.isEmpty(request?.videoId) && !TextUtils.isEmpty(request?.workId)) {
            // A missing delegate counts as a failed apply and gives error -7000.
            if (getInteractiveDelegate()?.applyCurrentWork(request) ?: false) {
                onComplete(getInteractiveDelegate()?.getCurrentWork(), null)
            } else {
                onError(-7000, "update current work failed")
            }
        } else {
            // Read-only path; the payload is null when there is no delegate.
            onComplete(getInteractiveDelegate()?.getCurrentWork(), null)
        }
    }

    /**
     * Hands onComplete to the delegate's fetchBundle, which decides when and what to reply; with
     * no delegate nothing is sent.
     */
    override fun handleUpdateDanmakuInputPanel(
        request: UpdateDanmakuInputPanel.Request,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        getInteractiveDelegate()?.fetchBundle(request.inputText, request.showState, request.getDmProperty, onComplete)
    }

    /**
     * Seeks and sets speed for video, then reports player state. During live playback it returns
     * with no reply.
     */
    override fun handleUpdatePlaybackStatus(
        request: UpdatePlaybackStatus.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        val playableParams = getPlayerContainer().getVideoPlayDirectorService().getCurrentPlayableParamsV2()
        // Live streams are skipped before any seek or speed change is tried.
        if (playableParams != null && playableParams.isLive()) {
            return
        }
        val playerCoreService = getPlayerContainer().getPlayerCoreService()
        if (request?.currentTime != null) {
            // currentTime is converted to an int position; a failed conversion seeks to 0.
            val position = try {
                request.currentTime?.toInt() ?: 0
            } catch (e: Exception) {
                0
            }
            playerCoreService.seekTo(position)
        }
        if (request?.playbackRate != null) {
            // An absent rate defaults to 1.0, as does any exception while reading it.
            val rate = try {
                request.playbackRate ?: 1.0f
            } catch (e: Exception) {
                1.0f
            }
            // A rate of exactly 0 pauses. Any other rate sets speed and resumes, e.g. 1.5 plays at
            // 1.5x even if paused.
            if (rate == 0.0f) {
                playerCoreService.pause()
            } else {
                playerCoreService.setPlaySpeed(rate)
                playerCoreService.resume()
            }
        }
        val response = UpdatePlaybackStatus.Response()
        response.currentTime = playerCoreService.getCurrentPosition().toLong()
        // Rate is reported only when getState() is 4; in any other state it is 0.0.
        response.playbackRate = if (playerCoreService.getState() == 4) playerCoreService.getPlaySpeed(true) else 0.0f
        response.timestamp = System.currentTimeMillis()
        // Quality is filled in only when the request carries no currentQn.
        if (request?.currentQn == null) {
            response.currentQn = playerCoreService.getCurrentQuality()
        }
        BLog.d(
            "LocalServiceHandler",
            "UpdatePlaybackStatus, current time=" + response.currentTime + ", current qn=" + response.currentQn
        )
        onComplete(response, null)
    }

    /**
     * Acts on the first field present: tinyProgress only acknowledges, display shows or hides the
     * controls, and neither queries whether they show. A null request gets no reply.
     */
    override fun handleUpdatePlayerControlBar(
        request: UpdatePlayerControlBar.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        if (request == null) {
            return
        }
        val tinyProgress = request.tinyProgress
        // A request with both tinyProgress and display ignores display.
        if (tinyProgress != null) {
            onComplete(null, null)
        } else {
            val display = request.display
            // The control container is shown for true and hidden for false, then acknowledged with
            // no payload.
            if (display != null) {
                if (display) {
                    getPlayerContainer().getControlContainerService().show()
                } else {
                    getPlayerContainer().getControlContainerService().hide()
                }
                onComplete(null, null)
            } else {
                // Query path: reports the control container's current visibility.
                val response = UpdatePlayerControlBar.Response()
                response.display = getPlayerContainer().getControlContainerService().isShowing()
                onComplete(response, null)
            }
        }
    }

    /**
     * Sets or reads a preference, giving the delegate the first chance to answer. A null request
     * gets no reply.
     */
    override fun handleUpdatePreference(
        request: UpdatePreference.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        if (request == null) {
            return
        }
        // A non-null delegate answer wins, and the setting service is not touched.
        val response = getInteractiveDelegate()?.getPreference(request.key, request.value)
        if (response != null) {
            onComplete(response, null)
            return
        }
        val settingService = getPlayerContainer().getPlayerSettingService()
        // The value is stored as its toString form; with no value this is a pure read. Example:
        // key "k", value 3 stores "3" and replies "3".
        if (request.value != null) {
            settingService.putString(request.key, request.value.toString())
        }
        // Read back after writing, so the reply reflects what was stored.
        val value = settingService.getString(request.key, "")
        if (value.isNullOrEmpty()) {
            onComplete(null, null)
        } else {
            val preferenceResponse = UpdatePreference.Response()
            preferenceResponse.value = value
            onComplete(preferenceResponse, null)
        }
    }

    /**
     * Passes the whole request to updateShipChain, then applies each non-null state to one
     * delegate setter and replies with the relationship chain. A null request still gets the
     * chain.
     */
    override fun handleUpdateShipChain(
        request: UpdateShipChain.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        val likeState = request?.likeState
        val dislikeState = request?.dislikeState
        val coinState = request?.coinState
        val followState = request?.followState
        val favoriteState = request?.favoriteState
        getInteractiveDelegate()?.updateShipChain(request)
        // When like, coin and favourite are all true, state is cleared and the individual setters
        // below are skipped.
        if (likeState == true && coinState == true && favoriteState == true) {
            getInteractiveDelegate()?.clearState()
            onComplete(getInteractiveDelegate()?.getRelationshipChain(), null)
            return
        }
        // Stays false when likeState is absent, so a dislike is then applied.
        var liked = false
        if (likeState != null) {
            liked = likeState
            getInteractiveDelegate()?.setCollapsed(liked)
        }
        // Example: like true and dislike true gives setCollapsed(true) and no setBackgroundAllowed
        // call.
        if (dislikeState != null) {
            // A like takes precedence over a dislike
            if (!liked) {
                getInteractiveDelegate()?.setBackgroundAllowed(dislikeState)
            }
        }
        if (coinState != null) {
            getInteractiveDelegate()?.setControlsVisible(coinState)
        }
        if (followState != null) {
            getInteractiveDelegate()?.setProgressVisible(followState)
        }
        if (favoriteState != null) {
            getInteractiveDelegate()?.setLoading(favoriteState)
        }
        // followSeasonState is read only from a non-null request and passed to setInteractEnabled.
        if (request != null) {
            val followSeasonState = request.followSeasonState
            if (followSeasonState != null) {
                getInteractiveDelegate()?.setInteractEnabled(followSeasonState)
            }
        }
        onComplete(getInteractiveDelegate()?.getRelationshipChain(), null)
    }

    /**
     * Stores a non-empty mode, tells listeners and shows or hides the gesture shield. An empty or
     * null mode is a query. The reply always carries the stored mode.
     */
    override fun handleUpdateUIMode(request: UpdateUIMode.Request?, onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        // A null request counts as empty here, so the !! below only runs on a non-empty mode.
        if (!TextUtils.isEmpty(request?.uiMode)) {
            val newMode = request?.uiMode!!
            uiMode = newMode
            notifyUiModeChanged(newMode == "interactive")
            // Only the exact string "interactive" enables the shield; any other value dismisses
            // it.
            if (uiMode == "interactive") {
                gestureShield.setGestureInterceptor(gestureInterceptor)
                gestureShield.show(getPlayerContainer())
            } else {
                gestureShield.setGestureInterceptor(null)
                gestureShield.dismiss(getPlayerContainer())
            }
        }
        // The controller hears the mode on every call, even when unchanged or only queried.
        getChronosController().onUiModeChanged(uiMode)
        val response = UpdateUIMode.Response()
        response.uiMode = uiMode
        onComplete(response, null)
    }

    /**
     * Applies follow, reserve and clock-in states independently when each is present, and always
     * replies, even for a null request.
     */
    override fun handleUpdateVideoDetailState(
        request: UpdateVideoDetailState.Request?,
        onComplete: (Any?, Map<String, ByteArray>?) -> Unit
    ) {
        if (request != null) {
            val followStates = request.followStates
            if (followStates != null) {
                getInteractiveDelegate()?.updateFollowStates(followStates)
            }
        }
        if (request != null) {
            val reserveState = request.reserveState
            if (reserveState != null) {
                getInteractiveDelegate()?.showReserve(reserveState)
            }
        }
        if (request != null) {
            val clockInState = request.clockInState
            if (clockInState != null) {
                getInteractiveDelegate()?.showCheckIn(clockInState)
            }
        }
        onComplete(null, null)
    }

    /**
     * Installs a dispatcher routing the runner's calls to this handler; a null runner leaves any
     * current handler in place.
     */
    override fun initChronosView(runner: ChronosPackageRunner<*>?) {
        if (runner != null) {
            setRpcHandler(ChronosRpcDispatcher(runner, this, getChronosService()))
        }
    }

    /**
     * Tells the controller first, then replies, then frees the "chronos_view" slot in
     * InteractScheduler for other interactions.
     */
    override fun handleDismissChronosView(onComplete: (Any?, Map<String, ByteArray>?) -> Unit) {
        getChronosController().onViewDismissed()
        onComplete(null, null)
        // Frees the "chronos_view" slot last, after the reply has been sent.
        InteractScheduler.onInteractDismissed("chronos_view")
    }

    /**
     * Only the SIGN_IN topic posts pending tasks; other topics are ignored.
     */
    override fun onChange(topic: Topic?) {
        if (topic == Topic.SIGN_IN) {
            runPendingTasks()
        }
    }

    /**
     * Subscribes to sign-in before the base start runs.
     */
    override fun onStart(isResume: Boolean) {
        // Only SIGN_IN is subscribed, matching the single topic onChange acts on.
        BiliAccount.get(getPlayerContainer().getContext()).subscribe(this, Topic.SIGN_IN)
        super.onStart(isResume)
    }

    /**
     * Unsubscribes and drops queued tasks before the base stop, then releases the RPC handler and
     * empties the ui mode listeners.
     */
    override fun onStop() {
        BiliAccount.get(getPlayerContainer().getContext()).unsubscribe(this, Topic.SIGN_IN)
        pendingTasks.clear()
        super.onStop()
        // Released after the base stop, so the dispatcher is gone once the handler stops.
        releaseRpcHandler()
        interactCallbacks.clear()
    }
}
