/*
 * Wraps another ITvAuthResolve and adds a server authorization check before playback. tvAuth reads
 * the current playable params and sends four listed sources straight to callback.onSuccess.
 * Otherwise it picks a PGC check when a seasonId is present, or a UGC check when it is not. Each
 * check builds a PlayerCheckContent, posts it as JSON on a background thread, and passes the
 * returned code to reportAuthResult on the UI thread. reportAuthResult maps that code to
 * callback.onSuccess or onFailed and sends a sampled report. tvResolve only notifies the callback
 * and then delegates to the wrapped resolver.
 */
package tv.danmaku.biliplayerimpl.videodirector

import app.core.PlayAuthApi
import app.core.PlayerStrings
import bolts.Task
import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.BiliApiParseException
import com.bilibili.okretro.ServiceGenerator
import okhttp3.MediaType
import okhttp3.RequestBody
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer
import tv.danmaku.biliplayerv2.tv.ChannelHelperCopy
import tv.danmaku.biliplayerv2.tv.ITvAuthCallback
import tv.danmaku.biliplayerv2.tv.ITvAuthResolve
import java.io.IOException
import kotlin.random.Random

open class TvAuthProxy(
    real: ITvAuthResolve,
    mPlayerContainer: PlayerContainer,
    callback: ITvAuthCallback
) : ITvAuthResolve {

    companion object

    /**
     * Wrapped resolver; only tvResolve delegates to it, and tvAuth never does.
     */
    private val realResolver: ITvAuthResolve = real

    val playerContainer: PlayerContainer = mPlayerContainer

    /**
     * Receives every auth outcome; it is protected, so subclasses can reach it.
     */
    protected val callback: ITvAuthCallback = callback

    override fun tvAuth(item: CurrentVideoPointer) {
        // With no current playable params the method returns without calling any callback method,
        // so the caller gets no outcome at all.
        val currentPlayableParamsV2 = playerContainer.videoPlayDirectorService.currentPlayableParamsV2
            ?: return

        // These four sources skip the server check entirely and succeed through the no-argument
        // onSuccess, not onSuccess(item).
        when (currentPlayableParamsV2.from) {
            "dlna_projection" -> {
                callback.onSuccess()
                return
            }

            "cloud_projection" -> {
                callback.onSuccess()
                return
            }

            "live" -> {
                callback.onSuccess()
                return
            }

            "mirror_projection" -> {
                callback.onSuccess()
                return
            }
        }

        val seasonId = currentPlayableParamsV2.seasonId
        // An empty seasonId counts as missing. Example: seasonId "" with avid 170001 and cid
        // 279786 goes to the UGC check with contentId "". A seasonId of "33" goes to the PGC check
        // with contentId "0".
        if (seasonId == null || seasonId.isEmpty()) {
            startUgcAuth(
                currentPlayableParamsV2.cid.toString(),
                currentPlayableParamsV2.avid.toString(),
                "",
                currentPlayableParamsV2.feeType,
                item
            )
        } else {
            startPgcAuth(
                currentPlayableParamsV2.epId.toString(),
                seasonId,
                "0",
                currentPlayableParamsV2.feeType,
                item
            )
        }
    }

    /**
     * The callback is told first, then the wrapped resolver runs with the same item and autoPlay
     * flag; no auth check happens on this path.
     */
    override fun tvResolve(item: CurrentVideoPointer, autoPlay: Boolean) {
        callback.onWillResolve(item)
        realResolver.tvResolve(item, autoPlay)
    }

    private fun startPgcAuth(
        epId: String,
        seasonId: String,
        contentId: String?,
        feeType: Int?,
        currentVideoPointer: CurrentVideoPointer
    ) {
        BLog.i("TvAuthProxy", "pgc auth start")
        // The network call blocks, so it runs on a Bolts background thread. The continuation is
        // posted to the UI thread, so the callback methods fire there. An exception thrown inside
        // faults the task instead of propagating to the caller.
        Task.callInBackground {
            requestPgcAuthCode(
                epId,
                seasonId,
                contentId,
                feeType,
                currentVideoPointer
            )
        }.continueWith({ task ->
            onPgcAuthResult(
                epId,
                seasonId,
                currentVideoPointer,
                task
            )
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Runs synchronously on the calling thread, so it belongs off the main thread. Returns null
     * when the call, the response or its body yields nothing, and lets IO or parse exceptions
     * escape to the task.
     */
    @Throws(BiliApiParseException::class, IOException::class)
    private fun requestPgcAuthCode(
        epId: String?,
        seasonId: String?,
        contentId: String?,
        feeType: Int?,
        currentVideoPointer: CurrentVideoPointer
    ): String? {
        val checkContent = buildPgcCheckContent(
            epId,
            seasonId,
            contentId,
            feeType,
            currentVideoPointer
        )
        // fastjson turns the content's properties into the JSON request text.
        val rawBody = JSON.toJSONString(checkContent)
        val contType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(contType, rawBody)
        val service = ServiceGenerator.createService(
            PlayAuthApi::class.java
        )
        val call = service.requestPlayerAuth(body)
        val response = call?.execute()
        return response?.body()?.returncode
    }

    private fun onPgcAuthResult(
        epId: String,
        seasonId: String,
        currentVideoPointer: CurrentVideoPointer,
        task: Task<String?>
    ) {
        // A null result becomes the string "null" below and so falls into the default branch of
        // reportAuthResult.
        val code = task.result
        // videoType "2" marks PGC in the report map; reportAuthResult adds success and errMsg
        // before sending it.
        reportAuthResult(
            code.toString(),
            mutableMapOf(
                "videoType" to "2",
                "epId" to epId,
                "seasonId" to seasonId
            ), currentVideoPointer
        )
    }

    private fun startUgcAuth(
        cid: String?,
        avid: String,
        contentId: String?,
        feeType: Int?,
        currentVideoPointer: CurrentVideoPointer
    ) {
        BLog.i("TvAuthProxy", "ugc auth start")
        // Same threading as the PGC path: the blocking request runs in the background and the
        // result is handled on the UI thread.
        Task.callInBackground {
            requestUgcAuthCode(
                cid,
                avid,
                contentId,
                feeType,
                currentVideoPointer
            )
        }.continueWith({ task ->
            onUgcAuthResult(
                cid,
                avid,
                currentVideoPointer,
                task
            )
        }, Task.UI_THREAD_EXECUTOR)
    }

    @Throws(BiliApiParseException::class, IOException::class)
    private fun requestUgcAuthCode(
        cid: String?,
        avid: String?,
        contentId: String?,
        feeType: Int?,
        currentVideoPointer: CurrentVideoPointer
    ): String? {
        val checkContent = buildUgcCheckContent(
            cid,
            avid,
            contentId,
            feeType,
            currentVideoPointer
        )
        val rawBody = JSON.toJSONString(checkContent)
        val contType = MediaType.parse("application/json; charset=utf-8")
        val body = RequestBody.create(contType, rawBody)
        val service = ServiceGenerator.createService(
            PlayAuthApi::class.java
        )
        val call = service.requestPlayerAuth(body)
        val response = call?.execute()
        return response?.body()?.returncode
    }

    private fun onUgcAuthResult(
        cid: String?,
        avid: String,
        currentVideoPointer: CurrentVideoPointer,
        task: Task<String?>
    ) {
        val code = task.result
        // videoType "1" marks UGC; a null cid is reported as the string "null".
        reportAuthResult(
            code.toString(),
            mutableMapOf(
                "videoType" to "1",
                "cid" to cid.toString(),
                "avid" to avid
            ), currentVideoPointer
        )
    }

    /**
     * Picks the text shown on failure. Example: code "998" with the network monitor reporting
     * active yields the auth_failed string. The same code with no monitor, or with an inactive
     * network, yields sorry_no_time_come_out. A missing context makes either string fall back to
     * the code itself.
     */
    private fun resolveFailureMessage(code: String): String {
        val intContent: String = playerContainer?.context?.getString(PlayerStrings.sorry_no_time_come_out) ?: code
        val authFailedContent: String =
            playerContainer?.context?.getString(PlayerStrings.auth_failed) ?: code
        return if (!isPlayerNetworkActive() || code == "null") {
            intContent
        } else {
            when (code) {
                "998" -> {
                    authFailedContent
                }

                else -> {
                    code
                }
            }
        }
    }

    /**
     * Builds a check for a special item. vid and cid are fixed at "xds0", pid is "xds" plus myId
     * (a null myId gives "xdsnull"), and videotype is 3 instead of 1. The item argument is not
     * read.
     */
    protected fun buildSpecialCheckContent(
        myId: String?,
        feeType: Int?,
        item: CurrentVideoPointer
    ): PlayerCheckContent {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val content = PlayerCheckContent()
        val stringGuid = getDeviceBuvid()
        content.guid = stringGuid
        content.vid = "xds0"
        content.cid = "xds0"
        content.pid = "xds$myId"
        val info = account.getAccountInfoFromCache()
        // Logged-out users send an empty loginname; otherwise it holds the account mid as decimal
        // text.
        val stringLoginname = if (info == null) {
            ""
        } else {
            java.lang.Long.valueOf(info.mid).toString()
        }
        content.loginname = stringLoginname
        content.logintype = "11"
        content.snmaccount = "SNM_$stringGuid"
        content.source = "snm_bilibili"
        content.videotype = 3
        // A null feeType is sent as 0.
        content.feetype = feeType?: 0
        content.authresult = 1
        content.playtype = 0
        // qua takes the form APP_VER=<versionCode>&CHID=<channel>, with both values read fresh on
        // each call.
        content.qua = "APP_VER=" + FoundationAlias.getFapps().versionCode + "&CHID=" +
                ChannelHelperCopy.getChannel(FoundationAlias.getFapp())
        return content
    }

    protected fun buildPgcCheckContent(
        epId: String?,
        seasonId: String?,
        contentId: String?,
        feeType: Int?,
        item: CurrentVideoPointer
    ): PlayerCheckContent {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val content = PlayerCheckContent()
        val stringGuid = getDeviceBuvid()
        content.guid = stringGuid
        // Ids are prefixed with "xds". Example: epId "123", seasonId "45" and contentId "0" give
        // vid "xds123", cid "xds45" and pid "xds0". A null id becomes "xdsnull".
        content.vid = "xds$epId"
        content.cid = "xds$seasonId"
        content.pid = "xds$contentId"
        content.loginname =
            account.getAccountInfoFromCache()?.let { java.lang.Long.valueOf(it.mid).toString() } ?: ""
        content.logintype = "11"
        content.snmaccount = "SNM_$stringGuid"
        content.source = "snm_bilibili"
        content.videotype = 1
        content.feetype = feeType?: 0
        content.authresult = 1
        content.playtype = 0
        content.qua = "APP_VER=" + FoundationAlias.getFapps().versionCode + "&CHID=" +
                ChannelHelperCopy.getChannel(FoundationAlias.getFapp())
        return content
    }

    protected fun buildUgcCheckContent(
        cid: String?,
        avid: String?,
        contentId: String?,
        feeType: Int?,
        item: CurrentVideoPointer
    ): PlayerCheckContent {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        val content = PlayerCheckContent()
        val stringGuid = getDeviceBuvid()
        content.guid = stringGuid
        // The prefix is "ugc" and the slots shift: vid carries the cid, and cid carries the avid.
        // Example: cid "279786", avid "170001" and contentId "" give "ugc279786", "ugc170001" and
        // "ugc".
        content.vid = "ugc$cid"
        content.cid = "ugc$avid"
        content.pid = "ugc$contentId"
        content.loginname =
            account.getAccountInfoFromCache()?.let { java.lang.Long.valueOf(it.mid).toString() } ?: ""
        content.logintype = "11"
        content.snmaccount = "SNM_$stringGuid"
        content.source = "snm_bilibili"
        content.videotype = 1
        content.feetype = feeType?: 0
        content.authresult = 1
        content.playtype = 0
        content.qua = "APP_VER=" + FoundationAlias.getFapps().versionCode + "&CHID=" +
                ChannelHelperCopy.getChannel(FoundationAlias.getFapp())
        return content
    }

    protected fun reportAuthResult(
        taskResult: String,
        reportMap: MutableMap<String, String>,
        item: CurrentVideoPointer
    ) {
        // Only "000" and "998" are matched explicitly; the report map is mutated in place before
        // it is sent.
        if (taskResult == "000") {
            BLog.w("TvAuthProxy", "auth succeed")
            reportMap["success"] = "0"
            reportMap["errMsg"] = ""
            callback.onSuccess(item)
        } else if (taskResult == "998") {
            BLog.e("TvAuthProxy", "auth failed")
            reportMap["success"] = "-1"
            reportMap["errMsg"] = "auth error:$taskResult"
            callback.onFailed(resolveFailureMessage(taskResult), item)
        } else {
            BLog.w("TvAuthProxy", "auth failed default")
            reportMap["success"] = "-2"
            reportMap["errMsg"] = "call server error:$taskResult"
            callback.onSuccess(item)
        }
        // Report is sampled at roughly 1%.
        Neurons.trackT(true, "ott.player.auth", reportMap) { Random.nextFloat() < 0.01f }
    }

    /**
     * The build-config device id serves as the guid and as the suffix of snmaccount.
     */
    private fun getDeviceBuvid(): String = AppBuildConfig.buvid

    private fun isPlayerNetworkActive(): Boolean {
        // A missing network monitor counts as inactive, which steers resolveFailureMessage to the
        // generic message.
        val monitor = playerContainer.playerNetworkMonitor
        return if (monitor != null) {
            monitor.isNetworkActive
        } else {
            false
        }
    }
}
