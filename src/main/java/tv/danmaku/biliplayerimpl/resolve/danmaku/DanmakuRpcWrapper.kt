/*
 * Sends the danmaku view gRPC request with shared device, account and benchmark fields and returns
 * the reply, or null. requestDanmakuView wraps fetchDanmakuView, logs any Throwable and returns
 * null, so callers never see an exception. State kept across calls is a volatile first-request
 * flag and a GL ES version string that is looked up lazily once.
 */
package tv.danmaku.biliplayerimpl.resolve.danmaku

import android.app.ActivityManager
import android.content.Context
import com.fenrafen.bilibili.tv.DMMoss
import com.fenrafen.bilibili.tv.DmViewReply
import com.fenrafen.bilibili.tv.DmViewReq
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.common.chronoscommon.benchmark.ChronosBenchmark
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.moss.api.CallOptions
import com.bilibili.okretro.utils.MemUtil
import java.util.concurrent.TimeUnit
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.danmaku.IDanmakuAbility

/**
 * 弹幕 gRPC 请求封装
 * 封装了公共参数
 */
object DanmakuRpcWrapper {

    @Volatile
    private var firstRequest = true

    /**
     * Computed once per process; a missing service or any throwable leaves an empty string.
     */
    private val cachedGlEsVersion by lazy {
        try {
            val am = BiliContext.application()?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            am?.deviceConfigurationInfo?.glEsVersion
        } catch (e: Throwable) {
            null
        }.orEmpty()
    }

    /**
     * 请求弹幕配置信息。
     */
    @JvmStatic
    fun requestDanmakuView(
        pid: Long,
        oid: Long,
        spmid: String? = null,
        from: Long = 1,
    ): DmViewReply? {
        return try {
            fetchDanmakuView(pid, oid, spmid, from)
        } catch (ex: Throwable) {
            BLog.e("requestDanmakuView", "exception: $ex")
            null
        }
    }

    private fun getGlEsVersion(): String {
        return cachedGlEsVersion
    }

    private fun getTimeoutSeconds(): Long {
        // A non-numeric config value makes toLong throw, and requestDanmakuView then returns null;
        // a null value gives 30.
        return ConfigManager.config().get("danmaku_grpc_timeout", "30")?.toLong() ?: 30L
    }

    private fun fetchDanmakuView(pid: Long, oid: Long, spmid: String?, from: Long): DmViewReply? {
        val isDanmakuWhiteUser = BLConfigManager.getBooleanLatency("danmaku_white_user", false)
        // When values are absent, the fallbacks are a benchmark score of -1, an empty benchmark
        // detail and danmaku type 0.
        val builder = DmViewReq.newBuilder()
            .setPid(pid)
            .setOid(oid)
            .setType(1)
            .setIsHardBoot(if (firstRequest) 1 else 0)
            .setFrom(from)
            .setDanmakuWhiteUser(isDanmakuWhiteUser)
            .setMemory(MemUtil.getMemoryInfo(FoundationAlias.getFapp()).toInt())
            .setTeenagerMode(BiliConfig.getHomeModeStorage())
            .setGuestAccessKey(BiliConfig.touristAccessKey)
            .setBenchmarkScore(ChronosBenchmark.benchmarkScore ?: -1)
            .setBenchmarkDetail(ChronosBenchmark.benchmarkDetail ?: "")
            .setGlEsVer(getGlEsVersion())
            .setDanmakuType(BLRouter.get(IDanmakuAbility::class.java, "default")?.danmakuType ?: 0)
        // When spmid is null or empty, the builder keeps its default for that field.
        if (null != spmid && spmid.isNotEmpty()) {
            builder.setSpmid(spmid)
        }
        // Cleared once the builder is filled, before sending, so even a failed first call makes
        // later requests send IsHardBoot 0.
        firstRequest = false
        val req = builder.build()
        val timeout = getTimeoutSeconds()
        // For example, a config value of "10" gives a 10-second call timeout.
        val ops = CallOptions().withTimeout(timeout, TimeUnit.SECONDS)
        val danmakuMoss = DMMoss("IGNORED IN 5.46 AS PLACEHOLDER", 443, ops)
        return danmakuMoss.dmView(req)
    }

}
