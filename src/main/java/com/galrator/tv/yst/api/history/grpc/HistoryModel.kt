/*
 * Fetches the user's play history for sync over either gRPC or HTTP, chosen per request, and
 * reports each call's outcome and latency to telemetry with sampling. The public entry points
 * record a start time, ask useGrpc which transport to use, and dispatch to a private transport
 * method. That method runs the request on the caller's thread and reports the result through the
 * given callback. The first API returns only a history list, while the V2 API also carries an
 * optional login wall. The only mutable state is the HTTP service, which is created on first use
 * and then cached.
 */
package com.galrator.tv.yst.api.history.grpc

import android.content.Context

import com.fenrafen.ott.community.Device
import com.fenrafen.ott.community.GetHistoryReply
import com.fenrafen.ott.community.GetHistoryReq
import com.fenrafen.ott.community.UserCommunityMoss
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.api.history.PlayHistoryListWithLoginWall
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.DeviceGetter
import com.vallevan.lib.util.GrpcEnable

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig

/**
 * Each instance keeps its own cached HTTP service, and the context is used only to look up the
 * current account's access key.
 */
class HistoryModel(val context: Context) {

    // 平均每 10 次采样一次
    class Sample {
        companion object {
            /**
             * The rate is read once, when the companion is first loaded. A missing or non-numeric
             * config value falls back to 0.1, and "0.25" gives 0.25.
             */
            val rate = ConfigManager.config().get("yst.history_grpc_report_sample")?.toFloatOrNull()
                ?: 0.1f

            fun sample(): Pair<Boolean, Float> {
                // Random.nextFloat() falls in [0, 1), so with rate 0.1 about one call in ten
                // returns true. A rate of 1 or more always samples, and a rate of 0 or less never
                // does.
                return Pair(Random.nextFloat() < rate, rate)
            }
        }
    }

    interface Callback {
        fun onSuccess(histories: MutableList<PlayHistory>)
        fun onFail(code: Int, message: String)
    }

    interface CallbackV2 {
        fun onSuccess(historys: PlayHistoryListWithLoginWall)
        fun onFail(code: Int, message: String)
    }

    private var api: BiliPlayerHistoryService? = null
    /**
     * The service is created on the first HTTP call and reused by every later HTTP call on this
     * instance.
     */
    private fun getApi(): BiliPlayerHistoryService {
        if (api == null) {
            api = ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
        }
        return api!!
    }

    // grpc接口
    private fun getHistoryForSyncByGrpc(
        from: String,
        business: String,
        loginGuideType: String,
        start: Long,
        callback: Callback? = null
    ) {
        // Any exception raised while calling the RPC or converting its reply ends up in the catch,
        // which reports it and fails with code -1 and the exception message, or an empty string if
        // there is none.
        try {
            val rsp = getHistoryFromRpc(from, business, loginGuideType)
            val historys = HistoryConverter.fromGetHistoryReplyProto(rsp)
            // The cost is measured from the start time set by the public entry point, so it
            // includes building the request as well as the network time.
            val duration = System.currentTimeMillis() - start
            historyCallReport("grpc", true, duration, business, loginGuideType)
            callback?.onSuccess(historys)
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - start
            historyCallReport(
                "grpc",
                false,
                duration,
                business,
                loginGuideType,
                e.message ?: ""
            )
            callback?.onFail(-1, e.message ?: "")
        }
    }

    // grpc接口
    /**
     * v2版本接口
     */
    private fun getHistoryForSyncByGrpcNew(
        from: String,
        business: String,
        loginGuideType: String,
        start: Long,
        callback: CallbackV2? = null
    ) {
        try {
            BLog.d("neuron.api", "getHistoryForSyncByGrpcNew")
            val rsp = getHistoryFromRpc(from, business, loginGuideType)
            val historys = HistoryConverter.fromGetHistoryReplyProto(rsp)
            val duration = System.currentTimeMillis() - start
            historyCallReport("grpc", true, duration, business, loginGuideType)
            callback?.onSuccess(PlayHistoryListWithLoginWall().also {
                it.list = historys
                // getHistoryFromRpc returns a nullable reply. A null reply or a missing login wall
                // leaves loginWall null rather than failing.
                it.loginWall = convertLoginWall(rsp?.loginWall)
            })
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - start
            historyCallReport(
                "grpc",
                false,
                duration,
                business,
                loginGuideType,
                e.message ?: ""
            )
            callback?.onFail(-1, e.message ?: "")
        }
    }

    /**
     * Copies the seven display fields one by one from the proto type to the app type, so any field
     * added to the proto must also be added here.
     */
    private fun convertLoginWall(it: com.fenrafen.ott.community.LoginWall?): com.galrator.tv.yst.api.history.LoginWall? {
        if (null == it) return null
        BLog.d("neuron.api", "getHistoryForSyncByGrpcNew convertLoginWall $it")
        return com.galrator.tv.yst.api.history.LoginWall()
            .also { wall ->
                wall.title = it.title
                wall.bgUrl = it.bgUrl
                wall.subtitle = it.subtitle
                wall.maskButtonText = it.maskButtonText
                wall.maskUrl = it.maskUrl
                wall.focus = it.focus
                wall.buttonText = it.buttonText
            }
    }

