/*
 * Wraps another ITvAuthResolve so that playback must pass a remote watch-permission check before
 * it is resolved. tvAuth reads the current playable params and skips the check for projection and
 * live sources. Otherwise it sends a PGC request when a season id is present and a UGC request
 * when it is not. Each request builds a PlayerCheckContent on a Bolts background thread, posts it
 * as JSON through YstPlayCheckService, and hands the return code to a continuation on the UI
 * thread. There, "000" reports success and "998" reports failure through ITvAuthCallback, and each
 * outcome is sent as a sampled tracking event.
 */
package tv.danmaku.biliplayerv2.tv

import bolts.Continuation
import bolts.Task

import com.alibaba.fastjson.JSON
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.ServiceGenerator

import kotlin.random.Random

import okhttp3.RequestBody

import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.biliplayerv2.PlayerContainer
import tv.danmaku.biliplayerv2.R
import tv.danmaku.biliplayerv2.service.CurrentVideoPointer

/**
 * real is used only by tvResolve; mPlayerContainer supplies the playable params, the context for
 * strings and the network monitor.
 */
class TvAuthProxy(
        private val real: ITvAuthResolve,
        val mPlayerContainer: PlayerContainer,
        private val callback: ITvAuthCallback
) : ITvAuthResolve {

    override fun tvAuth(item: CurrentVideoPointer) {

        // With no current playable params the method returns without calling either callback
        // method.
        val playableParamsV2 = mPlayerContainer.videoPlayDirectorService.currentPlayableParamsV2
                ?: return

        // These sources succeed at once through the no-argument onSuccess, with no request and no
        // tracking event.
        when (playableParamsV2.from) {
            "dlna_projection" -> return callback.onSuccess()
            "cloud_projection" -> return callback.onSuccess()
            "live" -> return callback.onSuccess()
            "mirror_projection" -> return callback.onSuccess()
            else -> {
            }
        }

        val seasonId = playableParamsV2.seasonId
        // A null or empty season id selects the UGC path; for example avid 42 is sent as the
        // string "42" with an empty pid.
        if (seasonId.isNullOrEmpty()) {
            startUgcAuth(playableParamsV2.cid, "${playableParamsV2.avid}", "", item)
        } else {
            // The season path always sends pid "0" and passes the watch right through so it can
            // set the fee type.
            startPgcAuth(playableParamsV2.epId.toString(), seasonId, "0", playableParamsV2.epWatchRight, item)
        }
    }

    /**
     * @param epId 播放剧集id
     * @param seasonId 播放剧集所属的季id
     * @param epWatchRight 用户观看此剧集的权限
     */
    private fun startPgcAuth(epId: String, seasonId: String, pid: String, epWatchRight: Int?, item: CurrentVideoPointer) {
        BLog.i("TvAuthProxy", "pgc auth start")
        var resultCode = ""
        // execute() below is a blocking network call, so the request is built and sent on the
        // Bolts background pool.
        Task.callInBackground {
            val mPlayer = mPlayerContainer.videoPlayDirectorService?.currentPlayableParamsV2

            val acct = BiliAccount.get(FoundationAlias.getFapp())

            val checkUserWatchPermissionReq = PlayerCheckContent().apply {

                guid = this@TvAuthProxy.getBuvid()
                // Ids carry the "xds" prefix; for example epId "100" becomes vid "xds100" and
                // seasonId "5" becomes cid "xds5".
                vid = "xds$epId"
                cid = "xds$seasonId"
                this.pid = "xds$pid"

                // If no account is cached, an empty login name is sent instead of null.
                loginname = acct.accountInfoFromCache?.let { "${it.mid}" } ?: ""
                logintype = "11"
                // Depends on guid being assigned above; the account becomes "SNM_" followed by the
                // buvid.
                snmaccount = "SNM_${guid}"
                source = "snm_bilibili"
                videotype = "1"

                // Watch rights 1 and 2 map to fee type "0" and 3 and 4 map to "1"; null or any
                // other value leaves feetype null.
                when (epWatchRight) {
                    1 -> {
                        feetype = "0"
                    }
                    2 -> {
                        feetype = "0"
                    }
                    3 -> {
                        feetype = "1"
                    }
                    4 -> {
                        feetype = "1"
                    }
                }

                authresult = "1"
                playtype = "1"

                // mapOf keeps insertion order, so version code 300 and channel "abc" yield
                // "APP_VER=300&CHID=abc".
                qua = mapOf(
                        "APP_VER" to "${FoundationAlias.getFapps().versionCode}",
                        "CHID" to ChannelHelperCopy.getChannel(FoundationAlias.getFapp())
                ).map { "${it.key}=${it.value}" }.joinToString("&")
            }
            val requestStr = JSON.toJSONString(checkUserWatchPermissionReq)
            val body =
                    RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), requestStr)
            // A null at any step of this chain (the call or the response body) makes the task
            // result null.
            val result = ServiceGenerator.createService(YstPlayCheckService::class.java)
                    .check(body)
                    ?.execute()
                    ?.body()
            return@callInBackground result?.returncode
        }.continueWith(Continuation<String?, Unit> { task ->

            resultCode = "${task.result}"
            // A null return code reaches this point as the string "null" and falls to the default
            // branch.
            val paramsMap = mutableMapOf("videoType" to "2", "epId" to epId, "seasonId" to seasonId)

            // Only "000" and "998" reach the callback; any other code is only tracked, with a
            // server-error message.
            when (resultCode) {
                "998" -> {
                    BLog.e("TvAuthProxy", "pgc auth failed")

                    paramsMap["success"] = "-1"
                    paramsMap["errMsg"] = "auth error:${resultCode}"

                    // resolveErrorMessage picks the localized text for "998" based on network
                    // state.
                    callback.onFailed(resolveErrorMessage(resultCode), item)
                    realNeuronTrack(paramsMap)
                }
                "000" -> {
                    BLog.w("TvAuthProxy", "pgc auth succeed")

                    paramsMap["success"] = "0"
                    paramsMap["errMsg"] = ""


                    callback.onSuccess(item)
                    realNeuronTrack(paramsMap)
                }
                else -> {
                    BLog.w("TvAuthProxy", "pgc auth failed default")

                    paramsMap["success"] = "-1"
                    paramsMap["errMsg"] = "call server error:$resultCode"

                    realNeuronTrack(paramsMap)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Follows the same steps as startPgcAuth, but uses "ugc" prefixes, a fixed fee type "0", and
     * tracking keyed by cid and avid.
     */
    private fun startUgcAuth(cid: Long?, avid: String, pid: String, item: CurrentVideoPointer) {
        BLog.i("TvAuthProxy", "ugc auth start")

        var resultCode = ""
        Task.callInBackground {

            val acct = BiliAccount.get(FoundationAlias.getFapp())

            val checkUserWatchPermissionReq = PlayerCheckContent().apply {
                guid = this@TvAuthProxy.getBuvid()
                // vid carries the cid and the cid field carries the avid; for example cid 7 and
                // avid "42" give vid "ugc7" and cid "ugc42".
                vid = "ugc$cid"
                this.cid = "ugc$avid"
                this.pid = "ugc$pid"

                loginname = acct.accountInfoFromCache?.let { "${it.mid}" } ?: ""
                logintype = "11"
                snmaccount = "SNM_${guid}"
                source = "snm_bilibili"
                videotype = "1"

                feetype = "0"

                authresult = "1"
                playtype = "1"

                qua = mapOf(
                        "APP_VER" to "${FoundationAlias.getFapps().versionCode}",
                        "CHID" to ChannelHelperCopy.getChannel(FoundationAlias.getFapp())
                ).map { "${it.key}=${it.value}" }.joinToString("&")
            }
            val requestStr = JSON.toJSONString(checkUserWatchPermissionReq)
            val body =
                    RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"), requestStr)
            val result = ServiceGenerator.createService(YstPlayCheckService::class.java)
                    .check(body)
                    ?.execute()
                    ?.body()
            return@callInBackground result?.returncode
        }.continueWith(Continuation<String?, Unit> { task ->

            resultCode = "${task.result}"
            // Tracking tags UGC with videoType "1" and PGC with "2".
            val paramsMap = mutableMapOf("videoType" to "1", "cid" to "$cid", "avid" to avid)

            when (resultCode) {
                "998" -> {
                    BLog.e("TvAuthProxy", "ugc auth failed")

                    paramsMap["success"] = "-1"
                    paramsMap["errMsg"] = "auth error:${resultCode}"

                    callback.onFailed(resolveErrorMessage(resultCode), item)
                    realNeuronTrack(paramsMap)
                }
                "000" -> {
                    BLog.w("TvAuthProxy", "ugc auth succeed")

                    paramsMap["success"] = "0"
                    paramsMap["errMsg"] = ""

                    callback.onSuccess(item)
                    realNeuronTrack(paramsMap)
                }
                else -> {
                    BLog.w("TvAuthProxy", "ugc auth failed default")

                    paramsMap["success"] = "-1"
                    paramsMap["errMsg"] = "call server error:$resultCode"

                    realNeuronTrack(paramsMap)
                }
            }
        }, Task.UI_THREAD_EXECUTOR)
    }

    override fun tvResolve(item: CurrentVideoPointer, firstPlay: Boolean) {
        // The callback receives onWillResolve before the wrapped resolver starts its resolve.
        callback.onWillResolve(item)
        real.tvResolve(item, firstPlay)
    }

    private fun getBuvid(): String = AppBuildConfig.getBuvid()


    /**
     * Each outcome of both request flows is tracked under "ott.player.auth" with the params built
     * in its continuation.
     */
    private fun realNeuronTrack(paramsMap: Map<String, String>) {
        // report about 1% of the events
        Neurons.trackT(true, "ott.player.auth", paramsMap) {
            Random.nextFloat() < 0.01f
        }
    }

    /**
     * Example: "998" with an active network returns the no-network string; with the network down,
     * or with msg "null", the video error string is returned; without a context, either string
     * falls back to msg itself.
     */
    private fun resolveErrorMessage(msg: String): String {
        val playerNserr = mPlayerContainer.context?.getString(R.string.ott_player_nslerr_video)
                ?: msg
        val playerNoNetError = mPlayerContainer.context?.getString(R.string.ott_player_no_network_err)
                ?: msg

        return if (isNetworkActive() && msg != "null") {
            when (msg) {
                "998" -> playerNoNetError
                else -> msg
            }

        } else playerNserr
    }

    /**
     * A missing network monitor counts as inactive, which selects the video error string.
     */
    private fun isNetworkActive(): Boolean = mPlayerContainer.playerNetworkMonitor?.isNetworkActive == true

    companion object
}
