/*
 * Fetches one danmaku segment for a video, choosing on each call between a gRPC request and a
 * Retrofit HTTP request based on an A/B flag that defaults to gRPC. The companion's
 * fetchDanmakuSegment is the entry point and runs on one shared instance. Any throwable from
 * either path is caught, reported as a tracking event and an error log, and turned into a null
 * result. The gRPC path sends device details (memory, benchmark, GL ES version) with a timeout
 * read from remote config.
 */
package tv.danmaku.danmaku.service

import android.app.ActivityManager
import android.content.Context
import app.core.DanmakuApi
import com.fenrafen.bilibili.tv.DMMoss
import com.fenrafen.bilibili.tv.DmSegMobileReply
import com.fenrafen.bilibili.tv.DmSegMobileReq
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.BusinessException
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.ServiceGenerator
import com.bilibili.okretro.utils.MemUtil
import tv.danmaku.android.log.BLog
import java.util.concurrent.TimeUnit

class DanmakuRpcWrapper2 private constructor() {
    /**
     * Computed once, on the first gRPC request, then cached for the life of the singleton.
     */
    private val glEsVersionLazy = lazy { GlEsVersionProvider().invoke() }

    private fun isGrpcEnabled() = ConfigManager.ab().get("grpc-danmaku", true) as Boolean? ?: true

    private fun getGlEsVersion() = glEsVersionLazy.value

    /**
     * Timeout is in seconds and falls back to "30" when unset. A non-numeric string throws
     * NumberFormatException, which the caller's catch turns into null.
     */
    private fun getGrpcTimeout() = (ConfigManager.config().get("danmaku_grpc_timeout", "30") as String?)?.toLong() ?: 30L

    private fun fetchSegmentViaRetrofit(
        aid: Long, cid: Long, segmentIndex: Long
    ): DmSegMobileReply? {
        BLog.i("DanmakuRpcWrapper", "request danmaku segment retro")

        // execute() blocks the calling thread until the response arrives.
        val reply = ServiceGenerator.createService(DanmakuApi::class.java)
            .getDanmakuSegment(aid, cid, 1, segmentIndex).execute()
        val body = reply.body()
        // A non-successful response or a missing body returns null without throwing, so no
        // tracking event is sent for it.
        return if (reply.isSuccessful && body != null) {
            DmSegMobileReply.parseFrom(body.byteStream())
        } else {
            null
        }
    }

    private fun fetchSegmentViaRpc(
        aid: Long, cid: Long, segmentIndex: Long, from: Long
    ): DmSegMobileReply? {
        BLog.i("DanmakuRpcWrapper", "request danmaku segment rpc")

        // The benchmark fields fall back to -1 and an empty string when ChronosBenchmark has no
        // value yet.
        val req = DmSegMobileReq.newBuilder()
            .setPid(aid)
            .setOid(cid)
            .setSegmentIndex(segmentIndex)
            .setTeenagersMode(BiliConfig.getHomeModeStorage())
            .setType(1)
            .setFrom(from)
            .setMemory(MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toInt())
            .setBenchmarkScore(ChronosBenchmark.benchmarkScore ?: -1)
            .setBenchmarkDetail(ChronosBenchmark.benchmarkDetail ?: "")
            .setGlEsVer(getGlEsVersion())
            .setDanmakuType(2)
            .build()

        // Options and client are rebuilt on every call, so a changed config timeout applies to the
        // next request.
        val options = CallOptions().withTimeout(getGrpcTimeout(), TimeUnit.SECONDS)
        val client = DMMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, options)
        // Server-side failures arrive here as thrown exceptions rather than as a null reply.
        return client.dmSegMobile(req)
    }

    // Reads the device's OpenGL ES version, or "" when it cannot be determined
    private class GlEsVersionProvider {
        operator fun invoke() : String {
            return try {
                // A null at any step, or a failed safe cast to ActivityManager, carries null
                // through to the elvis below.
                val context = BiliContext.application()?.applicationContext
                val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val configurationInfo = activityManager?.deviceConfigurationInfo

                configurationInfo?.glEsVersion
            } catch (throwable: Throwable) {
                null
            } ?: ""
        }
    }

    companion object {
        @JvmField
        val instance = DanmakuRpcWrapper2()

        /**
         * Fetch mobile danmaku segment maybe via gRPC.
         *
         * @param aid video aid
         * @param cid video cid
         * @param segmentIndex segment index
         * @param from request source
         * @return danmaku segment reply, or null on failure
         */
        @JvmStatic
        fun fetchDanmakuSegment(
            aid: Long, cid: Long, segmentIndex: Long, from: Long
        ): DmSegMobileReply? {
            return try {
                instance.let {
                    // The flag is read on every call, so a config change switches transport
                    // without a restart.
                    if (it.isGrpcEnabled()) {
                        it.fetchSegmentViaRpc(aid, cid, segmentIndex, from)
                    } else {
                        it.fetchSegmentViaRetrofit(aid, cid, segmentIndex)
                    }
                }
            } catch (e: Throwable) {
                val code: String
                val message: String
                val errors: String

                // Only BusinessException supplies a server code, message and cause. Any other
                // throwable, such as a parse or I/O error, is reported with code "-1" and empty
                // text.
                when (e) {
                    // Known server error returned by gRPC
                    is BusinessException -> {
                        code = e.code.toString()
                        message = e.message.orEmpty()
                        // toString() on a missing cause yields the text "null" rather than an
                        // empty string.
                        errors = e.cause.toString()
                    }
                    else -> {
                        code = "-1"
                        message = ""
                        errors = ""
                    }
                }

                val map = mapOf(
                    "aid" to aid.toString(),
                    "cid" to cid.toString(),
                    "index" to segmentIndex.toString(),
                    "code" to code,
                    "message" to message,
                    "cause" to errors
                )

                // Reported for both transports, even though the log text below mentions gRPC.
                Neurons.trackT(true, "ott.danmaku.dfm.response.invalid", map)
                BLog.e("DanmakuRpcWrapper", "danmaku grpc response exception: $map, exception:$e")
                null
            }
        }
    }
}