    private fun getDevice(loginGuideType: String): Device {
        // The device message comes from the shared getter as a builder, so loginGuideType must be
        // set before build() is called.
        val device =
            DeviceGetter.getDeviceForCommunity()
        // 无法解析时按 0 处理
        device.loginGuideType = try {
            loginGuideType.toInt()
        } catch (e: Exception) {
            0
        }
        // For example, "2" gives loginGuideType 2, and "" or "abc" falls back to 0.
        return device.build()
    }

    // http接口
    private fun getHistoryForSyncByHttp(
        from: String,
        business: String,
        loginGuideType: String,
        start: Long,
        callback: Callback? = null
    ) {
        // The call is only built here with the current account's access key. Nothing is sent until
        // execute() runs synchronously below.
        val videoHistoryList = getApi().getVideoHistoryList(
            BiliAccount.get(context).accessKey, from, business, loginGuideType
        )
        // Transport-level exceptions are reported and passed to onFail(-1, …), and the early
        // return skips the response handling.
        val generalResponse = try {
            videoHistoryList.execute()
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - start
            historyCallReport("http", false, duration, business, loginGuideType, e.message ?: "")
            callback?.onFail(-1, e.message ?: "")
            return
        }
        // Three outcomes are possible inside this branch. Code 0 is a success, a non-zero code is
        // passed through unchanged (code 3 gives onFail(3, message)), and a null body fails with
        // -1 and is reported with an empty reason.
        if (generalResponse.isSuccessful) {
            val generalResponse = generalResponse.body()
            if (generalResponse != null && generalResponse.code == 0) {
                val duration = System.currentTimeMillis() - start
                historyCallReport("http", true, duration, business, loginGuideType)
                callback?.onSuccess(generalResponse.data)
            } else if (generalResponse != null) {
                val duration = System.currentTimeMillis() - start
                historyCallReport(
                    "http",
                    false,
                    duration,
                    business,
                    loginGuideType,
                    generalResponse.message
                )
                callback?.onFail(
                    generalResponse.code, generalResponse.message
                )
            } else {
                callback?.onFail(-1, "generalResponse is null")
                val duration = System.currentTimeMillis() - start
                historyCallReport("http", false, duration, business, loginGuideType, "")
            }
        } else {
            // In this branch the callback is told the call failed, but no telemetry report is
            // sent.
            callback?.onFail(-1, "generalResponse is null")
        }
    }

    // http v2版本接口
    private fun getHistoryForSyncByHttpNew(
        from: String,
        business: String,
        loginGuideType: String,
        start: Long,
        callback: CallbackV2? = null
    ) {
        // Follows the same flow as the first HTTP method, but against the V2 endpoint, whose data
        // already bundles the list and the login wall.
        val videoHistoryList = getApi().getVideoHistoryListV2(
            BiliAccount.get(context).accessKey, from, business, loginGuideType
        )
        val generalResponse = try {
            videoHistoryList.execute()
        } catch (e: Exception) {
            val duration = System.currentTimeMillis() - start
            historyCallReport("http", false, duration, business, loginGuideType, e.message ?: "")
            callback?.onFail(-1, e.message ?: "")
            return
        }
        if (generalResponse.isSuccessful) {
            val generalResponse = generalResponse.body()
            if (generalResponse != null && generalResponse.code == 0) {
                val duration = System.currentTimeMillis() - start
                historyCallReport("http", true, duration, business, loginGuideType)
                callback?.onSuccess(generalResponse.data)
            } else if (generalResponse != null) {
                val duration = System.currentTimeMillis() - start
                historyCallReport(
                    "http",
                    false,
                    duration,
                    business,
                    loginGuideType,
                    generalResponse.message
                )
                callback?.onFail(
                    generalResponse.code, generalResponse.message
                )
            } else {
                callback?.onFail(-1, "generalResponse is null")
                val duration = System.currentTimeMillis() - start
                historyCallReport("http", false, duration, business, loginGuideType, "")
            }
        } else {
            callback?.onFail(-1, "generalResponse is null")
        }
    }

    private fun getHistoryFromRpc(
        from: String,
        business: String,
        loginGuideType: String
    ): GetHistoryReply? {
        // Each RPC is limited to 10 seconds, and a timeout surfaces as an exception in the
        // callers' catch blocks.
        val options = CallOptions().withTimeout(10, TimeUnit.SECONDS)
        // Sends 1 when the device supports 4K and 0 otherwise.
        val fourk = if (TvUtils.isSupport4K()) 1 else 0
        val req = GetHistoryReq.newBuilder()
            .setGuestId(BiliConfig.touristId.toLongOrNull() ?: 0)
            .setFrom(from)
            .setBusiness(business)
            .setDevice(getDevice(loginGuideType))
            .setFourk(fourk)
            .build()

        // This is a blocking call that either returns the reply or throws.
        return UserCommunityMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, options).getHistoryRPC(req)
    }

    /**
     * Every call is logged locally, but only the sampled fraction of calls is forwarded as a
     * telemetry event.
     */
    private fun historyCallReport(
        type: String, success: Boolean, cost: Long, business: String, loginGuideType: String,
        failReason: String = ""
    ) {
        BLog.i(
            "HistoryModel",
            "historyCallReport() called with: type = $type, success = $success, cost = $cost, business = $business, loginGuideType = $loginGuideType, failReason = $failReason"
        )
        // The sampling decision is made once per call, and the rate travels with the event, so
        // with rate 0.1 each reported event stands for about ten calls.
        val (sample, rate) = Sample.sample()
        Neurons.trackT(true, "ott.history.apicall", mapOf(
            "type" to type,
            "success" to success.toString(),
            "cost" to cost.toString(),
            "business" to business,
            "loginGuideType" to loginGuideType,
            "failReason" to failReason,
            "rate" to rate.toString()
        )) {
            sample
        }
    }

    /**
     * @param business 业务类型
     * @param loginGuideType 登录引导类型
     * @param callback 回调
     */
    fun getHistoryForSync(
        from: String,
        business: String,
        loginGuideType: String,
        callback: Callback
    ) {
        // The start time is captured before the transport is chosen, so both transports measure
        // cost from the same point.
        val start = System.currentTimeMillis()
        if (useGrpc()) {
            getHistoryForSyncByGrpc(from, business, loginGuideType, start, callback)
        } else {
            getHistoryForSyncByHttp(from, business, loginGuideType, start, callback)
        }
    }

    fun getHistoryForSyncNew(
        from: String,
        business: String,
        loginGuideType: String,
        callback: CallbackV2
    ) {
        val start = System.currentTimeMillis()
        // The same transport decision applies here, but the result is wrapped with its login wall.
        if (useGrpc()) {
            getHistoryForSyncByGrpcNew(from, business, loginGuideType, start, callback)
        } else {
            getHistoryForSyncByHttpNew(from, business, loginGuideType, start, callback)
        }
    }

    /**
     * Uses gRPC as the answer and HTTP only for comparison. The caller receives the gRPC result at
     * once, then the HTTP call runs and the field differences are logged.
     */
    private fun getHistoryCompare(
        from: String,
        business: String,
        loginGuideType: String,
        start: Long,
        callback: Callback
    ) {
        getHistoryForSyncByGrpc(from, business, loginGuideType, start, object : Callback {
            override fun onSuccess(historys: MutableList<PlayHistory>) {
                callback.onSuccess(historys)
                val grpcHistory = historys
                // This call reuses the original start time, so the cost reported for HTTP also
                // includes the gRPC call that ran before it.
                getHistoryForSyncByHttp(from, business, loginGuideType, start, object : Callback {
                    override fun onSuccess(httpHistorys: MutableList<PlayHistory>) {
                        // Differences that ignoreDiff accepts are dropped before logging.
                        val diffs = ObjectComparator.compareObjects(
                            grpcHistory, httpHistorys
                        ) { a, b, c ->
                            ignoreDiff(a, b, c)
                        }
                        BLog.i("HistoryModel", "compare: ${diffs!!.joinToString("\n")}")
                    }

                    // A failed HTTP call here only writes a log entry, because the caller already
                    // received the gRPC result.
                    override fun onFail(code: Int, message: String) {
                        //忽略
                        BLog.e("HistoryModel", "onFail: $message")
                    }
                })
            }

            // A gRPC failure goes straight to the caller, and no HTTP comparison runs.
            override fun onFail(code: Int, message: String) {
                callback.onFail(code, message)
            }
        })
    }

    /**
     * Returns true only when the diff path contains one of the four subtitle icon or jump paths,
     * the first value is an empty String, and the second is null, non-String or empty. For
     * example, ("x.Subtitle.icon", "", null) gives true, while ("x.Subtitle.icon", "", "a") gives
     * false.
     */
    private fun ignoreDiff(a: String, b: Any?, c: Any?): Boolean {
        return (b is String && listOf(
            "Subtitle.icon",
            "Subtitle.jump_to",
            "SubTitle.icon",
            "SubTitle.jumpTo"
        ).any(a::contains) && b.isEmpty() && (c as? String).orEmpty()
            .isEmpty())//过滤空字符串引起的问题
    }

    private fun useGrpc(): Boolean {
        // Only in builds that are neither release nor upgrade can the force-HTTP switch override
        // everything else.
        if (!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade() && EnvConfig.forceHttp(FoundationAlias.getFapp())) {
            return false
        }
        // A missing experiment value counts as enabled, so gRPC is used whenever GrpcEnable also
        // allows it.
        val enabled = ConfigManager.ab().get("history_grpc", true)?:true
        return GrpcEnable.isEnable() && enabled
    }
}
